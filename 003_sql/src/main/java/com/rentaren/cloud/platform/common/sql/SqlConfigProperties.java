/*
 * Binds string settings under the jte.cloud.platform.common.sql prefix; the switches count as on
 * only for the exact value "open".
 */
package com.rentaren.cloud.platform.common.sql;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = SqlConfigProperties.CONFIG_PREFIX)
public class SqlConfigProperties {

    protected static final String CONFIG_PREFIX = "jte.cloud.platform.common.sql";

    private String canSelectAllTables;

    private String noInsertTables;

    /**
     * When set to "open", GroupCodeFilter requires a group_code on SQL.
     */
    private String forceGroupCode;

    /**
     * This is a comma-separated list; GroupCodeFilter trims each entry.
     */
    private String noNeedGroupCodeTables;

    private String needCheckVersionTables;

    private String isCheckGroupCodeValid;
}
