/*
 * String codes for team stays: the team's arrival state and what the team pays for. The arrival
 * states use the same "0"/"1"/"2" digits as the first three reservation-order states.
 */
package com.rentaren.cloud.platform.common.constants;

/**
 * The fee types go from "0" for nothing charged, to "1" for room charges only, to "2" for room
 * plus other charges.
 */
public class TeamConstants {
    /**
     * 未抵
     */
    public static final String STATE_NO_CHECKIN = "0";
    /**
     * 已抵
     */
    public static final String STATE_CHECKIN    = "1";
    /**
     * 离店
     */
    public static final String STATE_CHECKOUT   ="2";
    /**
     * 不收费
     */
    public static final String TEAM_FEE_TYPE_NONE   ="0";
    /**
     * 房费
     */
    public static final String TEAM_FEE_TYPE_ROOM   ="1";
    /**
     * 房费+其他费用
     */
    public static final String TEAM_FEE_TYPE_ALL    ="2";
}
