/*
 * Binds the properties under spring.datasource.dynamic into a primary pool name, which defaults to
 * "master", and a map from pool name to connection settings; for example, a datasource.slave.url
 * property fills the "slave" entry.
 */
package com.rentaren.cloud.platform.readwrite.confIg;

import com.rentaren.cloud.platform.readwrite.model.DataSourceProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = DynamicDsConfig.DATA_SOURCE_PREFIX)
@Component
@Data
public class DynamicDsConfig {
    final static String DATA_SOURCE_PREFIX = "spring.datasource.dynamic";
    /**
     * 主数据源的名称
     */
    private String primary = "master";

    /**
     * 动态数据源配置信息
     */
    private Map<String, DataSourceProperty> datasource = new LinkedHashMap<>();
}
