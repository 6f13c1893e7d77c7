/*
 * Runs each added filter in the order added, on the trimmed SQL. The first filter that throws
 * stops the chain, and its exception propagates to the caller.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import java.util.ArrayList;

import lombok.NonNull;

public class SqlFilterChain implements BadSqlFilter {
    private final ArrayList<BadSqlFilter> filters = new ArrayList<>();

    @Override
    public void doFilter(@NonNull String sql) throws Throwable {
        String trimedSql = sql.trim();
        for (BadSqlFilter filter : filters) {
            filter.doFilter(trimedSql);
        }

    }

    /**
     * Returns this so that calls can be chained; a filter added twice runs twice.
     */
    public SqlFilterChain addFilter(BadSqlFilter sqlFilter) {
        filters.add(sqlFilter);
        return this;
    }
}
