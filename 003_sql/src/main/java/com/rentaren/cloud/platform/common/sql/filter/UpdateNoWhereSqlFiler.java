/*
 * Throws IllegalArgumentException for UPDATE or DELETE statements that have no WHERE, or whose
 * only condition is 1=1. The check works on an uppercase copy of the SQL with all whitespace
 * removed.
 */
package com.rentaren.cloud.platform.common.sql.filter;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 拒绝执行没有 WHERE 条件或条件只有 1=1 的 UPDATE / DELETE 语句
 */
public class UpdateNoWhereSqlFiler implements BadSqlFilter {
    private static final Logger log = LoggerFactory.getLogger(UpdateNoWhereSqlFiler.class);

    @Override
    public void doFilter(@NonNull String sql) throws Throwable {
        String upperCaseSQL = sql.toUpperCase().replaceAll("\\s", "");
        if (StringUtils.startsWithAny(upperCaseSQL, "UPDATE", "DELETE")) {
            boolean isBadSql = false;
            if (!upperCaseSQL.contains("WHERE")) {
                isBadSql = true;
            } else {
                int i = upperCaseSQL.indexOf("WHERE") + "WHERE".length();
                // For "DELETE FROM t WHERE 1 = 1", the stripped text after WHERE is "1=1", so the
                // statement is rejected. "WHERE 1=1 AND id=3" gives "1=1ANDID=3" and passes.
                isBadSql = "1=1".equals(upperCaseSQL.substring(i));
            }

            if (isBadSql) {
                log.error("全表DELETE或全表UPDATE，拒绝执行，SQL: " + sql);
                throw new IllegalArgumentException("全表DELETE或全表UPDATE，拒绝执行，SQL: " + sql);
            }
        }
    }
}
