/*
 * Aspect, active when the SkyWalking toolkit is present, that replaces the placeholder id set by
 * SWTrackIdFilter with the current SkyWalking trace id. It checks before each method of a
 * @Service-annotated class and after each method carrying a Spring *Mapping annotation. Whichever
 * runs first on the request thread performs the swap, and later checks see a real id and leave it
 * as it is.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

/**
 * <p>
 *      skywalking环境下，切面统一处理TrackId
 * </p>
 *
 *
 */
@Aspect
@Configuration
@Order
@ConditionalOnClass({TraceContext.class})
public class SWTrackRequestMappingAop {
    private static final Logger log = LoggerFactory.getLogger(SWTrackRequestMappingAop.class);

    @Pointcut("@within(org.springframework.stereotype.Service)")
    public void servicePointcut() {
    }

    @Before("servicePointcut()")
    public void insertTraceId() {
        // The comparison ignores case and is null-safe, because the constant flag is the receiver.
        if (TrackSettings.TRACK_FLAG.equalsIgnoreCase(MDC.get(TrackSettings.TRACK_KEY))) {
            RequestIdHolder.setRequestId(TraceContext.traceId());
        }
    }

    @After("execution(@(org.springframework.web.bind.annotation.*Mapping) * *(..))")
    public void actionAfter(JoinPoint joinPoint) {
        if (TrackSettings.TRACK_FLAG.equalsIgnoreCase(MDC.get(TrackSettings.TRACK_KEY))) {
            RequestIdHolder.setRequestId(TraceContext.traceId());
        }
    }
}
