/*
 * Blocks INSERT statements into configured tables. The constructor parses a comma-separated table
 * list once, and doFilter compares the parsed insert targets of each INSERT against it. A blank
 * list turns the filter off.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.statement.SQLInsertInto;
import com.rentaren.cloud.platform.common.sql.MyBatisSqlHelper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设置过滤器，禁止一些表插入数据
 */
public class NoInsertFilter implements BadSqlFilter {


    private static final Logger log = LoggerFactory.getLogger(NoInsertFilter.class);
    /**
     * This is true only for a non-blank list; tableNames stays null when it is false.
     */
    private boolean isEnabled;
    private List<String> tableNames;

    public NoInsertFilter(String strOftables) {
        if (StringUtils.isNotBlank(strOftables)) {
            isEnabled = true;
            String[] strings = strOftables.split(",");
            // For example, " audit_log, temp " becomes ["audit_log", "temp"].
            List<String> list = Arrays.asList(strings).stream().map(it->it.trim()).collect(Collectors.toList());
            this.tableNames = list;
        } else {
            isEnabled = false;
        }
    }

    @Override
    public void doFilter(String sql) throws Throwable {
        // The cheap prefix test runs first, so other SQL is never parsed.
        if ((isEnabled) && (StringUtils.startsWithIgnoreCase(sql, "INSERT"))) {
            log.debug("插入过滤器启用状态，{}", isEnabled);
            // 插入的目标表，去掉引用符号
            List<String> insertTables = SQLUtils.parseStatements(sql, "mysql").stream()
                    .filter(SQLInsertInto.class::isInstance)
                    .map(it -> MyBatisSqlHelper.getPureValue(((SQLInsertInto) it).getTableName().getSimpleName()))
                    .collect(Collectors.toList());
            for (String tableName : tableNames) {
                // Matching is exact and case-sensitive: a configured "Audit_Log" does not block
                // "audit_log".
                if (insertTables.contains(tableName)) {
                    log.error("表 {} 被设置禁止插入数据，拒绝执行，SQL: {}", tableName, sql);
                    // This checked exception passes out through the throws Throwable clause of
                    // doFilter.
                    throw new IllegalAccessException(String.format("表 %s 被设置禁止插入数据，拒绝执行，SQL: %s", tableName, sql));
                }


            }
        }

    }
}
