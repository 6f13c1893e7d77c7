/*
 * Builds the application's primary DynamicDataSource from three Druid pools whose settings are
 * read from the Environment under the master, slave and clickhouse prefixes. Two bean methods
 * share the same steps and differ only in whether the master pool is wrapped in a Seata
 * DataSourceProxy. Their class conditions are opposite, so only one of them registers. Each first
 * requires a non-empty master username, then calls getDruidDatasource once per prefix. It
 * registers the pools under the keys "Master", "Slave" and "Clickhouse", with the master pool or
 * its proxy as the default.
 */
package com.rentaren.cloud.platform.readwrite;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceAutoConfigure;
import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceBuilder;

import io.seata.rm.datasource.DataSourceProxy;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Objects;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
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
import org.springframework.core.env.Environment;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 配置多数据源
 * <p>
 * 此配置下只定义了一个从数据源
 */
@Configuration
@AutoConfigureBefore({DruidDataSourceAutoConfigure.class, DataSourceAutoConfiguration.class})
@EnableTransactionManagement(order = 10)
@EnableConfigurationProperties
@ComponentScan(value = "com.rentaren.cloud.platform.readwrite", excludeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, classes = DataSourceInit.class))
@Order(1)
public class DataSourceConfiguration {

    private static final Logger log = LoggerFactory.getLogger(DataSourceConfiguration.class);

    {
        // This sits in the instance initializer, so it prints to standard output when the
        // configuration object is constructed, before the @Value and @Resource fields are
        // injected.
        System.out.println("------ inti DataSourceConfiguration ------");
    }

    // Each prefix is joined with a key suffix in getDruidDatasource; for example,
    // SLAVE_DATA_SOURCE_PREFIX + ".url" reads spring.datasource.slave.url.
    private static final String MASTER_DATA_SOURCE_PREFIX = "spring.datasource.master";
    private static final String SLAVE_DATA_SOURCE_PREFIX = "spring.datasource.slave";
    private static final String CLICKHOUSE_DATA_SOURCE_PREFIX = "spring.datasource.clickhouse";

    // The empty default means a missing property injects "" instead of failing placeholder
    // resolution, and both bean methods then treat "" as not configured.
    @Value("${spring.datasource.master.username:}")
    private String masterDbUsername;

    // getDruidDatasource reads this directly, so pool settings come from raw property keys rather
    // than from a bound properties class.
    @Resource
    private Environment environment;

    /**
     * 如果使用到分布式事务组建,需要特殊处理
     *
     * @return
     */
    @Bean
    @Primary
    @ConditionalOnClass(name = "io.seata.rm.datasource.DataSourceProxy")
    public DynamicDataSource dataSourceWithSeata() {
        // Only the master username is checked. Missing slave or Clickhouse properties are not
        // detected here; getProperty returns null for them and those nulls are passed on to the
        // pool setters.
        if (Objects.isNull(masterDbUsername) || masterDbUsername.equals("")) {
            throw new IllegalArgumentException("请正确配置数据主从信息！");
        }
        log.info("------ 初始化 Dynamic(Seata) 数据源 ------");
        // 配置多数据源
        DruidDataSource masterDs = getDruidDatasource(environment, MASTER_DATA_SOURCE_PREFIX);
        DruidDataSource slaveDs = getDruidDatasource(environment, SLAVE_DATA_SOURCE_PREFIX);
        DruidDataSource clickhouseDs = getDruidDatasource(environment, CLICKHOUSE_DATA_SOURCE_PREFIX);

        // 设置默认数据源
        DataSourceProxy seataDataSourceProxy = new DataSourceProxy(masterDs);

        // The keys are case-sensitive strings that any lookup of a target must match exactly. A
        // capacity of 8 holds the three entries without a resize, since the resize threshold at
        // load factor 0.75 is 6.
        HashMap<String, DataSource> targetDataSources = new HashMap<>(8);
        targetDataSources.put("Master", seataDataSourceProxy);
        targetDataSources.put("Slave", slaveDs);
        targetDataSources.put("Clickhouse", clickhouseDs);
        return new DynamicDataSource(seataDataSourceProxy, targetDataSources);
    }

    /**
     * 默认情况下使用的此数据原配置
     * 主要是兼容不使用Seata的用户，切换数据源需要配置 @Primary
     *
     * @return
     */
    @Bean
    @Primary
    @ConditionalOnMissingClass(value = "io.seata.rm.datasource.DataSourceProxy")
    public DynamicDataSource dataSourceWithoutSeata() {
        // This is the same check as in the Seata variant; throwing here aborts creation of the
        // primary DataSource bean and so fails startup.
        if (Objects.isNull(masterDbUsername) || masterDbUsername.equals("")) {
            throw new IllegalArgumentException("请正确配置数据主从信息！");
        }
        log.info("------ 初始化 Dynamic 数据源 ------");

        // 配置多数据源
        DruidDataSource masterDs = getDruidDatasource(environment, MASTER_DATA_SOURCE_PREFIX);
        DruidDataSource slaveDs = getDruidDatasource(environment, SLAVE_DATA_SOURCE_PREFIX);
        DruidDataSource clickhouseDs = getDruidDatasource(environment, CLICKHOUSE_DATA_SOURCE_PREFIX);

        HashMap<String, DataSource> targetDataSources = new HashMap<>(8);
        targetDataSources.put("Master", masterDs);
        targetDataSources.put("Slave", slaveDs);
        targetDataSources.put("Clickhouse", clickhouseDs);

        // Here the raw master pool is the default, whereas the Seata variant passes the proxy for
        // both the default and "Master".
        return new DynamicDataSource(masterDs, targetDataSources);
    }

    /**
     * 默认配置 DruidDatasource 内容
     *
     * @param env
     * @param prefix
     * @return
     */
    private DruidDataSource getDruidDatasource(Environment env, String prefix) {
        // The pool starts from Druid's defaults. Each setting below is applied only when its
        // property is non-blank, so an absent, empty or whitespace-only value keeps the default.
        DruidDataSource ds = DruidDataSourceBuilder.create().build();

        // 数据库基本链接信息
        ds.setDriverClassName(env.getProperty(prefix + ".driver-class-name"));
        ds.setUrl(env.getProperty(prefix + ".url"));
        ds.setUsername(env.getProperty(prefix + ".username"));
        ds.setPassword(env.getProperty(prefix + ".password"));

        // 配置初始化大小、最小、最大，以及获取连接等待超时的时间
        String initialSize = env.getProperty(prefix + ".druid.initial-size");
        // Numeric settings are read as strings and parsed later, so the blank check runs before
        // any parsing.
        String maxActive = env.getProperty(prefix + ".druid.max-active");
        String minIdle = env.getProperty(prefix + ".druid.min-idle");
        String maxWait = env.getProperty(prefix + ".druid.max-wait");

        // 用来检测连接是否有效的sql 要求是一个查询语句,常用select 'x'，如果validationQuery为null testOnBorrow、testOnReturn、testWhileIdle都不会其作用
        String validationQuery = env.getProperty(prefix + ".druid.validation-query");
        // 单位：秒，检测连接是否有效的超时时间。 底层调用jdbc Statement对象的void
        // setQueryTimeout(int seconds) 方法
        String validationQueryTimeout = env.getProperty(prefix + ".druid.validation-query-timeout");
        // 空闲时执行validationQuery检测连接是否有效
        String testWhileIdle = env.getProperty(prefix + ".druid.test-while-idle");
        // 申请连接时执行validationQuery检测连接是否有效,做了这个配置会降低性能。
        String testOnBorrow = env.getProperty(prefix + ".druid.test-on-borrow");
        // 归还连接时执行validationQuery检测连接是否有效,做了这个配置会降低性能
        String testOnReturn = env.getProperty(prefix + ".druid.test-on-return");

        // 连接在池中最小、最大空闲时间，以及检测空闲连接的间隔，单位：毫秒
        String minEvictableIdleTimeMillis = env.getProperty(prefix + ".druid.min-evictable-idle-time-millis");
        String maxEvictableIdleTimeMillis = env.getProperty(prefix + ".druid.max-evictable-idle-time-millis");
        String timeBetweenEvictionRunsMillis = env.getProperty(prefix + ".druid.time-between-eviction-runs-millis");

        // 用来配置数据库连接池的监控和防火墙的过滤器，完整的：
        // stat：监控统计、log4j：日志记录、wall：防御sql注入
        String filters = env.getProperty(prefix + ".druid.filters");

        if (StringUtils.isNotBlank(initialSize)) {
            // Integer.parseInt throws NumberFormatException for text such as "10s" or " 5". The
            // exception propagates out of the bean method and fails context startup.
            ds.setInitialSize(Integer.parseInt(initialSize));
        }

        if (StringUtils.isNotBlank(maxActive)) {
            ds.setMaxActive(Integer.parseInt(maxActive));
        }

        if (StringUtils.isNotBlank(minIdle)) {
            ds.setMinIdle(Integer.parseInt(minIdle));
        }

        if (StringUtils.isNotBlank(maxWait)) {
            ds.setMaxWait(Integer.parseInt(maxWait));
        }

        if (StringUtils.isNotBlank(validationQuery)) {
            ds.setValidationQuery(validationQuery);
        }

        if (StringUtils.isNotBlank(validationQueryTimeout)) {
            ds.setValidationQueryTimeout(Integer.parseInt(validationQueryTimeout));
        }

        if (StringUtils.isNotBlank(testWhileIdle)) {
            // Any value other than "true" in some letter case, such as "yes" or "1", sets false
            // here instead of keeping Druid's default.
            ds.setTestWhileIdle("true".equalsIgnoreCase(testWhileIdle));
        }

        if (StringUtils.isNotBlank(testOnBorrow)) {
            ds.setTestOnBorrow("true".equalsIgnoreCase(testOnBorrow));
        }

        if (StringUtils.isNotBlank(testOnReturn)) {
            ds.setTestOnReturn("true".equalsIgnoreCase(testOnReturn));
        }

        if (StringUtils.isNotBlank(minEvictableIdleTimeMillis)) {
            // The millisecond values are parsed as int, so a value above 2147483647, such as
            // 3000000000, throws NumberFormatException.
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
                // A SQLException from a filter name Druid rejects is printed and swallowed. The
                // method still returns the pool, and startup continues.
                ds.setFilters(filters);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
        // This logs the effective values after defaults are applied; the url, username and
        // password are not included.
        log.info(prefix + " maxActive:" + ds.getMaxActive() + " minIdle:" + ds.getMinIdle() + " maxWait:"
                + ds.getMaxWait() + " InitialSize:" + ds.getInitialSize() + " ValidationQuery:"
                + ds.getValidationQuery() + " ValidationQueryTimeout:" + ds.getValidationQueryTimeout()
                + " TestWhileIdle:" + ds.isTestWhileIdle() + " TestOnBorrow:" + ds.isTestOnBorrow() + " TestOnReturn:"
                + ds.isTestOnReturn() + " MinEvictableIdleTimeMillis:" + ds.getMinEvictableIdleTimeMillis()
                + " MaxEvictableIdleTimeMillis:" + ds.getMaxEvictableIdleTimeMillis()
                + " TimeBetweenEvictionRunsMillis:" + ds.getTimeBetweenEvictionRunsMillis());
        return ds;
    }

}
