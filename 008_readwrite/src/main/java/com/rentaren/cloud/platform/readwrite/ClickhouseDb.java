/*
 * Runtime-visible method marker for the Clickhouse data source; DynamicDataSourceProcessor rejects
 * any public method that also carries SlaveDb.
 */
package com.rentaren.cloud.platform.readwrite;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 切换到 Clickhouse 数据源
 * 目前该切换粒度为方法级别
 **/
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ClickhouseDb {

    String value() default "";

}
