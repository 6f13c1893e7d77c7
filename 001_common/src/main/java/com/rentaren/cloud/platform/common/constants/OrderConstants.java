/*
 * Holds string codes for guest orders: order type, transfer target, order state, checkout state,
 * guest source, check-in type, check-in method, and three text status names. Most numeric codes
 * repeat values that InhouseOrderConstants, CommonConstants or AccountConstants define under other
 * names, so changing one here leaves the others as they are.
 */
package com.rentaren.cloud.platform.common.constants;

public class OrderConstants {
    /**
     * 客单类型  0住店单  1：联房   2:团队
     **/
    public static final String ORDER_TYPE_NORMAL = "0";
    public static final String ORDER_TYPE_COMBINE = "1";
    public static final String ORDER_TYPE_TEAM = "2";


    /**
     * 转账类型 1--中介 2--协议单位 3--个人
     **/
    public static final String TRANSFER_TYPE_AGENT = "1";
    /**
     * Codes 1 and 2 equal AccountConstants.TRANSFER_TYPE_AGENT and TRANSFER_TYPE_COMPANY. Code 3
     * is a person here and TRANSFER_TYPE_TRANSFER there.
     */
    public static final String TRANSFER_TYPE_COMPANY = "2";
    public static final String TRANSFER_TYPE_PEOPLE = "3";


    /**
     * 客单状态  1:在住  2：已离店
     **/
    public static final String ORDER_STATE_INHOUSE = "1";
    public static final String ORDER_STATE_CHECKOUT = "2";


    /**
     * 离店状态  1:暂存 2：结账
     **/
    public static final String CHECKOUT_STATE_TEMP = "1";
    public static final String CHECKOUT_STATE_RECLOSE = "2";

    /**
     * 客源类型
     */
    public static final String GUEST_SOURCE_TYPE_NOMAL = "0";
    public static final String GUEST_SOURCE_TYPE_MEMBER = "1";
    public static final String GUEST_SOURCE_TYPE_UNIT = "2";
    public static final String GUEST_SOURCE_TYPE_AGENT = "3";


    /**
     * 入住状态   0正常    1：自用   2：免费   3：团队  4：长包房  5：钟点房   6：午夜   7：会议
     **/
    public static final String CHECKIN_TYPE_NORMAL = "0";
    /**
     * Check-in types 0 to 7 form the scale that InhouseOrderConstants.getCheckinType turns into
     * display names.
     */
    public static final String CHECKIN_TYPE_SELF_USE = "1";
    public static final String CHECKIN_TYPE_FREE = "2";
    public static final String CHECKIN_TYPE_TEAM = "3";
    public static final String CHECKIN_TYPE_LONG_TERM = "4";
    public static final String CHECKIN_TYPE_HOUR = "5";
    public static final String CHECKIN_TYPE_MIDNIGHT = "6";
    public static final String CHECKIN_TYPE_MEETING = "7";


    /**
     * 入住方式 0:日房 1:钟点房  2:夜房
     */
    public static final String CHECKIN_METHOD_DAY = "0";
    public static final String CHECKIN_METHOD_HOUR = "1";
    public static final String CHECKIN_METHOD_MIDNIGHT = "2";

    /**
     * Unlike the numeric codes, these status values are mixed-case words, and String.equals on
     * them is case-sensitive.
     */
    public static final String ZH_STATUS_INHOUSE="InHouse";
    public static final String ZH_STATUS_CHECKEDOUT="CheckedOut";
    public static final String ZH_STATUS_NOSHOW="NoShow";
}
