/*
 * Rejects UPDATE statements on configured tables whose SET list assigns no version column, logging
 * an error and throwing IllegalAccessException. Druid parses the SQL with its MySQL dialect. For
 * each statement, the visitor's table names are normalised and matched against the Ant-style
 * patterns given to the constructor. Statements of other types are parsed and matched but never
 * rejected.
 */
package com.rentaren.cloud.platform.common.sql.filter.sql;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;
import com.rentaren.cloud.platform.common.sql.MyBatisSqlHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.AntPathMatcher;

public class UpdateNeedVersionFilter implements BadSqlFilter {
    private static final Logger log = LoggerFactory.getLogger(UpdateNeedVersionFilter.class);

    /**
     * Upper-cased, trimmed Ant patterns; when the input is blank the list stays empty and no
     * statement needs a check.
     */
    private List<String> needCheckVersionTables = new ArrayList<>();

    public UpdateNeedVersionFilter(String needCheckVersionTableNames) {
        if(StringUtils.isNotBlank(needCheckVersionTableNames)){
            String[] tables = (needCheckVersionTableNames).toUpperCase().split(",");

            this.needCheckVersionTables = Arrays.stream(tables).map(String::trim).collect(Collectors.toList());
        }

    }
    @Override
    public void doFilter(String sql) throws Throwable {
        List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, "mysql");
        for (int i = 0; i < stmtList.size(); i++) {
            SQLStatement sqlStatement = stmtList.get(i);
            MySqlSchemaStatVisitor visitor = new MySqlSchemaStatVisitor();
            sqlStatement.accept(visitor);
            AntPathMatcher matcher = new AntPathMatcher();
            boolean needCheck = visitor.getTables().keySet().stream().anyMatch((name) -> {
                // The upper-cased name goes through getPureValue first, and its result is what
                // gets split and matched.
                String pureTableName = MyBatisSqlHelper.getPureValue(name.getName().toUpperCase());
                // 去掉分表名中的数字部分
                String realTableName = Arrays.stream(pureTableName.split("_"))
                        .filter(
                                subTableName -> !StringUtils.isNumeric(subTableName)
                        ).collect(Collectors.joining("_"));
                return this.needCheckVersionTables.stream().anyMatch((table) -> {
                    return matcher.match(table, realTableName);
                });
            });
            // needCheck is true when any table the statement touches matches, including joined
            // tables.
            if (needCheck && sqlStatement instanceof MySqlUpdateStatement) {
                MySqlUpdateStatement updateStatement = (MySqlUpdateStatement) sqlStatement;
                // Only the presence of a SET item matching version is checked; the value assigned
                // to it is not inspected.
                boolean versionExist = updateStatement.getItems().stream().anyMatch(sqlUpdateSetItem -> sqlUpdateSetItem.columnMatch("version"));
                if (!versionExist) {
                    log.error("表 {} 在做update时需要进行version=version+1设置 ，拒绝执行，SQL: {}", visitor.getTables(), sql);
                    throw new IllegalAccessException(String.format("表 %s 在做update时需要进行version=version+1设置，拒绝执行，SQL: %s", visitor.getTables(), sql));
                }
            }

        }

    }



}
