/*
 * Rejects SELECT statements that read a configured table without a real WHERE clause. It matches
 * table names by text and is enabled only for a non-blank list. COUNT queries, SQL without FROM,
 * and table names appearing after WHERE are skipped. A statement is bad when, after removing
 * whitespace, it has no WHERE, or when the text after WHERE is exactly "1=1".
 */
package com.rentaren.cloud.platform.common.sql.filter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoQueryAllFilter implements BadSqlFilter {

    private static final Logger log = LoggerFactory.getLogger(NoQueryAllFilter.class);
    private boolean isEnabled;

    private List<String> tableNames;

    public NoQueryAllFilter(String noSelectAllTableNames) {
        if (StringUtils.isNoneBlank(noSelectAllTableNames)) {
            isEnabled = true;
            String[] strings = noSelectAllTableNames.split(",");
            List<String> list = Arrays.asList(strings).stream().map(it -> it.trim()).collect(Collectors.toList());
            tableNames = list;
        } else {
            isEnabled = false;
        }
    }

    @Override
    public void doFilter(String sql) throws Throwable {
        String upperCaseSql = sql.toUpperCase();
        if (isEnabled && StringUtils.startsWith(upperCaseSql, "SELECT")) {
            log.debug("全表查询过滤器启用状态，{}", isEnabled);

            // NOTE: 提前确定好是否是 "SELECT COUNT(xxx)" 语句，COUNT 查询不拦截
            int indexofFrom = upperCaseSql.indexOf("FROM");
            if (indexofFrom == -1) {
                // 没有 FROM 关键字，不做检查
                return;
            }
            // 在 SELECT 与 FROM 之间含有 COUNT 关键字时不做检查
            if (upperCaseSql.substring(0, indexofFrom).contains("COUNT")) {
                return;
            }

            /**
             * NOTE: 不对 Statement 进行解析，而是在 SQL 中查找表名子串，并确认其前后是空白或 SQL 结尾。
             */
            for (String tableName : tableNames) {
                // The table name and WHERE are looked up case-sensitively in the original SQL,
                // while FROM and COUNT are looked up in the uppercase copy.
                int indexOfTable = sql.indexOf(tableName);
                if (indexOfTable == -1) {
                    continue;
                }

                int indexofWhere = sql.indexOf("WHERE");
                if (indexofWhere != -1 && indexOfTable > indexofWhere) {
                    /**
                     * 这里主要为了防止以下 SQL 误判：SELECT id, `name`, `status` FROM role WHERE group_code
                     * IN ( SELECT group_code FROM `user` WHERE group_code IS NOT NULL AND group_code
                     * != '' ) AND `status` = 1 ORDER BY `name` DESC
                     */
                    continue;
                }

                // Makes sure the match stands alone: one character is taken on each side and then
                // trimmed, so "role" inside "role_user" does not match.
                String s = sql.concat(" ").substring(indexOfTable - 1, indexOfTable + tableName.length() + 1).trim();
                if (StringUtils.equals(s, tableName)) {
                    // 去掉空格
                    String upperCaseNoSpaceSql = upperCaseSql.replaceAll("\\s", "");

                    boolean isBadSql = false;
                    if (!upperCaseNoSpaceSql.contains("WHERE")) {
                        isBadSql = true;
                    } else {
                        int i = upperCaseNoSpaceSql.indexOf("WHERE") + "WHERE".length();
                        // For "SELECT id FROM role WHERE 1 = 1", the stripped text after WHERE is
                        // "1=1", so the query is rejected. "WHERE 1=1 AND id=2" leaves
                        // "1=1ANDID=2", which is allowed.
                        isBadSql = "1=1".equals(upperCaseNoSpaceSql.substring(i));
                    }

                    if (isBadSql) {
                        log.error("表 {} 被设置禁止全表查询，拒绝执行，SQL: {}", tableName, sql);
                        throw new IllegalAccessException(String.format("表 %s 被设置禁止全表查询，拒绝执行，SQL: %s", tableName, sql));
                    }
                }
            }
        }
    }
}
