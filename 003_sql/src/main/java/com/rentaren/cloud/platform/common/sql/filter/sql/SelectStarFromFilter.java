/*
 * Prints a warning to standard error, not through the logger, when a SELECT's column list contains
 * *, and only while debug logging is enabled. COUNT(*) in the column list suppresses the warning,
 * and the statement is never rejected.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 当 select * from 将打印 err 日志
 *
 */
public class SelectStarFromFilter implements BadSqlFilter {
    private static final Logger log = LoggerFactory.getLogger(SelectStarFromFilter.class);

    @Override
    public void doFilter(@NonNull String sql) throws Throwable {
        if (log.isDebugEnabled()) {
            // 只有 debug 级别才需要去检查
            String upperCaseSQL = sql.toUpperCase().replaceAll("\\s", "");
            if (StringUtils.startsWith(upperCaseSQL, "SELECT") && StringUtils.contains(upperCaseSQL, "FROM")) {
                int index1 = "SELECT".length();
                int index2 = upperCaseSQL.indexOf("FROM");
                String selectString = upperCaseSQL.substring(index1, index2);
                boolean isContainsStar = selectString.contains("*");
                // Any other * next to COUNT(*) also goes unreported, as in "SELECT COUNT(*), *
                // FROM T".
                boolean isCount = selectString.contains("COUNT(*)");
                if (isContainsStar && !isCount) {
                    System.err.printf("SELECT 语句中有含有通配附 * , 请检查SQL, 确认无误请忽略这条消息，sql: %s \n", sql);
                }
            }

        }

    }
}
