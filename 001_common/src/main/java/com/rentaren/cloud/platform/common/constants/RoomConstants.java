/*
 * Holds room-status codes as two-letter strings and turns a code into its Chinese display name; it
 * also defines a numeric room-conversion limit.
 */
package com.rentaren.cloud.platform.common.constants;

public class RoomConstants {

    /**
     * 房态转换上限
     */
    public static final int ROOM_NUM_LIMIT = 2000;

    /**
     * 状态代码-住脏
     */
    public static final String STATE_IN_DIRTY = "OD";

    /**
     * 状态代码-住净
     */
    public static final String STATE_IN_CLEAN = "OC";

    /**
     * 状态代码-空脏
     */
    public static final String STATE_EMPTY_DIRTY = "VD";

    /**
     * 状态代码-空净
     */
    public static final String STATE_EMPTY_CLEAN = "VC";

    /**
     * 状态代码-维修
     */
    public static final String STATE_REPAIR = "OO";

    /**
     * 通过状态代码获取状态名称
     */
    public static String getStateName(String stateCode) {
        // Starts empty, so an unknown code gets an empty name rather than null.
        String stateName = "";
        // The constant is the receiver of equals, so a null stateCode fails every test without an
        // exception and returns the empty string.
        if (STATE_IN_DIRTY.equals(stateCode)) {
            stateName = "住脏";
        } else if (STATE_IN_CLEAN.equals(stateCode)) {
            stateName = "住净";
        } else if (STATE_EMPTY_DIRTY.equals(stateCode)) {
            stateName = "空脏";
        } else if (STATE_EMPTY_CLEAN.equals(stateCode)) {
            stateName = "空净";
        } else if (STATE_REPAIR.equals(stateCode)) {
            stateName = "维修";
        }
        // Example: "VD" matches the third branch and gives 空脏, while "vd" matches nothing and
        // gives "".
        return stateName;
    }
}
