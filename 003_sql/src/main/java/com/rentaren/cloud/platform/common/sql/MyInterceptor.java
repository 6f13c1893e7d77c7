/*
 * A MyBatis plugin that runs before each statement is prepared. It rebuilds the full SQL with
 * MyBatisSqlHelper, reads the database product name from the connection, and passes the SQL
 * through a fresh chain of filters configured from SqlConfigProperties. A filter that throws stops
 * the call before invocation.proceed, so the statement is never prepared; otherwise preparation
 * goes ahead unchanged.
 */
package com.rentaren.cloud.platform.common.sql;

import com.rentaren.cloud.platform.common.sql.filter.sql.GroupCodeFilter;
import com.rentaren.cloud.platform.common.sql.filter.sql.NoInsertFilter;
import com.rentaren.cloud.platform.common.sql.filter.sql.NoQueryAllFilter;
import com.rentaren.cloud.platform.common.sql.filter.sql.SelectStarFromFilter;
import com.rentaren.cloud.platform.common.sql.filter.sql.SqlFilterChain;
import com.rentaren.cloud.platform.common.sql.filter.sql.UpdateNeedVersionFilter;
import com.rentaren.cloud.platform.common.sql.filter.sql.UpdateNoWhereSqlFiler;

import java.sql.Connection;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * 通用sql拦截器：执行前将完整sql交给过滤器链检查，过滤器抛出异常则不执行
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class MyInterceptor implements Interceptor {

    // Supplies the table lists that each filter checks against.
    private final SqlConfigProperties configProperties;

    public MyInterceptor(SqlConfigProperties configProperties) {
        this.configProperties = configProperties;
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        StatementHandler statementHandler = (StatementHandler) invocation.getTarget();
        Connection connection = (Connection) invocation.getArgs()[0];
        MetaObject metaObject = SystemMetaObject.forObject(statementHandler);
        // The intercepted handler wraps a delegate, whose mapped statement supplies the
        // Configuration needed to resolve parameter values.
        MappedStatement mappedStatement = (MappedStatement) metaObject.getValue("delegate.mappedStatement");
        String sql = MyBatisSqlHelper.getSql(mappedStatement.getConfiguration(), statementHandler.getBoundSql());
        // 数据库类型
        String dbType = connection.getMetaData().getDatabaseProductName();

        // A new chain is built on every call, so the table lists are read from the properties each
        // time, and the filters run in the order they are added.
        new SqlFilterChain()
                .addFilter(new UpdateNoWhereSqlFiler())
                .addFilter(new NoInsertFilter(configProperties.getNoInsertTables()))
                .addFilter(new NoQueryAllFilter(configProperties.getCanSelectAllTables(), dbType))
                .addFilter(new SelectStarFromFilter())
                .addFilter(new GroupCodeFilter(configProperties, dbType))
                .addFilter(new UpdateNeedVersionFilter(configProperties.getNeedCheckVersionTables()))
                .doFilter(sql);
        return invocation.proceed();
    }
}
