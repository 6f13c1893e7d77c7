/*
 * Around each method annotated @SlaveDb or @ClickhouseDb, sets the DynamicDataSource key to
 * "Slave" or "Clickhouse", runs the method, then puts back the key that was set before the call.
 */
package com.rentaren.cloud.platform.readwrite;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 切换数据源：@SlaveDb 方法使用从库，@ClickhouseDb 方法使用 Clickhouse，方法结束后恢复原数据源。
 * 先于事务切面（order = 10）执行，事务在切换后的数据源上开启
 **/
@Aspect
@Component
@Order(1)
public class DynamicDataSourceAspect {

    @Around("@annotation(com.rentaren.cloud.platform.readwrite.SlaveDb)")
    public Object slave(ProceedingJoinPoint point) throws Throwable {
        return proceedOn("Slave", point);
    }

    @Around("@annotation(com.rentaren.cloud.platform.readwrite.ClickhouseDb)")
    public Object clickhouse(ProceedingJoinPoint point) throws Throwable {
        return proceedOn("Clickhouse", point);
    }

    /**
     * The finally block restores the earlier key even when the method throws, so an annotated call
     * made inside another one hands the outer key back instead of leaving its own in place.
     */
    private Object proceedOn(String dataSource, ProceedingJoinPoint point) throws Throwable {
        String previous = DynamicDataSource.getDataSource();
        DynamicDataSource.setDataSource(dataSource);
        try {
            return point.proceed();
        } finally {
            DynamicDataSource.setDataSource(previous);
        }
    }
}
