/*
 * Holds one log maintenance-type code, whose only defined value is "1".
 */
package com.rentaren.cloud.platform.common.constants;

public class CommonLogConstants {
    /**
     * 维护类型 1-房务
     */
    public static final String REPAIRTYPE = "1";
}
