/*
 * Spring configuration that component-scans this package, so the track filters, aspect and
 * interceptor become beans.
 */
package com.rentaren.cloud.platform.log.track;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
@ComponentScan(basePackageClasses = LogTrackConfig.class)
public class LogTrackConfig {
}
