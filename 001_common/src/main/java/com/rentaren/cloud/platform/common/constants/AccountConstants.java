/*
 * Holds string codes for account records: account types, transfer targets, open or closed state,
 * payment methods, team transfer direction, used-coupon state, team fee scope and breakfast-ticket
 * item codes. Each value is a String compile-time constant, so Java copies it into calling
 * classes, and a changed value only reaches modules recompiled against this class.
 */
package com.rentaren.cloud.platform.common.constants;

public class AccountConstants {

    /**
     * 账户类型   0:标准账    1:团队总账     2:预分配账    3:临时账   4:中介   5:协议单位
     **/
    public static final String ACCOUNT_TYPE_NORMAL = "0";
    public static final String ACCOUNT_TYPE_TEAM_TOTAL = "1";
    public static final String ACCOUNT_TYPE_RESV = "2";
    public static final String ACCOUNT_TYPE_TEMP = "3";
    public static final String ACCOUNT_TYPE_AGENT = "4";
    public static final String ACCOUNT_TYPE_COMPANY = "5";

    /**
     * Transfer codes 1 and 2 match OrderConstants.TRANSFER_TYPE_AGENT and TRANSFER_TYPE_COMPANY.
     * Code 3 is named TRANSFER_TYPE_TRANSFER here and TRANSFER_TYPE_PEOPLE there.
     */
    public final static String TRANSFER_TYPE_AGENT = "1";
    public final static String TRANSFER_TYPE_COMPANY = "2";
    public final static String TRANSFER_TYPE_TRANSFER = "3";

    /**
     * Open is "2" and closed is "1", the reverse of the order the fields are declared in.
     */
    public final static String STATE_NO_CLOSE = "2";
    public final static String STATE_CLOSED = "1";

    /**
     * 支付方式   1:现金    2:银行卡    3:单位转账   4:预收金   5:会员卡   6:支付宝 7:微信    8:美团券 9:佣金转账  10:预授权
     **/
    public static final String PAY_METHOD_CASH = "1";
    public static final String PAY_METHOD_BANKCARD = "2";
    public static final String PAY_METHOD_CHECK = "3";
    public static final String PAY_METHOD_PRE_RECEIVE = "4";
    public static final String PAY_METHOD_MEMBER_CARD = "5";
    public static final String PAY_METHOD_ALI = "6";
    public static final String PAY_METHOD_WX = "7";
    public static final String PAY_METHOD_TICKET = "8";
    public static final String PAY_METHOD_COMMISSION = "9";
    public static final String PAY_METHOD_TRANSFER = "10";
    public static final String PAY_METHOD_PRE_AUTHORIZATION = "10";

    /**
     * 团队操作类型
     */
    /**
     * 转入
     */
    public static final String TEAM_ACCOUNT_TYPE_IN = "1";
    /**
     * 转出
     */
    public static final String TEAM_ACCOUNT_TYPE_OUT = "2";

    /**
     * @描述：已使用优惠券
     */
    public static final String COUPON_STATE_USED = "2";

    /**
     * These are the same codes as InhouseOrderConstants.TEAM_FEE_TYPE_*, which getTeamFeeTypeName
     * there turns into display names.
     */
    public static final String TEAM_FEE_TYPE_NONE = "0";
    public static final String TEAM_FEE_TYPE_ROOM_FEE = "1";
    public static final String TEAM_FEE_TYPE_BUY_FEE = "2";

    //早餐券编码
    public static final String SELL_BREAKFAST_TICKET = "zcq0000sell";
    /**
     * All three breakfast ticket codes start with TYPE_BREAKFAST_TICKET's text, and PRODUCT and
     * SELL each extend it.
     */
    public static final String PRODUCT_BREAKFAST_TICKET = "zcq000000";
    public static final String TYPE_BREAKFAST_TICKET = "zcq0000";


}
