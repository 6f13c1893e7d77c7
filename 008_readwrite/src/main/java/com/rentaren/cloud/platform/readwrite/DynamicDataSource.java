/*
 * Routes connections to a target DataSource chosen per thread. setDataSource stores a name in a
 * ThreadLocal, and determineCurrentLookupKey lowercases that name. resolveSpecifiedLookupKey
 * lowercases the map keys when afterPropertiesSet resolves them, so Read and read select the same
 * target. With no name set, the lookup key is null and the default target is used.
 */
package com.rentaren.cloud.platform.readwrite;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 动态数据源：按当前线程设置的数据源名称路由，名称不区分大小写；未设置时使用默认数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

    private static final ThreadLocal<String> CONTEXT_HOLDER = new ThreadLocal<>();

    public DynamicDataSource(DataSource defaultTargetDataSource, Map<String, DataSource> targetDataSources) {
        super.setDefaultTargetDataSource(defaultTargetDataSource);
        // The map is copied, and afterPropertiesSet is called here, so the routing table is built
        // as soon as the constructor returns.
        super.setTargetDataSources(new HashMap<>(targetDataSources));
        super.afterPropertiesSet();
    }

    /**
     * 设置当前线程的数据源名称，null 表示默认数据源
     */
    public static void setDataSource(String dataSource) {
        if (dataSource == null) {
            // Removing the entry, rather than storing null, leaves nothing behind on a pooled
            // thread.
            CONTEXT_HOLDER.remove();
        } else {
            CONTEXT_HOLDER.set(dataSource);
        }
    }

    public static String getDataSource() {
        return CONTEXT_HOLDER.get();
    }

    @Override
    protected Object resolveSpecifiedLookupKey(Object lookupKey) {
        return lookupKey.toString().toLowerCase();
    }

    @Override
    protected Object determineCurrentLookupKey() {
        String dataSource = getDataSource();
        // A null key makes AbstractRoutingDataSource fall back to the default target.
        return dataSource == null ? null : dataSource.toLowerCase();
    }
}
