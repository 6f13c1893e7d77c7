/*
 * Servlet filter that logs each request and response around the rest of the chain. Multipart
 * requests pass straight through with only their URI logged at debug. Other requests are wrapped
 * in content-caching wrappers before the chain runs. Afterwards, at debug level, the method, path,
 * parameters, both bodies and the elapsed time are logged; otherwise only the URI is logged at
 * info. The buffered response body is then copied to the real response.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.ContentCachingRequestWrapper;
import org.springframework.web.util.ContentCachingResponseWrapper;
import org.springframework.web.util.WebUtils;

/**
 * 记录请求返回日志 和 请求花费时间
 */
@Slf4j
@Component
public class WebLogFilter extends OncePerRequestFilter implements Ordered {
    public static final String SPLIT_STRING_M = "=";
    public static final String SPLIT_STRING_DOT = ", ";
    /**
     * Bodies longer than this many characters are logged as DISPLAY_LIMIT_DESC instead, so a
     * 2500-character body shows only that text.
     */
    public static final int DISPLAY_CHAR_NUM_LIMIT = 2000;
    public static final String DISPLAY_LIMIT_DESC = "Ignore body content, too big to show....";
    // 上传文件类型标记
    private static final String CONTENT_TYPE = "Content-type";


    @Override
    public int getOrder() {
        // Runs late in the filter order, after higher-precedence filters such as TrackIdFilter, so
        // its log lines carry the track id.
        return Ordered.LOWEST_PRECEDENCE - 8;
    }



    @Override
    protected void doFilterInternal(HttpServletRequest request,
                                    HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        // 过滤上传文件
        boolean multipart = request.getHeader(CONTENT_TYPE) != null && request.getHeader(CONTENT_TYPE).startsWith("multipart/form-data");
        // Multipart bodies are neither cached nor logged, and the response is not wrapped, so
        // nothing needs copying back.
        if (multipart) {
            // 如果是上传文件请求，则只打印请求路径，不打印请求体和响应体
            log.debug(request.getRequestURI());
            filterChain.doFilter(request, response);
            return;
        }

        long now = System.currentTimeMillis();
        ContentCachingRequestWrapper wrapperRequest = new ContentCachingRequestWrapper(request);// request只能被读取一次 封装成可重复读取的对象
        // Buffers everything the chain writes, so the body can be logged before it is sent.
        ContentCachingResponseWrapper wrapperResponse = new ContentCachingResponseWrapper(response);
        // build url
        String url = wrapperRequest.getServletPath();
        // 执行
        filterChain.doFilter(wrapperRequest, wrapperResponse);

        // req
        if (log.isDebugEnabled()) {
            // Reads parameters from the raw request.
            String urlParams = getRequestParams(request);
            // The cache fills only as the body is read, so it is read after the chain has run.
            String requestBodyStr = getRequestBody(wrapperRequest);
            if (!StringUtils.isEmpty(requestBodyStr) && requestBodyStr.length() > DISPLAY_CHAR_NUM_LIMIT) {
                requestBodyStr = DISPLAY_LIMIT_DESC;
            }

            log.debug("{\"path\":\"{} {}\", \"params\":\"{}\" , \"req body\":\"{}\"}", wrapperRequest.getMethod(), url, urlParams, requestBodyStr);
        } else {
            log.info(wrapperRequest.getRequestURI());
        }

        // resp
        if (log.isDebugEnabled()) {
            String responseBodyStr = getResponseBody(wrapperResponse);
            if (!StringUtils.isEmpty(responseBodyStr) && responseBodyStr.length() > DISPLAY_CHAR_NUM_LIMIT) {
                responseBodyStr = DISPLAY_LIMIT_DESC;
            }
            // The elapsed milliseconds cover the wrapping and the whole downstream chain.
            log.debug("{\"time\": \"{}\", \"resp body\":\"{}\"}", (System.currentTimeMillis() - now), responseBodyStr);
        }
        // must call this for response write out
        wrapperResponse.copyBodyToResponse();
    }

    /**
     * Unwraps to the caching wrapper and decodes whatever bytes the chain read, so a body the
     * application never read yields an empty string.
     */
    private String getRequestBody(ContentCachingRequestWrapper request) {
        ContentCachingRequestWrapper wrapper = WebUtils.getNativeRequest(request, ContentCachingRequestWrapper.class);
        if (wrapper != null) {
            byte[] buf = wrapper.getContentAsByteArray();
            return contentByteArrayToString(buf, wrapper.getCharacterEncoding());
        }
        return "";
    }

    /**
     * Decodes with the given charset name; an unsupported name gives the text [unknown] rather
     * than an exception.
     */
    private static String contentByteArrayToString(byte[] buf, String characterEncoding) {
        String payload;
        try {
            payload = new String(buf, 0, buf.length, characterEncoding);
        } catch (UnsupportedEncodingException e) {
            payload = "[unknown]";
        }
        return payload;
    }

    /**
     * Decodes the buffered response bytes, which must happen before copyBodyToResponse, because
     * that call empties the buffer.
     */
    private String getResponseBody(ContentCachingResponseWrapper response) {
        ContentCachingResponseWrapper wrapper = WebUtils.getNativeResponse(response, ContentCachingResponseWrapper.class);
        if (wrapper != null) {
            byte[] buf = wrapper.getContentAsByteArray();
            return contentByteArrayToString(buf, wrapper.getCharacterEncoding());
        }
        return "";
    }

    /**
     * Joins parameter names and values as name=value pairs separated by a comma and a space, so
     * a=1 and b=2 give "a=1, b=2". Only the first value of a repeated parameter appears, and no
     * parameters give an empty string.
     */
    public static String getRequestParams(HttpServletRequest request) {
        StringBuilder sb = new StringBuilder();
        Enumeration<String> enu = request.getParameterNames();
        while (enu.hasMoreElements()) {
            String name = enu.nextElement();
            sb.append(name).append(SPLIT_STRING_M).append(request.getParameter(name));
            if (enu.hasMoreElements()) {
                sb.append(SPLIT_STRING_DOT);
            }
        }
        return sb.toString();
    }
}
