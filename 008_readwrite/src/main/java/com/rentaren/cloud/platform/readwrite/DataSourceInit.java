/*
 * Builds the application's primary routing data source from the named pools bound into
 * DynamicDsConfig. Only one of the two bean methods is registered, depending on whether Seata's
 * DataSourceProxy class is on the classpath. Each method validates the configuration, turns every
 * named entry into a Druid pool through getDruidDatasource, collects the pools by name, and hands
 * the primary pool plus the whole map to DynamicDataSource. With Seata present, the primary pool
 * is wrapped in a DataSourceProxy, both as the default target and inside the map, while the other
 * pools stay unwrapped. The class is ordered before Druid's and Spring Boot's data source
 * auto-configuration, and it scans its own package except DataSourceConfiguration.
 */
package com.rentaren.cloud.platform.readwrite;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceAutoConfigure;
import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceBuilder;
import com.rentaren.cloud.platform.readwrite.confIg.DynamicDsConfig;
import com.rentaren.cloud.platform.readwrite.model.DataSourceProperty;
import com.rentaren.cloud.platform.readwrite.model.DruidProperty;

import io.seata.rm.datasource.DataSourceProxy;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * About: 可以根据 primary 值动态配置数据源
 */
@Configuration
@AutoConfigureBefore({DruidDataSourceAutoConfigure.class, DataSourceAutoConfiguration.class})
@EnableTransactionManagement(order = 10)
@EnableConfigurationProperties
@ComponentScan(value = {"com.rentaren.cloud.platform.readwrite"}, excludeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = DataSourceConfiguration.class))
@Order(value = 1)
public class DataSourceInit {

    private final static Logger log = LoggerFactory.getLogger(DataSourceInit.class);

    // Holds the primary name and the name-to-properties map; both bean methods read it only after
    // field injection has filled it.
    @Resource
    private DynamicDsConfig dynamicDsConfig;

    public DataSourceInit(){
 		System.out.println("------ inti DataSourceConfiguration ------");
    }

    // Registered only when io.seata.rm.datasource.DataSourceProxy can be loaded; @Primary makes it
    // the preferred candidate wherever a bean of its type is injected.
    @Bean
    @Primary
    @ConditionalOnClass(name = {"io.seata.rm.datasource.DataSourceProxy"})
    public DynamicDataSource dataSourceWithSeata() {
        log.info("------ 初始化 Dynamic(Seata) 数据源 ------");
        // An absent or empty map fails startup here instead of producing a router with no targets.
        if (Objects.isNull(this.dynamicDsConfig.getDatasource()) || this.dynamicDsConfig.getDatasource().isEmpty()) {
            throw new IllegalArgumentException("数据库配置错误！");
        }
        // The lookup is by exact key: with the default primary "master", a map holding "master"
        // and "slave" passes, while one holding only "slave" throws.
        if (this.dynamicDsConfig.getDatasource().get(this.dynamicDsConfig.getPrimary()) == null) {
            throw new IllegalArgumentException("主数据库配置错误！");
        }

        // Stays null until the loop reaches the primary name; the check above ensures a matching
        // entry exists, so the proxy is set before the router is built.
        DataSourceProxy seataDataSourceProxy = null;
        // Sized to the entry count; the keys are the configured names exactly as they appear in
        // the map.
        HashMap<String, DataSource> targetDataSources = new HashMap<>(this.dynamicDsConfig.getDatasource().size());
        Set<String> dbNameSet = this.dynamicDsConfig.getDatasource().keySet();
        for(String dbName : dbNameSet){
            DataSourceProperty dsProperty = this.dynamicDsConfig.getDatasource().get(dbName);
            // A blank username yields null here, and for a non-primary name that null is put into
            // the map as is.
            DruidDataSource realDs = getDruidDatasource(dsProperty);
            // 若是主数据源，用 DataSourceProxy 做代理
            if(dbName.equalsIgnoreCase(this.dynamicDsConfig.getPrimary())){
                // The same proxy object serves as the default target and as the primary's map
                // value, so both routes share one wrapped pool.
                seataDataSourceProxy = new DataSourceProxy(realDs);
                targetDataSources.put(dbName, seataDataSourceProxy);
            }else{
                targetDataSources.put(dbName, realDs);
            }
        }

        return new DynamicDataSource(seataDataSourceProxy, targetDataSources);
    }

    // Registered only when the Seata class is absent, so this method and dataSourceWithSeata are
    // never registered together.
    @Bean
    @Primary
    @ConditionalOnMissingClass({"io.seata.rm.datasource.DataSourceProxy"})
    public DynamicDataSource dataSourceWithoutSeata() {
        log.info("------ 初始化 Dynamic(Seata) 数据源 ------");
        if (Objects.isNull(this.dynamicDsConfig.getDatasource()) || this.dynamicDsConfig.getDatasource().isEmpty()) {
            throw new IllegalArgumentException("数据库配置错误！");
        }
        if (this.dynamicDsConfig.getDatasource().get(this.dynamicDsConfig.getPrimary()) == null) {
            throw new IllegalArgumentException("主数据库配置错误！");
        }

        // Ends up as the pool created for the primary name; every pool, the primary included, also
        // goes into the map unwrapped.
        DruidDataSource masterDs = null;
        HashMap<String, DataSource> targetDataSources = new HashMap<>(this.dynamicDsConfig.getDatasource().size());
        Set<String> dbNameSet = this.dynamicDsConfig.getDatasource().keySet();
        for(String dbName : dbNameSet){
            DataSourceProperty dsProperty = this.dynamicDsConfig.getDatasource().get(dbName);
            DruidDataSource realDs = getDruidDatasource(dsProperty);
            targetDataSources.put(dbName, realDs);

            // The match ignores case, so primary "master" also selects an entry named "MASTER"; if
            // several names match, the last one iterated wins.
            if(dbName.equalsIgnoreCase(this.dynamicDsConfig.getPrimary())){
                masterDs = realDs;
            }
        }
        // Uses the same argument order as the Seata variant: default target first, then the full
        // name-to-pool map.
        return new DynamicDataSource(masterDs, targetDataSources);
    }



    // Creates one Druid pool from a single entry. The four connection fields are copied as given,
    // each non-blank tuning string in the druid section is parsed and applied, and every other
    // setting keeps Druid's default.
    private DruidDataSource getDruidDatasource(DataSourceProperty dsProperty){
        // A blank username means no pool is built, and the caller receives null.
        if(StringUtils.isBlank(dsProperty.getUsername())){
            return null;
        }

        // Each call builds a separate pool, so every configured name gets its own connections.
        DruidDataSource ds = DruidDataSourceBuilder.create().build();
        ds.setDriverClassName(dsProperty.getDriverClassName());
        ds.setUrl(dsProperty.getUrl());
        ds.setUsername(dsProperty.getUsername());
        ds.setPassword(dsProperty.getPassword());

        // Without a druid section, only the four connection fields are set and no summary is
        // logged.
        if(!Objects.isNull(dsProperty.getDruid())){
            DruidProperty dp = dsProperty.getDruid();
            String initialSize = dp.getInitialSize();
            String maxActive = dp.getMaxActive();
            String minIdle = dp.getMinIdle();
            String maxWait = dp.getMaxWait();
            String validationQuery = dp.getValidationQuery();
            String validationQueryTimeout = dp.getValidationQueryTimeout();
            String testWhileIdle = dp.getTestWhileIdle();
            String testOnBorrow = dp.getTestOnBorrow();
            String testOnReturn = dp.getTestOnReturn();
            String minEvictableIdleTimeMillis = dp.getMinEvictableIdleTimeMillis();
            String maxEvictableIdleTimeMillis = dp.getMaxEvictableIdleTimeMillis();
            String timeBetweenEvictionRunsMillis = dp.getTimeBetweenEvictionRunsMillis();
            String filters = dp.getFilters();


            if (StringUtils.isNotBlank(initialSize)) {
                // Integer.parseInt throws NumberFormatException on values such as "10s" or " 5",
                // and that exception aborts creation of the data source bean.
                ds.setInitialSize(Integer.parseInt(initialSize));
            }
            if (StringUtils.isNotBlank(maxActive)) {
                ds.setMaxActive(Integer.parseInt(maxActive));
            }
            if (StringUtils.isNotBlank(minIdle)) {
                ds.setMinIdle(Integer.parseInt(minIdle));
            }
            if (StringUtils.isNotBlank(maxWait)) {
                // maxWait and the three millisecond settings below are parsed as int, so values
                // above 2147483647 (about 24.8 days in milliseconds) fail to parse.
                ds.setMaxWait(Integer.parseInt(maxWait));
            }
            if (StringUtils.isNotBlank(validationQuery)) {
                ds.setValidationQuery(validationQuery);
            }
            if (StringUtils.isNotBlank(validationQueryTimeout)) {
                ds.setValidationQueryTimeout(Integer.parseInt(validationQueryTimeout));
            }
            if (StringUtils.isNotBlank(testWhileIdle)) {
                // Any non-blank value other than "true", in any case, such as "yes" or "1", sets
                // false; a blank value leaves Druid's default.
                ds.setTestWhileIdle("true".equalsIgnoreCase(testWhileIdle));
            }
            if (StringUtils.isNotBlank(testOnBorrow)) {
                ds.setTestOnBorrow("true".equalsIgnoreCase(testOnBorrow));
            }
            if (StringUtils.isNotBlank(testOnReturn)) {
                ds.setTestOnReturn("true".equalsIgnoreCase(testOnReturn));
            }
            if (StringUtils.isNotBlank(minEvictableIdleTimeMillis)) {
                ds.setMinEvictableIdleTimeMillis(Integer.parseInt(minEvictableIdleTimeMillis));
            }
            if (StringUtils.isNotBlank(maxEvictableIdleTimeMillis)) {
                ds.setMaxEvictableIdleTimeMillis(Integer.parseInt(maxEvictableIdleTimeMillis));
            }
            if (StringUtils.isNotBlank(timeBetweenEvictionRunsMillis)) {
                ds.setTimeBetweenEvictionRunsMillis(Integer.parseInt(timeBetweenEvictionRunsMillis));
            }
            if (StringUtils.isNotBlank(filters)) {
                try {
                    // The filter list string is passed as given; a SQLException is only printed to
                    // stderr, and the pool is still returned.
                    ds.setFilters(filters);
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
            // Logs the effective values read back from the pool, so blank settings show Druid's
            // defaults; the URL, username and password are not included.
            log.info(dsProperty.getDriverClassName()
                    + " maxActive:" + ds.getMaxActive() + " minIdle:" + ds.getMinIdle()
                    + " maxWait:" + ds.getMaxWait() + " InitialSize:" + ds.getInitialSize()
                    + " ValidationQuery:" + ds.getValidationQuery() + " ValidationQueryTimeout:" + ds.getValidationQueryTimeout()
                    + " TestWhileIdle:" + ds.isTestWhileIdle() + " TestOnBorrow:" + ds.isTestOnBorrow() + " TestOnReturn:" + ds.isTestOnReturn()
                    + " MinEvictableIdleTimeMillis:" + ds.getMinEvictableIdleTimeMillis() + " MaxEvictableIdleTimeMillis:" + ds.getMaxEvictableIdleTimeMillis()
                    + " TimeBetweenEvictionRunsMillis:" + ds.getTimeBetweenEvictionRunsMillis());
        }

        return ds;
    }

}
