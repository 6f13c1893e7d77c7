/*
 * Rejects MySQL statements that touch a table without a condition on that table's group_code
 * column. The constructor fixes the enabled flag and the set of exempt table names. doFilter
 * parses the SQL with Druid and lets a schema-stat visitor collect each statement's tables and
 * conditions. Every table not in the exempt set must have at least one condition on group_code, or
 * an IllegalAccessException is thrown.
 */
package com.rentaren.cloud.platform.common.sql.filter;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自动过滤 SQL group_code 检查
 */
public class NoGroupCodeFilter implements BadSqlFilter {

    private static final Logger log = LoggerFactory.getLogger(NoGroupCodeFilter.class);
    /**
     * Exempt table names, compared case-insensitively; stays empty when the constructor gets a
     * blank list.
     */
    private Set<String> noNeedGroupCodeTableNameSet = new HashSet<>();
    private final String compareColumnName = "group_code";

    private boolean isEnable = false;

    public NoGroupCodeFilter(String strOfNoNeedGroupCodeTable, String isEnable) {
        // The filter is active only for the exact value "open"; any other value, including null,
        // leaves it off.
        this.isEnable = "open".equals(isEnable);
        if (StringUtils.isNotBlank(strOfNoNeedGroupCodeTable)) {
            String[] strings = strOfNoNeedGroupCodeTable.split(",");
            // Splits a comma list and trims each entry, so "user, dict" gives {"user", "dict"}.
            noNeedGroupCodeTableNameSet = Arrays.asList(strings).stream().map(it -> it.trim()).collect(Collectors.toSet());
        }
    }

    @Override
    public void doFilter(String sql) throws Throwable {
        if (isEnable) {
            // Parsing may produce several statements, and each one is checked on its own with a
            // fresh visitor.
            List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, "mysql");
            for (int i = 0; i < stmtList.size(); i++) {
                SQLStatement stmt = stmtList.get(i);
                // 通过 visitor 统计一个sql语句里涉及到的表
                MySqlSchemaStatVisitor visitor = new MySqlSchemaStatVisitor();
                stmt.accept(visitor);
                // SQL 中所有表
                Set<TableStat.Name> sqlTableSet = visitor.getTables().keySet();
                for (TableStat.Name curTableName : sqlTableSet) {
                    //过滤掉一些不需要group_code的表
                    boolean noNeedGroupCode = noNeedGroupCodeTableNameSet.stream().anyMatch(t -> t.equalsIgnoreCase(curTableName.getName()));
                    if (!noNeedGroupCode) {
                        List<TableStat.Condition> conditionList = visitor.getConditions();
                        // Keeps only conditions on the current table, then looks for a group_code
                        // column. For example, "SELECT id FROM role WHERE status = 1" has a
                        // condition only on status, so role fails and the statement is rejected.
                        Boolean isFindCondition = conditionList.stream().filter(c-> c.getColumn().getTable().equalsIgnoreCase(curTableName.getName()))
                                .anyMatch(c -> c.getColumn().getName().equalsIgnoreCase(compareColumnName));
                        if (!isFindCondition) {
                            log.error("sql不符合规范，没有包含group_code涉及表{}，拒绝执行，SQL: {}", curTableName.getName(), sql);
                            throw new IllegalAccessException(String.format("sql不符合规范，没有包含group_code涉及表 %s ，拒绝执行，SQL: %s", curTableName.getName(), sql));
                        }
                    }
                }
            }
        }
    }
}
