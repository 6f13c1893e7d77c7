/*
 * Checks BizTypeCode lookup by its string code and the listing of a parent's direct children in
 * the code tree.
 */
package com.rentaren.cloud.platform.common.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BizTypeCodeTest {

    @Test
    void codesLookUpAndParentsListTheirDirectChildren() {
        assertSame(BizTypeCode.WX_REFUND, BizTypeCode.getBizTypeCode("wxRefund"));
        assertNull(BizTypeCode.getBizTypeCode("nope"));
        // Unknown codes and null both give null rather than throwing.
        assertNull(BizTypeCode.getBizTypeCode(null));

        // The children are compared as a set, so this test does not fix the order in which
        // getBizTypeByParent returns them.
        assertEquals(Set.of(BizTypeCode.CASH_DEPOSIT, BizTypeCode.CASH_RECEIVE, BizTypeCode.CASH_REFUND, BizTypeCode.CASH_FRONT),
                new HashSet<>(BizTypeCode.getBizTypeByParent(BizTypeCode.PAY_CASH)));
        List<BizTypeCode> groups = BizTypeCode.getBizTypeByParent(BizTypeCode.BIZ_PAY);
        assertTrue(groups.contains(BizTypeCode.PAY_WX));
        assertTrue(groups.stream().allMatch(g -> g.getRank() == 2 && "付款".equals(g.getType())));
        // A leaf such as CASH_FRONT has no children and gets an empty list, not null.
        assertTrue(BizTypeCode.getBizTypeByParent(BizTypeCode.CASH_FRONT).isEmpty());
    }
}
