/*
 * Binds Spring properties under the jte.cloud.platform.log-track prefix, and so far declares no
 * bindable fields, only that prefix constant.
 */
package com.rentaren.cloud.platform.log.track;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = LogTrackConfigProperties.CONFIG_PREFIX)
public class LogTrackConfigProperties {
    protected static final String CONFIG_PREFIX = "jte.cloud.platform.log-track";
}
