/*
 * Rejects SQL that does not restrict or supply group_code, unless all of its tables are exempt.
 * When the valid check is on, it also rejects SQL whose group_code differs from the current
 * thread's code. For clickhouse it tests plain text; for any other dbType it parses the SQL as
 * MySQL with Druid and checks each table.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.rentaren.cloud.platform.common.sql.GroupCodeHolder;
import com.rentaren.cloud.platform.common.sql.MyBatisSqlHelper;
import com.rentaren.cloud.platform.common.sql.SqlConfigProperties;
import com.rentaren.cloud.platform.common.sql.SqlKeyWords;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.AntPathMatcher;

/**
 * 数据库表sql过滤器，过滤并匹配groupcode
 */
public class GroupCodeFilter implements BadSqlFilter {

    /**
     * Stays empty when no exempt tables are configured, so every table needs group_code.
     */
    private static final Logger log = LoggerFactory.getLogger(GroupCodeFilter.class);

    /**
     * 不需要强制添加group_code 的表
     */
    private Set<String> noNeedGroupCodeTableNameSet = new HashSet<>();
    /**
     * 比对值
     */
    private final String compareColumnName = "group_code";

    /**
     * 是否启动检查
     */
    private boolean isEnableExistsCheck = false;

    /**
     * 是否启动groupCode匹配检查
     */
    private boolean isEnableValidCheck = false;

    /**
     * 数据库类型
     */
    private String dbType;

    public GroupCodeFilter(SqlConfigProperties sqlConfigProperties, String dbType) {
        // Both switches match "open" exactly and case-sensitively, so "OPEN" leaves a check off.
        isEnableExistsCheck = "open".equals(sqlConfigProperties.getForceGroupCode());
        isEnableValidCheck = "open".equals(sqlConfigProperties.getIsCheckGroupCodeValid());
        if (StringUtils.isNotBlank(sqlConfigProperties.getNoNeedGroupCodeTables())) {
            String[] strings = sqlConfigProperties.getNoNeedGroupCodeTables().split(",");
            // For example, "sys_*, log" becomes {"sys_*", "log"}.
            noNeedGroupCodeTableNameSet = Arrays.asList(strings).stream().map(it -> it.trim()).collect(Collectors.toSet());
        }
        this.dbType = dbType;
    }

    @Override
    public void doFilter(String sql) throws Throwable {

        // 开启检查
        if (isEnableExistsCheck) {

            // Only the exists switch gates the whole method. When it is off, nothing is checked,
            // even if the valid check is on.
            if ("clickhouse".equalsIgnoreCase(dbType)) {

                // Exemption here is a substring test on the raw SQL. An entry "log" exempts any
                // statement whose text contains "log" anywhere.
                Boolean noNeedGroupCode = noNeedGroupCodeTableNameSet.stream().anyMatch(sql::contains);
                if (!noNeedGroupCode) {
                    // 判断 sql 是否包含 group_code 关键字
                    if (!sql.contains(compareColumnName)) {
                        log.error("!!!!!FORBIDDEN TO EXECUTE!!!!! sql is invalid，there is no found GROUP_CODE in sql params. it's involve SQL: {}", sql);
                        throw new IllegalArgumentException(String.format("!!!!!FORBIDDEN TO EXECUTE!!!!!.sql is invalid，there is no found GROUP_CODE in sql params. it's involve in SQL: %s", sql));
                    }

                    // INSERT statements skip the value comparison; upper-casing makes "insert
                    // into" match as well.
                    if (isEnableValidCheck && !sql.toUpperCase().startsWith(SqlKeyWords.INSERT)) {
                        // 获取当前请求的 groupCode
                        String curThreadGroupCode = GroupCodeHolder.get();
                        // A blank holder skips the match. Otherwise the SQL text only has to
                        // contain the thread's code somewhere.
                        if (StringUtils.isNotBlank(curThreadGroupCode) && !sql.contains(curThreadGroupCode)) {

                            log.error("!!!!!FORBIDDEN TO EXECUTE!!!!!  the GROUP_CODE()  sql is not match to current request GROUP_CODE({})，SQL:{} ", curThreadGroupCode, sql);
                            throw new IllegalArgumentException(String.format("!!!!!FORBIDDEN TO EXECUTE!!!!!  the GROUP_CODE() in sql is not match to current request GROUP_CODE(%s)，SQL:%s ", curThreadGroupCode, sql));
                        }
                    }
                }
            } else {

                // The dialect is fixed to MySQL here whatever dbType holds. Several statements in
                // one string are each checked.
                List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, "mysql");

                for (int i = 0; i < stmtList.size(); i++) {
                    SQLStatement stmt = stmtList.get(i);
                    MySqlSchemaStatVisitor visitor = new MySqlSchemaStatVisitor();
                    stmt.accept(visitor);
                    Map<TableStat.Name, TableStat> tableStatMap = visitor.getTables();
                    Set<TableStat.Name> sqlTableSet = tableStatMap.keySet();

                    for (TableStat.Name curTableName : sqlTableSet) {
                        // Table names are normalized through getPureValue before matching, and the
                        // same is done for column names below.
                        String tableNameStr = MyBatisSqlHelper.getPureValue(curTableName.getName());

                        //过滤
                        AntPathMatcher matcher = new AntPathMatcher();
                        // Entries are Ant patterns here, so "sys_*" exempts "sys_user".
                        boolean noNeedGroupCode = noNeedGroupCodeTableNameSet.stream().anyMatch(pattern -> matcher.match(pattern, tableNameStr));

                        if (!noNeedGroupCode) {
                            // The INSERT decision uses the whole SQL's prefix, not the current
                            // statement.
                            if (sql.toUpperCase().startsWith(SqlKeyWords.INSERT)) {

                                // For an insert, a group_code column must be listed against this
                                // same table. A value is not required.
                                TableStat.Column curColumn = visitor
                                        .getColumns()
                                        .stream()
                                        .filter(c -> MyBatisSqlHelper.getPureValue(c.getTable()).equalsIgnoreCase(tableNameStr))
                                        .filter(c -> compareColumnName.equalsIgnoreCase(MyBatisSqlHelper.getPureValue(c.getName())))
                                        .findFirst()
                                        .orElse(null);

                                if (Objects.isNull(curColumn)) {
                                    log.error("!!!!!FORBIDDEN TO EXECUTE!!!!! sql is invalid，there is no found GROUP_CODE in sql params. it's involve in table {}，SQL: {}", tableNameStr, sql);
                                    throw new IllegalArgumentException(String.format("!!!!!FORBIDDEN TO EXECUTE!!!!!.sql is invalid，there is no found GROUP_CODE in sql params. it's involve in table %s ，SQL: %s", tableNameStr, sql));
                                }
                            } else {
                                // Every non-exempt table needs its own condition. A join of orders
                                // and users needs group_code on both.
                                List<TableStat.Condition> conditionList = visitor.getConditions();

                                TableStat.Condition curCondition = conditionList.stream()
                                        .filter(c -> MyBatisSqlHelper.getPureValue(c.getColumn().getTable()).equalsIgnoreCase(tableNameStr))
                                        .filter(c -> MyBatisSqlHelper.getPureValue(c.getColumn().getName()).equalsIgnoreCase(compareColumnName))
                                        .findFirst()
                                        .orElse(null);

                                // A condition whose first recorded value is null counts as
                                // missing.
                                if (Objects.isNull(curCondition) || Objects.isNull(curCondition.getValues().get(0))) {
                                    log.error("!!!!!FORBIDDEN TO EXECUTE!!!!! sql is invalid，there is no found GROUP_CODE in sql params or GROUP_CODE is null. it's involve in table {}，SQL: {}", tableNameStr, sql);
                                    throw new IllegalArgumentException(String.format("!!!!!FORBIDDEN TO EXECUTE!!!!!.sql is invalid，there is no found GROUP_CODE in sql params or GROUP_CODE is null. it's involve in table %s ，SQL: %s", tableNameStr, sql));
                                }

                                //查验group_code
                                if (Objects.nonNull(curCondition) && isEnableValidCheck) {
                                    String curThreadGroupCode = GroupCodeHolder.get();
                                    List<Object> valueList = curCondition.getValues();
                                    if (StringUtils.isNotBlank(curThreadGroupCode) && Objects.nonNull(valueList) && !valueList.isEmpty()) {
                                        // Values are compared with the holder case-insensitively,
                                        // and the first mismatch is reported. With holder "G1",
                                        // the condition group_code IN ('G1','G2') is rejected for
                                        // "G2".
                                        String invalidSqlGroupCode = (String) valueList.stream().filter(e -> !curThreadGroupCode.equalsIgnoreCase((String) e)).findAny().orElse(null);
                                        if (Objects.nonNull(invalidSqlGroupCode)) {

                                            log.error("!!!!!FORBIDDEN TO EXECUTE!!!!!  the GROUP_CODE({}) in sql is not match to current request GROUP_CODE({})，SQL:{} ", invalidSqlGroupCode, curThreadGroupCode, sql);
                                            throw new IllegalArgumentException(String.format("!!!!!FORBIDDEN TO EXECUTE!!!!!  the GROUP_CODE(%s) in sql is not match to current request GROUP_CODE(%s)，SQL:%s ", invalidSqlGroupCode, curThreadGroupCode, sql));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

    }
}
