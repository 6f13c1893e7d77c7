package com.rentaren.cloud.platform.readwrite.model;

import lombok.Data;

/**
 * One entry under spring.datasource.dynamic.datasource.<name>; druid holds the optional pool
 * settings.
 */
@Data
public class DataSourceProperty {

    private String driverClassName;

    private String url;

    private String username;

    private String password;

    private DruidProperty druid;

}
