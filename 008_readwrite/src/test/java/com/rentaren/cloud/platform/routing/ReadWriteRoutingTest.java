/*
 * Checks the read/write routing against three local MariaDB databases, each holding one row with
 * its own name, so a query's answer shows which database served it. The Spring Boot context drives
 * OriginService through plain, annotated and transactional calls and checks the Seata connection
 * proxy. A separate ApplicationContextRunner starts smaller contexts to check the path without
 * Seata, the older DataSourceConfiguration and the startup failures.
 */
package com.rentaren.cloud.platform.routing;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rentaren.cloud.platform.readwrite.ClickhouseDb;
import com.rentaren.cloud.platform.readwrite.DataSourceConfiguration;
import com.rentaren.cloud.platform.readwrite.DataSourceInit;
import com.rentaren.cloud.platform.readwrite.DynamicDataSource;
import com.rentaren.cloud.platform.readwrite.SlaveDb;

import io.seata.rm.datasource.DataSourceProxy;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.aop.AopAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.test.context.FilteredClassLoader;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.core.NestedExceptionUtils;

@SpringBootTest
class ReadWriteRoutingTest {

    @Autowired
    RoutingTestApplication.OriginService origin;
    @Autowired
    ApplicationContext context;

    /**
     * Runs once before all tests: creating the table if needed, emptying it and inserting one row
     * keeps exactly one row per database on every run, so queryForObject always gets a single
     * value.
     */
    @BeforeAll
    static void oneRowPerDatabase() throws Exception {
        for (String name : new String[]{"master", "slave", "clickhouse"}) {
            try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/hotel_" + name, "hotel", "hotel123");
                 Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE IF NOT EXISTS origin (name VARCHAR(16))");
                statement.execute("DELETE FROM origin");
                statement.execute("INSERT INTO origin VALUES ('" + name + "')");
            }
        }
    }

    /**
     * Builds contexts from DataSourceInit with only master and slave configured; each test adds
     * its own beans, class loader or properties and starts a fresh context.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(DataSourceInit.class, AopAutoConfiguration.class, JdbcTemplateAutoConfiguration.class))
            .withPropertyValues("spring.datasource.dynamic.datasource.master.url=jdbc:mariadb://127.0.0.1:3306/hotel_master",
                    "spring.datasource.dynamic.datasource.master.username=hotel",
                    "spring.datasource.dynamic.datasource.master.password=hotel123",
                    "spring.datasource.dynamic.datasource.slave.url=jdbc:mariadb://127.0.0.1:3306/hotel_slave",
                    "spring.datasource.dynamic.datasource.slave.username=hotel",
                    "spring.datasource.dynamic.datasource.slave.password=hotel123");

    @Test
    void annotationsChooseTheDatabaseOutsideAndInsideTransactions() {
        // The first and last plain() calls both expect master, which shows that each annotated
        // call in between restored the default key afterwards.
        assertEquals("master", origin.plain());
        assertEquals("slave", origin.slave());
        assertEquals("clickhouse", origin.clickhouse());
        assertEquals("master", origin.plainInTransaction());
        // All three reads expect slave: the inner clickhouse() call goes through this rather than
        // the Spring proxy, so no aspect switches the key inside the transaction.
        assertEquals("slave,slave,slave", origin.slaveInTransaction());
        // Expecting clickhouse here depends on the routing aspect choosing the source before the
        // transaction is opened.
        assertEquals("clickhouse", origin.clickhouseInTransaction());
        assertEquals("master", origin.plain());
    }

    @Test
    void withSeataThePrimaryRunsThroughItsProxy() throws Exception {
        // With Seata on the classpath the dataSourceWithSeata bean exists, and a connection taken
        // from DynamicDataSource for the default key comes wrapped in Seata's ConnectionProxy.
        assertThat(context.containsBean("dataSourceWithSeata")).isTrue();
        try (Connection connection = context.getBean(DynamicDataSource.class).getConnection()) {
            assertThat(connection.getClass().getName()).isEqualTo("io.seata.rm.datasource.ConnectionProxy");
        }
    }

    @Test
    void withoutSeataThePlainPoolsAreUsed() {
        // FilteredClassLoader hides DataSourceProxy, so the context behaves as if Seata were
        // absent; it must then build dataSourceWithoutSeata and still route the slave and plain
        // calls.
        runner.withClassLoader(new FilteredClassLoader(DataSourceProxy.class))
                .withBean(RoutingTestApplication.OriginService.class)
                .run(started -> {
                    assertThat(started).hasNotFailed().hasBean("dataSourceWithoutSeata").doesNotHaveBean("dataSourceWithSeata");
                    assertEquals("slave", started.getBean(RoutingTestApplication.OriginService.class).slave());
                    assertEquals("master", started.getBean(RoutingTestApplication.OriginService.class).plain());
                });
    }

    @Test
    void theEarlierConfigurationImportedInsteadRoutesAlone() {
        // Imports DataSourceConfiguration directly, with properties under spring.datasource.master
        // and slave instead of the dynamic prefix, and expects routing to work with no
        // DataSourceInit bean.
        new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(AopAutoConfiguration.class, JdbcTemplateAutoConfiguration.class))
                .withUserConfiguration(DataSourceConfiguration.class)
                .withBean(RoutingTestApplication.OriginService.class)
                .withPropertyValues("spring.datasource.master.url=jdbc:mariadb://127.0.0.1:3306/hotel_master",
                        "spring.datasource.master.username=hotel", "spring.datasource.master.password=hotel123",
                        "spring.datasource.slave.url=jdbc:mariadb://127.0.0.1:3306/hotel_slave",
                        "spring.datasource.slave.username=hotel", "spring.datasource.slave.password=hotel123")
                .run(started -> {
                    assertThat(started).hasNotFailed().doesNotHaveBean(DataSourceInit.class);
                    assertEquals("slave", started.getBean(RoutingTestApplication.OriginService.class).slave());
                });
    }

    /**
     * A bean whose method carries both annotations, used only to make context startup fail.
     */
    static class BothSources {
        @SlaveDb
        @ClickhouseDb
        public void confused() {
        }
    }

    @Test
    void bothAnnotationsOnOneMethodOrAPrimaryWithoutSourceStopTheContext() {
        // Each run expects startup to fail: first because one method has both annotations, then
        // because the primary is set to none, which matches neither master nor slave.
        runner.withBean(BothSources.class).run(started -> assertThat(NestedExceptionUtils.getMostSpecificCause(started.getStartupFailure()))
                .isInstanceOf(IllegalStateException.class).hasMessageContaining("不能同时存在多个数据源注解"));
        runner.withPropertyValues("spring.datasource.dynamic.primary=none").run(started ->
                assertThat(NestedExceptionUtils.getMostSpecificCause(started.getStartupFailure())).hasMessage("主数据库配置错误！"));
    }
}
