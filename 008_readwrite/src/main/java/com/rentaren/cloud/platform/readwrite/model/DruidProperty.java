/*
 * Holds one pool's optional Druid tuning values as raw strings; getDruidDatasource parses each
 * non-blank one into a number or boolean and leaves blank ones at Druid's defaults.
 */
package com.rentaren.cloud.platform.readwrite.model;

import lombok.Data;

@Data
public class DruidProperty {

    private String initialSize;

    private String maxActive;

    private String minIdle;

    private String maxWait;

    private String validationQuery;

    private String validationQueryTimeout;

    private String testWhileIdle;

    private String testOnBorrow;

    private String testOnReturn;

    private String minEvictableIdleTimeMillis;

    private String maxEvictableIdleTimeMillis;

    private String timeBetweenEvictionRunsMillis;

    private String filters;

}
