/*
 * Listens for the Spring Boot application-starting event and sets the logging.pattern.console
 * system property, so each console log line carries the MDC Track_ID value. The property is set
 * there because logging is configured after that event.
 */
package com.rentaren.cloud.platform.log.track;

import java.util.Arrays;

import lombok.extern.slf4j.Slf4j;
import org.springframework.boot.context.event.ApplicationStartingEvent;
import org.springframework.context.ApplicationListener;

/**
 * <p>
 *      日志追踪Id，初始化
 * </p>
 */
@Slf4j
public class LogTrackFormatInitializer implements ApplicationListener<ApplicationStartingEvent> {
    /**
     * Static and volatile, so the pattern is set once per JVM even if the starting event fires
     * again.
     */
    private static volatile boolean hadRun = false;

    @Override
    public void onApplicationEvent(ApplicationStartingEvent event) {
        if (hadRun) {
            return;
        }
        System.out.println("启动参数 --> {}" + Arrays.toString(event.getArgs()));
        System.setProperty("logging.pattern.console", "[%d{yyyy-MM-dd HH:mm:ss.SSS} %-5level %t %X{Track_ID}] %logger{.1}.%M\\(%F:%L\\)  %msg%n");
        System.out.println("日志追踪初始化完成");
        hadRun = true;
    }
}
