/*
 * Used when the SkyWalking toolkit is absent. The filter takes the Track_ID request header as the
 * track id, or a generated one when the header is missing or empty, puts it in the MDC for the
 * request, and clears it afterwards. Together with LogTrackFeignConfig, which sends the same
 * header on outgoing calls, one id follows a call across services.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * <p>
 * 日志追踪id，在过滤器中设置TRACK_ID到MDC中
 * </p>
 *
 */
@Slf4j
@Configuration
@ConditionalOnMissingClass(value = {"org.apache.skywalking.apm.toolkit.trace.TraceContext"})
@Order(Ordered.HIGHEST_PRECEDENCE)
public class TrackIdFilter extends OncePerRequestFilter {
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        // Highest precedence runs this filter before the others, so their log lines already carry
        // the id.
        String requestId = request.getHeader(TrackSettings.TRACK_KEY);
        RequestIdHolder.setRequestId(requestId);
        try {
            filterChain.doFilter(request, response);
        } finally {
            // Also when the chain throws, so the id does not stay in the MDC of that thread.
            RequestIdHolder.removeRequestId();
        }
    }
}
