/*
 * Rebuilds the SQL that MyBatis will run, with each parameter value written in place of its ?
 * placeholder, so that checks made before execution see the full statement. getSql walks the
 * parameter mappings in order, resolves each value, and splices it in through getParameterValue,
 * which quotes strings and dates.
 */
package com.rentaren.cloud.platform.common.sql;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ParameterMode;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.type.TypeHandlerRegistry;

/**
 * MyBatis sql 工具类
 */
public class MyBatisSqlHelper {

    /**
     * 去掉表名、字段名两侧的引用符号（` 和 "）
     *
     * @param name 表名或字段名
     * @return 去掉引用符号后的名称
     */
    public static String getPureValue(String name) {
        if (name == null) {
            return null;
        }
        return name.replace("`", "").replace("\"", "");
    }

    /**
     * 获取填入参数值后的完整 sql，连续的空白字符合并为一个空格
     *
     * @param configuration mybatis 配置
     * @param boundSql      绑定的 sql
     * @return 完整 sql
     */
    public static String getSql(Configuration configuration, BoundSql boundSql) {
        // Runs of whitespace, newlines included, collapse to one space first, so the placeholder
        // positions found below refer to this normalized text.
        String sql = boundSql.getSql().replaceAll("\\s+", " ").trim();
        List<ParameterMapping> parameterMappings = boundSql.getParameterMappings();
        Object parameterObject = boundSql.getParameterObject();
        if (parameterMappings == null || parameterMappings.isEmpty()) {
            return sql;
        }
        TypeHandlerRegistry typeHandlerRegistry = configuration.getTypeHandlerRegistry();
        MetaObject metaObject = parameterObject == null ? null : configuration.newMetaObject(parameterObject);
        // 逐个替换原 sql 中的 ?，已填入的值中的 ? 不再被替换
        StringBuilder filled = new StringBuilder();
        int from = 0;
        for (ParameterMapping parameterMapping : parameterMappings) {
            // OUT parameters are skipped and use up no placeholder.
            if (parameterMapping.getMode() == ParameterMode.OUT) {
                continue;
            }
            String propertyName = parameterMapping.getProperty();
            Object value;
            // The value is taken from the first case that applies: an additional parameter; null
            // when there is no parameter object; the object itself when a type handler exists for
            // its class; otherwise the named property read from it.
            if (boundSql.hasAdditionalParameter(propertyName)) {
                value = boundSql.getAdditionalParameter(propertyName);
            } else if (parameterObject == null) {
                value = null;
            } else if (typeHandlerRegistry.hasTypeHandler(parameterObject.getClass())) {
                value = parameterObject;
            } else {
                value = metaObject.getValue(propertyName);
            }
            // The search resumes after the last filled placeholder, so a ? inside an inserted
            // value such as 'a?b' is never replaced.
            int mark = sql.indexOf('?', from);
            filled.append(sql, from, mark).append(getParameterValue(value));
            from = mark + 1;
        }
        return filled.append(sql.substring(from)).toString();
    }

    /**
     * 字符串与日期加单引号（值中的单引号写作两个），数字原样，null 为 NULL
     */
    private static String getParameterValue(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Date) {
            // A new SimpleDateFormat is built on each call, so no formatter is shared between
            // threads; it uses the default time zone.
            return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) + "'";
        }
        // Any other type becomes quoted text, with each single quote doubled, so O'Brien is
        // written 'O''Brien'.
        return "'" + value.toString().replace("'", "''") + "'";
    }
}
