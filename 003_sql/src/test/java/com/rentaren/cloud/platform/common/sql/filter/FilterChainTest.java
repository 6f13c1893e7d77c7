/*
 * Exercises this package's FilterChain with the same kinds of filters the interceptor uses, built
 * by hand, recording which statements it refuses and with which exception type.
 */
package com.rentaren.cloud.platform.common.sql.filter;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/**
 * The earlier filter chain, run by hand as its users build it.
 */
class FilterChainTest {

    @Test
    void earlierChainRefusesBadStatements() {
        // NoInsertFilter and NoQueryAllFilter check as well when debug logging is off
        ((Logger) LoggerFactory.getLogger("com.rentaren.cloud.platform.common.sql.filter")).setLevel(Level.INFO);
        FilterChain chain = new FilterChain()
                .addFilter(new UpdateNoWhereSqlFiler())
                .addFilter(new NoInsertFilter("audit_log"))
                .addFilter(new NoQueryAllFilter("room"))
                .addFilter(new SelectStarFromFilter())
                .addFilter(new NoGroupCodeFilter("sys_dict", "open"));

        // A DELETE whose only condition is 1 = 1 is refused with IllegalArgumentException, unlike
        // the other refusals here.
        assertThrows(IllegalArgumentException.class, () -> chain.doFilter("DELETE FROM room WHERE 1 = 1"));
        assertThrows(IllegalAccessException.class, () -> chain.doFilter("INSERT INTO audit_log VALUES ('x')"));
        // Backquotes around the table name do not get the insert past NoInsertFilter.
        assertThrows(IllegalAccessException.class, () -> chain.doFilter("INSERT INTO `audit_log`(msg) VALUES ('x')"));
        assertThrows(IllegalAccessException.class, () -> chain.doFilter("SELECT id FROM room"));
        // Even with a WHERE on id, this room query is refused; the accepted one below also filters
        // on group_code.
        assertThrows(IllegalAccessException.class, () -> chain.doFilter("SELECT id FROM room WHERE id = 1"));
        assertDoesNotThrow(() -> chain.doFilter("  SELECT id FROM room WHERE group_code = 'G1' AND id = 1 "));
        // sys_dict is given to NoGroupCodeFilter, and its unfiltered query passes.
        assertDoesNotThrow(() -> chain.doFilter("SELECT name FROM sys_dict"));
    }
}
