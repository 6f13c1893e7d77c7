/*
 * Reads the servlet request bound to the current thread through Spring's RequestContextHolder, so
 * it works only where request attributes are bound. getCurrentRequestHeader calls
 * getCurrentRequest and so throws the same IllegalStateException when no request is bound.
 */
package com.rentaren.cloud.platform.common.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * HTTP信息工具类
 */
public class HttpUtil {

    /**
     * 获取当前线程中存在的 Request 上下文，如果不存在，则引发异常
     *
     * @return
     * @throws IllegalStateException
     */
    public static HttpServletRequest getCurrentRequest() throws IllegalStateException {
        ServletRequestAttributes attrs = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attrs == null) {
            throw new IllegalStateException("当前线程中不存在 Request 上下文");
        }
        return attrs.getRequest();
    }

    /**
     * 从当前线程的 Request 上下文中获取 HTTP 头属性值，不存在时返回 null
     *
     * @param key
     * @return
     * @throws IllegalStateException
     */
    public static String getCurrentRequestHeader(String key) throws IllegalStateException {
        HttpServletRequest httpServletRequest = getCurrentRequest();
        return httpServletRequest.getHeader(key);
    }


}
