/*
 * Defines string codes for in-house guest orders: state, checkout step, order type, main
 * linked-room flag, price type, check-in type, room-list filters, room status, arrears, reserve or
 * in-house mode, team and combine states, and team fee scope. Two static lookups turn a check-in
 * type code and a team fee code into Chinese display names. The lookups compare against string
 * literals, not the constants, so changing a constant's value does not change what they match.
 */
package com.rentaren.cloud.platform.common.constants;

public class InhouseOrderConstants {
    /**
     * 住店客单状态  1:在住  2：已离店
     **/
    public static final String INHOUSE_ORDER_STATE_LIVE = "1";
    public static final String INHOUSE_ORDER_STATE_CHECKOUT = "2";

    /**
     * Checkout steps 1 and 2 use the same values as OrderConstants.CHECKOUT_STATE_TEMP and
     * CHECKOUT_STATE_RECLOSE.
     */
    public static final String INHOUSE_ORDER_CHECKOUT_STATE_STEP = "1";
    public static final String INHOUSE_ORDER_CHECKOUT_STATE_BACK = "2";


    /**
     * 住店客单类型  0:普通房单 1：联房   2:团队
     **/
    public static final String INHOUSE_ORDER_TYPE_GENERAL = "0";
    public static final String INHOUSE_ORDER_TYPE_LINK = "1";
    public static final String INHOUSE_ORDER_TYPE_TEAM = "2";
    /**
     * 主联房 是 1   否 0
     */
    public static final String INHOUSE_ORDER_MAIN_LINK_HOUSE_YES = "1";
    public static final String INHOUSE_ORDER_MAIN_LINK_HOUSE_NO = "0";

    /**
     * 价格类型 0: 挂牌价   1： 手工价
     **/
    public static final String INHOUSE_PRICE_TYPE_LISTING_PRICE = "0";
    public static final String INHOUSE_PRICE_TYPE_HANDWORK_PRICE = "1";

    /**
     * 入住类型   0正常    1：自用   2：免费   3：团队  4：长包房  5：钟点房   6：午夜   7：会议
     **/
    public static final String CHECKIN_TYPE_NORMAL = "0";
    public static final String CHECKIN_TYPE_ONESELF= "1";
    public static final String CHECKIN_TYPE_FREE = "2";
    public static final String CHECKIN_TYPE_TEAM = "3";
    public static final String CHECKIN_TYPE_LONG = "4";
    public static final String CHECKIN_TYPE_HOUR = "5";
    public static final String CHECKIN_TYPE_NIGHT = "6";
    public static final String CHECKIN_TYPE_MEETING = "7";

    /**
     * Finds the display name through a chain of equals tests with the literal on the left. Because
     * of that, a null argument raises no exception; like any code outside 0 to 7, it returns the
     * empty string. For example, getCheckinType("6") fails the first seven tests and returns 午夜房,
     * and getCheckinType("8") returns "".
     */
    public static String getCheckinType(String checkinType){
        // Starts as the empty string, so input that matches no branch returns "" rather than null.
        String checkinTypename = "";
            if ("4".equals(checkinType)) {
                checkinTypename = "长包房";
            } else if ("5".equals(checkinType)) {
                checkinTypename = "时租房";
            } else if ("0".equals(checkinType)) {
                checkinTypename = "正常";
            } else if ("2".equals(checkinType)) {
                checkinTypename = "免费";
            } else if ("7".equals(checkinType)) {
                checkinTypename = "会议";
            } else if ("1".equals(checkinType)) {
                checkinTypename = "自用";
            } else if ("3".equals(checkinType)) {
                checkinTypename = "团队";
            } else if ("6".equals(checkinType)) {
                checkinTypename = "午夜房";
            }
            return   checkinTypename;
    }
    /**
     * 客单类型  0住店单  1：联房   2:团队
     **/
    public static final String SEARCH_LOG_TYPE_HOUSE = "0";
    public static final String SEARCH_LOG_TYPE_LINK = "1";
    public static final String SEARCH_LOG_TYPE_TEAM = "2";
    /*
     * Room_list  房间状态筛选项
     * */
    public final static String ROOM_LIST_SCREENING_conditions_all = "0";
    public final static String ROOM_LIST_SCREENING_CONDITIONS_RESERVE = "1";
    public final static String ROOM_LIST_SCREENING_CONDITIONS_LIVE = "2";
    public final static String ROOM_LIST_SCREENING_CONDITIONS_DONE = "3";

    /**
     * 房态
     */
    public static final String ROOM_STATUS_RESV_NO = "0";
    /**
     * Room status shares some values with the ROOM_LIST_SCREENING filter codes but not their
     * meanings: "3" is blank here and done there.
     */
    public static final String ROOM_STATUS_RESV_YES = "1";
    public static final String ROOM_STATUS_LIVE = "2";
    public static final String ROOM_STATUS_BLANK = "3";


    /**
     * 挂账状态
     */

    public static final String ARREAR_STATE_NORMAL = "0";
    /**
     * Arrears states go from normal "0" through press "1" to owe "2".
     */
    public static final String ARREAR_STATE_PRESS = "1";
    public static final String ARREAR_STATE_OWE = "2";



    /**
     * 操作 住店/预订 状态： 1: --预订，2：--住店
     */

    public static final String MODEL_FOR_RESERVE = "1";
    public static final String MODEL_FOR_INHOUSE = "2";

    /**
     * 团队状态  0未到  1：在住  2：已离店
     **/
    public static final String TEAM_STATE_NO_SHOW = "0";
    /**
     * Team states use the same codes as CommonConstants.TEAM_STATE_NO_CHECKIN, CHECKIN and
     * CHECKOUT.
     */
    public static final String TEAM_STATE_CHECK_IN = "1";
    public static final String TEAM_STATE_CHECK_OUT = "2";

    /**
     * 合入  1在住  2已离店
     **/
    public static final String COMBINE_STATE_CHECK_IN = "1";
    public static final String COMBINE_STATE_CHECK_OUT = "2";

    /**
     * 团队费用方式  0：无   1：房费  2：房费+消费
     **/
    public static final String TEAM_FEE_TYPE_NO = "0";
    /**
     * These take the same codes as AccountConstants.TEAM_FEE_TYPE_*.
     */
    public static final String TEAM_FEE_TYPE_ROOM_RATE = "1";
    public static final String TEAM_FEE_TYPE_ROOM_RATE_AND_CONSUME = "2";

    /**
     * Only "1" and "2" are matched. Every other input, including "0", null and unknown codes,
     * falls to the else branch and returns 无; getTeamFeeTypeName("2") returns 房费+消费.
     */
    public static String getTeamFeeTypeName(String teamFeeType){
        // The initial "" is always overwritten, because the else branch covers every case the
        // first two tests miss.
        String name = "";
        if ("1".equals(teamFeeType)) {
            name = "房费";
        } else if ("2".equals(teamFeeType)) {
            name = "房费+消费";
        } else {
            name = "无";
        }
        return name;
    }

}
