/*
 * Rejects SELECT statements that would read a whole table, logging an error and throwing
 * IllegalAccessException. Statements containing LAST_INSERT_ID(, " LIMIT " or COUNT pass with no
 * further checks. When dbType is "clickhouse" the check is on the text: whitespace is stripped,
 * and the query is bad when it has no WHERE or the text after WHERE is exactly 1=1. For any other
 * dbType, Druid parses the SQL as MySQL, and a statement is bad when its visitor collects no
 * conditions and none of its tables is on the allowed list.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;
import com.rentaren.cloud.platform.common.sql.SqlKeyWords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 不允许全表查询的情形
 * 1. 不允许无 where 子查询
 */
public class NoQueryAllFilter implements BadSqlFilter {
    private static final Logger log = LoggerFactory.getLogger(NoQueryAllFilter.class);
    /**
     * Upper-cased, trimmed names of tables that may be read without conditions; it stays empty
     * when the constructor input is blank.
     */
    private List<String> canSelectAllTableNameList = new ArrayList<>();
    private String dbType;
    public NoQueryAllFilter(String canSelectAllTableNames, String dbType) {
        if(StringUtils.isNoneBlank(canSelectAllTableNames)){
            // Upper-casing lets these names match the upper-cased SQL and table names later; for
            // example "a, b" becomes [A, B].
            String[] strings = (canSelectAllTableNames).toUpperCase().split(",");
            List<String> list = Arrays.asList(strings).stream().map(it -> it.trim()).collect(Collectors.toList());

            canSelectAllTableNameList = list;
        }
        this.dbType = dbType;
    }

    @Override
    public void doFilter(String sql) throws Throwable {
        // All comparisons below use this copy, while the original sql goes into the log and
        // exception text.
        String upperCaseSql = sql.toUpperCase();
        if (StringUtils.startsWith(upperCaseSql, SqlKeyWords.SELECT)) {
            // The LIMIT match needs a space on both sides of the keyword.
            if (upperCaseSql.contains(SqlKeyWords.LAST_INSERT_ID) || upperCaseSql.contains(SqlKeyWords.LIMIT)) {
                return;
            }
            // COUNT found anywhere in the text, including inside an identifier, skips every later
            // check.
            if (upperCaseSql.indexOf(SqlKeyWords.COUNT) != -1) {
                return;
            }

            if ("clickhouse".equalsIgnoreCase(dbType)) {
                // This is a substring match, so an allowed name that appears anywhere in the SQL
                // text exempts the query.
                String canSelectAllTable = canSelectAllTableNameList
                        .stream()
                        .filter(upperCaseSql::contains)
                        .findFirst()
                        .orElse(null);
                if (canSelectAllTable == null) {
                    String upperCaseNoSpaceSql = upperCaseSql.replaceAll("\\s", "");

                    boolean isBadSql = false;
                    //是否包含WHERE子句
                    if (!upperCaseNoSpaceSql.contains(SqlKeyWords.WHERE)) {
                        isBadSql = true;
                    } else {
                        int i = upperCaseNoSpaceSql.indexOf(SqlKeyWords.WHERE) + SqlKeyWords.WHERE.length();
                        // The search uses the first WHERE; "SELECT * FROM T WHERE 1 = 1" becomes
                        // "...WHERE1=1" and is rejected, while "WHERE 1=1 AND A=2" passes.
                        isBadSql = "1=1".equals(upperCaseNoSpaceSql.substring(i));
                    }
                    if (isBadSql) {
                        // 不能无 where 全表查询
                        log.error("设置禁止全表查询，拒绝执行，SQL: {}", sql);
                        throw new IllegalAccessException(String.format("禁止全表查询，拒绝执行，SQL: %s", sql));
                    }
                }
            } else {
                // The MySQL dialect is used whatever dbType holds.
                List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, "mysql");
                for (int i = 0; i < stmtList.size(); i++) {
                    SQLStatement stmt = stmtList.get(i);
                    MySqlSchemaStatVisitor visitor = new MySqlSchemaStatVisitor();
                    stmt.accept(visitor);
                    // The statement is exempt when any table it touches matches an allowed name
                    // after upper-casing.
                    boolean haveRight = visitor.getTables().keySet().stream()
                            .filter(t -> canSelectAllTableNameList.indexOf(t.getName().toUpperCase())!=-1).count() > 0;
                    if (!haveRight) {
                        //是否包含WHERE子句
                            long conditionSize = visitor.getConditions().size();
                            // When the visitor finds no conditions, as in "SELECT A FROM T", the
                            // statement is rejected.
                            if (conditionSize == 0) {
                                log.error("表 {} 被设置禁止全表扫描，拒绝执行，SQL: {}", visitor.getTables(), sql);
                                throw new IllegalAccessException(String.format("表 %s 被设置禁止全表扫描，拒绝执行，SQL: %s", visitor.getTables(), sql));
                            }
                    }

                }
            }


        }


    }
}
