/*
 * Warns on stderr about SELECT statements whose column list contains a * wildcard. It never throws
 * and runs only while debug logging is enabled.
 */
package com.rentaren.cloud.platform.common.sql.filter;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectStarFromFilter implements BadSqlFilter {

    private static final Logger log = LoggerFactory.getLogger(SelectStarFromFilter.class);

    @Override
    public void doFilter(@NonNull String sql) throws Throwable {
        if (log.isDebugEnabled()) {
            // Removing whitespace and uppercasing makes "select * from t" into "SELECTSTARFROMT",
            // with the column list "*" lying between SELECT and the first FROM.
            String upperCaseSQL = sql.toUpperCase().replaceAll("\\s", "");
            if (StringUtils.startsWith(upperCaseSQL, "SELECT") && StringUtils.contains(upperCaseSQL, "FROM")) {
                int index1 = "SELECT".length();
                int index2 = upperCaseSQL.indexOf("FROM");
                String selectString = upperCaseSQL.substring(index1, index2);
                boolean isContainsStar = selectString.contains("*");
                // The exact text COUNT(*) in the column list suppresses the warning.
                boolean isCount = selectString.contains("COUNT(*)");
                if (isContainsStar && !isCount) {
                    System.err.printf("SELECT 语句中有含有通配附 * , 请检查SQL, 确认无误请忽略这条消息，sql: %s \n", sql);
                }
            }
        }
    }
}
