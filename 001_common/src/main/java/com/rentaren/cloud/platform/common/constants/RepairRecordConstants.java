/*
 * Defines repair record progress codes, from not started "1" to finished "4", plus a dirty flag.
 */
package com.rentaren.cloud.platform.common.constants;

public class RepairRecordConstants {
    public static final String NO_START = "1";
    public static final String UNDERWAY = "2";
    public static final String CANCEL = "3";
    public static final String FINISH = "4";
    /**
     * The dirty flag uses the same values as CommonConstants.STATE_YES and STATE_NO.
     */
    public static final String YES_DIRTY="1";
    public static final String NO_DIRTY="0";
}
