/*
 * Checks PageHelper's arithmetic for the start row and the page count.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PageHelperTest {

    @Test
    void startRowAndPageCountFollowThePageSize() {
        // With the default page size of 20, page 3 starts at row (3 - 1) * 20 = 40, and a page
        // number that is zero or less starts at 0.
        assertEquals(40, new PageHelper(3).getStartRow());
        assertEquals(0, new PageHelper(-2).getStartRow());
        assertEquals(0, new PageHelper().getStartRow(0));

        PageHelper page = new PageHelper(1);
        page.setPagesize(10);
        assertEquals(20, page.getStartRow(3));
        page.setTotalCount(45);
        // 45 rows at 10 per page round up to 5 pages.
        assertEquals(5, page.getPageCount());
        page.setTotalCount(40);
        assertEquals(4, page.getPageCount());
        page.setTotalCount(0);
        assertEquals(0, page.getPageCount());
    }
}
