/*
 * Runs a trimmed SQL string through registered filters in the order they were added; the first
 * filter that throws stops the chain and its exception reaches the caller.
 */
package com.rentaren.cloud.platform.common.sql.filter;

import java.util.ArrayList;

import lombok.NonNull;

/** 过滤器链，实现了责任链模式 */
public class FilterChain implements BadSqlFilter {

  private final ArrayList<BadSqlFilter> filters = new ArrayList<>();

  @Override
  public void doFilter(@NonNull String sql) throws Throwable {
    String trimedSql = sql.trim();
    // NOTE: 遇到问题的接口之所以调起异常来，是因为[sql 过滤器]的[关键方法]会抛出异常，所以过滤器链抛出 throws
    for (BadSqlFilter filter : filters) {
      filter.doFilter(trimedSql);
    }
  }

  /**
   * Returns this chain so registrations can be written as one fluent expression.
   */
  public FilterChain addFilter(BadSqlFilter sqlFilter) {
    filters.add(sqlFilter);
    return this;
  }
}
