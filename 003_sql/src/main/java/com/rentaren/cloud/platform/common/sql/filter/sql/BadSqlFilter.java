/*
 * Checks one SQL string and rejects it by throwing.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

/**
 * 错误SQL过滤器
 */
public interface BadSqlFilter {

    void doFilter(String sql) throws Throwable;

}
