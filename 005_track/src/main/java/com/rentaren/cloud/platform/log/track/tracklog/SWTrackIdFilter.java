/*
 * Used when the SkyWalking toolkit is on the classpath. Each request starts with the placeholder
 * flag in the MDC, which SWTrackRequestMappingAop swaps for the SkyWalking trace id. After the
 * chain runs, the resulting id is echoed in the Track_ID response header, and the MDC entry is
 * cleared in every case.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * <p>
 *      skywalking环境下，设计方案：
 *      TrackId方案，用skywalking的TraceId代替
 *
 *
 * </p>
 */
@Configuration
@ConditionalOnClass({TraceContext.class})
public class SWTrackIdFilter extends OncePerRequestFilter {
    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
        // 此处发送请求，获取到的requestId值任意，在AOP处理拦截设置新值
        RequestIdHolder.setRequestId(TrackSettings.TRACK_FLAG);
        try {
            filterChain.doFilter(httpServletRequest, httpServletResponse);
            // If no aspect replaced the flag, the header carries the flag text itself.
            httpServletResponse.setHeader(TrackSettings.TRACK_KEY, RequestIdHolder.getRequestId());
        } finally {
            // Clears the id, also when the chain throws, so a pooled thread does not carry it into
            // the next request.
            RequestIdHolder.removeRequestId();
        }
    }
}
