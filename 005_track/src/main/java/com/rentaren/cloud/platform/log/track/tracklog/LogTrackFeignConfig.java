package com.rentaren.cloud.platform.log.track.tracklog;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 *      使用feign接口调用，上下文传递LogTrackId
 * </p>
 *
 */
@Configuration
@ConditionalOnClass(value = RequestTemplate.class)
@ConditionalOnMissingClass(value = "org.apache.skywalking.apm.toolkit.trace.TraceContext")
public class LogTrackFeignConfig implements RequestInterceptor {
    /**
     * Called for every request.
     * Add data using methods on the supplied {@link RequestTemplate template}.
     *
     * @param requestTemplate
     */
    @Override
    public void apply(RequestTemplate requestTemplate) {
        // Passes the current trace id downstream; getRequestId creates one first if the MDC has
        // none, so the header is never empty.
        requestTemplate.header(TrackSettings.TRACK_KEY, RequestIdHolder.getRequestId());
    }
}
