/*
 * Checks that HttpUtil reads the current request and its headers from Spring's thread-bound
 * RequestContextHolder.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class HttpUtilTest {

    @Test
    void currentRequestAndHeaderOnlyInsideARequest() {
        // Clears any attributes left on this thread, so the no-request case throws
        // IllegalStateException.
        RequestContextHolder.resetRequestAttributes();
        assertThrows(IllegalStateException.class, HttpUtil::getCurrentRequest);

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("ticket", "t-1");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            assertSame(request, HttpUtil.getCurrentRequest());
            assertEquals("t-1", HttpUtil.getCurrentRequestHeader("ticket"));
            // A header that is absent gives null.
            assertNull(HttpUtil.getCurrentRequestHeader("missing"));
        } finally {
            // Resets in finally so that the bound request cannot leak into other tests that run on
            // the same thread.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
