package com.rentaren.cloud.platform.common.sql.filter;

/** 定义 有问题 的 sql 过滤器 */
public interface BadSqlFilter {

  /**
   * 执行 SQL 过滤动作
   *
   * @param sql 需要过滤的 sql 语句
   * @throws Throwable 如果sql有问题就抛出异常
   */
  void doFilter(String sql) throws Throwable;
}
