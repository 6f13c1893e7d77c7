/*
 * Adds the current request id as a header on each outgoing Feign call; the configuration is active
 * only when Feign's RequestTemplate is on the classpath.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass(RequestTemplate.class)
public class FeignConfig implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate requestTemplate) {
        // The id is read on each call, so every outgoing request carries the id current when it is
        // built.
        String requestId = RequestIdHolder.getRequestId();
        requestTemplate.header(TrackSettings.TRACK_KEY, requestId);
    }
}
