/*
 * Shared upper-case SQL keyword constants.
 */
package com.rentaren.cloud.platform.common.sql;

public interface SqlKeyWords {
    /**
     * 关键词
     */
    String SELECT = "SELECT";
    String WHERE = "WHERE";
    String UPDATE = "UPDATE";
    /**
     * GroupCodeFilter compares upper-cased SQL prefixes against this value, so it must stay upper
     * case.
     */
    String INSERT = "INSERT";
    String DELETE = "DELETE";
    /**
     * 表达式
     */
    String FROM = "FROM";
    String COUNT = "COUNT";
    /**
     * insert sql主键返回关键字
     */
    String LAST_INSERT_ID = "LAST_INSERT_ID(";
    /**
     * 分页构造符
     */
    String LIMIT = " LIMIT ";

}
