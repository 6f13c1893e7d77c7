/*
 * Test application whose OriginService reads the single row of the origin table under different
 * data source annotations and transactions, so each method's result names the database that served
 * it.
 */
package com.rentaren.cloud.platform.routing;

import com.rentaren.cloud.platform.readwrite.ClickhouseDb;
import com.rentaren.cloud.platform.readwrite.SlaveDb;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@SpringBootApplication
public class RoutingTestApplication {

    /**
     * Each database holds one row naming itself, so the answer tells which one was read.
     */
    @Service
    public static class OriginService {
        @Autowired
        JdbcTemplate jdbc;

        /**
         * Reads from whichever database the current data source key and any open transaction
         * select; the other methods all return their answer through it.
         */
        public String plain() {
            return jdbc.queryForObject("SELECT name FROM origin", String.class);
        }

        @SlaveDb
        public String slave() {
            return plain();
        }

        @ClickhouseDb
        public String clickhouse() {
            return plain();
        }

        @Transactional
        public String plainInTransaction() {
            return plain();
        }

        @SlaveDb
        @Transactional
        public String slaveInTransaction() {
            // The inner calls use this, so their own annotations are skipped and all three parts
            // of the result come from the slave.
            return plain() + "," + clickhouse() + "," + plain();
        }

        @ClickhouseDb
        @Transactional
        public String clickhouseInTransaction() {
            return plain();
        }
    }
}
