/*
 * MyBatis handler for String values that writes parameters unchanged and adjusts the strings it
 * reads. Every read, by column name, by index or from a CallableStatement, goes through
 * checkDateString. That method removes a trailing .0 only when the rest parses as a date-time, so
 * a value such as 3.0 comes back unchanged.
 */
package com.rentaren.cloud.platform.common.sql.typehandler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;

/**
 * 类型处理器
 */
@MappedTypes(value = {String.class})
public class MyStringTypeHandler extends BaseTypeHandler<String> {
    //读取到的时间字符串若以 .0 结尾，则去掉该后缀
    private static final String DATE_TIME_SUFFIX = ".0";

    // Single-letter fields accept one- or two-digit month, day, hour, minute and second values,
    // with a space between the date and time parts.
    private static final DateTimeFormatter SHORT_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("y-M-d H:m:s");


    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, String parameter, JdbcType jdbcType) throws SQLException {
        ps.setString(i, parameter);
    }


    @Override
    public String getNullableResult(ResultSet rs, String columnName) throws SQLException {
        String res = rs.getString(columnName);
        return checkDateString(res);
    }

    @Override
    public String getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        String res = rs.getString(columnIndex);
        return checkDateString(res);
    }

    @Override
    public String getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        String res = cs.getString(columnIndex);
        return checkDateString(res);
    }

    private static String checkDateString(String res) {
        // A null column value stays null.
        if (res == null) {
            return null;
        }
        if (!res.endsWith(DATE_TIME_SUFFIX)) {
            return res;
        } else {
            // Cutting two characters removes the .0 suffix; for 3.0 this leaves 3, which fails to
            // parse, so the catch returns the original value.
            String s = res.substring(0, res.length() - 2);
            try {
                LocalDateTime.parse(s, SHORT_DATE_TIME_FORMATTER);
                return s;
            } catch (Exception exception) {
                // 不符合时间格式，原样返回
                return res;
            }
        }
    }

}
