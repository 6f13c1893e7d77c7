/*
 * Gathers string codes shared across the platform: print parameter codes, success flags, checkout
 * time, guest sources, on/off and yes/no states, team and link states, check-in methods, order
 * sources, per-order permissions, constant-table type keys, date and time patterns, role, resource
 * and message codes. Nearly all are String compile-time constants that the compiler copies into
 * callers, so editing one means rebuilding the classes that use it. RESOURCE_CODE_CF is declared
 * as Object, so it is not such a constant, and callers that need a String must cast it.
 */
package com.rentaren.cloud.platform.common.constants;

public class CommonConstants {
    /**
     * 打印参数常量编码
     */
    public static final String PRINT_PARAM_CONSTANT_CODES = "bill,check_bill,deposit_bill,change_room,deposit_account_select,create_member_select," +
            "member_upgrade_select,member_recharge_select,Integral_room_select,deposit_recharge_select,breakfast_card,repair_membercard_select," +
            "owe_account_bill,in_account_bill,extension_bill,temp_account_bill,team_registers_bill";
    //返回成功
    public static final String SUCCESS = "1";
    //失败
    public static final String FAIL = "0";

    //退房时间
    public final static String CHECK_OUT_HOUR = "12:00:00";


    /**
     * TempMember: 临时会员
     */
    public final static String TEMP_MEMBER_TYPE_CODE = "0";

    /**
     * 客源类型
     */
    public static final String GUEST_SOURCE_TYPE_TEMP_MEMBER = "0";

    /**
     * Guest source codes 0 to 3 take the same values as OrderConstants.GUEST_SOURCE_TYPE_NOMAL,
     * MEMBER, UNIT and AGENT.
     */
    public static final String GUEST_SOURCE_TYPE_MEMBER = "1";

    public static final String GUEST_SOURCE_TYPE_UNIT = "2";

    public static final String GUEST_SOURCE_TYPE_INTERMEDIARY = "3";

    /**
     * 状态   1:有效  0：失效（无效）
     **/
    public static final String STATE_EFFECTIVE = "1";
    /**
     * The effective/invalid, enable/disable and yes/no pairs all use "1" for the positive case and
     * "0" for the negative, so their values are interchangeable.
     */
    public static final String STATE_INVALID = "0";

    /**
     * 状态 1:启用，0:禁用
     */
    public static final String STATE_ENABLE = "1";
    public static final String STATE_DISABLE = "0";

    /**
     * STATE_NORMAL has the same value, "1", as STATE_EFFECTIVE, STATE_ENABLE and
     * ROLE_STATUS_NORMAL.
     */
    public static final String STATE_NORMAL = "1";

    /**
     * 是否  0否   1是
     */
    public static final String STATE_YES = "1";
    public static final String STATE_NO = "0";

    /**
     * 团队状态  0：未入住  1：入住   2：离店
     **/
    public static final String TEAM_STATE_NO_CHECKIN = "0";
    /**
     * These take the same codes 0 to 2 as InhouseOrderConstants.TEAM_STATE_NO_SHOW, CHECK_IN and
     * CHECK_OUT.
     */
    public static final String TEAM_STATE_CHECKIN = "1";
    public static final String TEAM_STATE_CHECKOUT = "2";

    /**
     * 客单关联状态   1入住  2 离店
     **/
    public static final String LINK_STATE_CHECKIN = "1";
    /**
     * Link state has no 0 value. It uses 1 and 2, the same codes as
     * InhouseOrderConstants.COMBINE_STATE_*.
     */
    public static final String LINK_STATE_CHECKOUT = "2";


    /**
     * 入住方式 0:日房 1:钟点房  2:夜房
     */
    public static final String CHECKIN_METHOD_DAY = "0";
    /**
     * Check-in method is a separate scale from check-in type: an hour room is "1" here but "5" in
     * InhouseOrderConstants.CHECKIN_TYPE_HOUR.
     */
    public static final String CHECKIN_METHOD_HOUR = "1";
    public static final String CHECKIN_METHOD_NIGHT = "2";

    /**
     * 订单来源 枚举
     */
    public static final String STEPIN_ORDER = "1";
    /**
     * Order source codes run without gaps from "1" to "20". Where a channel has both payment and
     * prepay variants, they take adjacent codes with payment first, for example 11 and 12.
     */
    public static final String STAGE_ORDER = "2";
    public static final String WECHAT_PAYMENT_ORDER = "3";
    public static final String WECHAT_PREPAY_ORDER = "4";
    public static final String OFFICIA_ORDER = "5";
    public static final String FLYPIG_ORDER = "6";
    public static final String QUNAR_PAYMENT_ORDER = "7";
    public static final String QUNAR_PREPAY_ORDER = "8";
    public static final String ELONG_PAYMENT_ORDER = "9";
    public static final String ELONG_PREPAY_ORDER = "10";
    public static final String CTRIP_PAYMENT_ORDER = "11";
    public static final String CTRIP_PREPAY_ORDER = "12";
    public static final String CENTRE_ORDER = "13";
    public static final String POINT_ROOM_ORDER = "14";
    public static final String TAXI_ORDER = "15";
    public static final String MARKETING_DEPARTMENT_ORDER = "16";
    public static final String PHONE_ORDER = "17";
    public static final String OTHER_ORDER = "18";
    public static final String MT_PAYMENT_ORDER = "19";
    public static final String MT_PREPAY_ORDER = "20";

    /**
     * 可延住<br />
     * 换房<br />
     * 调整价格<br />
     * 联房<br />
     * 加入团队<br />
     * 是否允许0消费离店 <br />
     * 是否允许 修改入住 <br />
     * 是否允许修改来源 <br />
     * 是否允许动态价改价 <br />
     */
    public static final String CONTINUE_ON = "1";
    /**
     * Permission codes follow the javadoc list order, from 1 for extending a stay to 9 for
     * changing a dynamic price.
     */
    public static final String ROOM_CHANGE = "2";
    public static final String CHANGE_PRICE = "3";
    public static final String UNITE_ROOM = "4";
    public static final String ADD_TEAM = "5";
    public static final String ZERO_CHECKOUT = "6";
    public static final String CHANGE_CHECKIN = "7";
    public static final String CHANGE_GUEST_SOURCE = "8";
    public static final String CHANGE_ROOM_PRICE_ACTIVITY = "9";


    /**
     * kefang_base_data.kefang_constant 表中数据
     **/
    public static final String CONSTANT_TYPE_TYPE_MEMBER_SOURCE = "member_source";
    /**
     * Type keys for the constant table named above. They mix lower snake case with bizType,
     * bankType and BWART, and Java string comparison keeps those cases distinct.
     */
    public static final String CONSTANT_TYPE_ROOM_STATUS = "room_status";
    public static final String CONSTANT_TYPE_CLASSES_MODE = "classes_mode";
    public static final String CONSTANT_TYPE_PAY_WAY = "pay_way";
    public static final String CONSTANT_TYPE_BOOK_CHANNEL = "book_channel";
    public static final String CONSTANT_TYPE_ORDER_SOURCE = "order_source";
    public static final String CONSTANT_TYPE_CERT_TYPE = "cert_type";
    public static final String CONSTANT_TYPE_PRINT_SELECT = "print_select";
    public static final String CONSTANT_TYPE_PRINT_SET = "print_set";
    //设置
    public static final String CONSTANT_TYPE_STAGE_SET = "stage_set";
    public static final String CONSTANT_TYPE_GROUP_SET = "group_set";
    public static final String CONSTANT_TYPE_SERVICE_SIGN = "service_sign";
    // 入住方式（正常 、免费、会议、自用、长包房、钟点房、午夜房 ） 没有团队
    public static final String CONSTANT_TYPE_CHECKIN_WAY = "checkin_way";
    public static final String CONSTANT_TYPE_CHECKIN_TYPE = "checkin_type";
    public static final String CONSTANT_TYPE_RESERVEORDER_STATUS = "reserveorder_status";

    // 客户类型
    public static final String CONSTANT_TYPE_CUSTOMERS_TYPE = "customers_type";

    public static final String CONSTANT_TYPE_BWART = "BWART";

    //性别
    public static final String CONSTANT_TYPE_SEX = "sex";

    // 房间状态
    public static final String CONSTANT_TYPE_SHOTGUN_HOUSE_STATUS = "shotgun_house_status";

    // 订单入住方式
    public static final String CONSTANT_TYPE_ORDER_TYPE = "order_type";
    // 账户类别
    public static final String CONSTANT_TYPE_ACCOUNT_STATUS = "account_status";
    public static final String CONSTANT_TYPE_BIZTYPE = "bizType";

    //通过身份证开卡类型
    public static final String CONSTANT_TYPE_CERTNUMBER = "user_open_one";
    public static final String CONSTANT_TYPE_DIRTY_ROOM = "call_checkin_dirtyroom";

    //银行类型
    public final static String BANK_TYPE = "bankType";

    public static final String CONSTANT_TYPE_ANTO_CANCEL = "anto_cancel";

    //续住时长
    public static final String CONSTANT_TYPE_CONTINUE_TIME = "continue_time";

    //钟点房离店提醒
    public static final String HOUR_CHECKOUT_TIME_CALL = "hourroom_checkout_call_time";

    //清洁卡
    public static final String CONSTANT_TYPE_CLEAN_CARD = "cancel_clean_card";


    /**
     * 时间格式
     */

    public final static String DATETIME_FORMATE = "yyyy-MM-dd HH:mm:ss";
    /**
     * The patterns use 24-hour HH, so noon formats as "12:00" and midnight as "00:00".
     */
    public final static String DATETIME_NOSECOND_FORMATE = "yyyy-MM-dd HH:mm";
    public final static String DATE_FORMATE = "yyyy-MM-dd";
    /**
     * TIME_DB_FORMATE adds one fractional-second field after the seconds. The other time pattern
     * stops at seconds.
     */
    public final static String TIME_DB_FORMATE = "HH:mm:ss.S";
    /**
     * CHECK_OUT_HOUR, "12:00:00", is written in this HH:mm:ss pattern.
     */
    public final static String TIME_FORMATE = "HH:mm:ss";
    /**
     * KEFANGBA_CODE and KEFANGBA_NAME form a code and display-name pair.
     */
    public static final String KEFANGBA_CODE = "KEFANGBA";
    public static final String KEFANGBA_NAME = "客房吧";


    /**
     * 角色编码
     */
    public static final String ROLE_REPAIRMAN = "00001"; // 维修员
    /**
     * Role codes are five-digit zero-padded strings, so "00003" is not equal to "3" under
     * String.equals.
     */
    public static final String ROLE_SERVICE = "00002";// 客服
    public static final String ROLE_SHOPKEEPER = "00003"; // 店长
    public static final String ROLE_SALESPERSON = "00004"; // 销售员
    public static final String ROLE_RECEPTION = "00005"; // 前台
    public static final String ROLE_ROOM = "00006";// 客房
    public static final String ROLE_MONEY = "00007";   //金库
    public static final String ROLE_STOREHOUSE = "00008"; //仓库

    /**
     * 客房吧资源编码
     */
    public static final Object RESOURCE_CODE_CF = "C000060904";

    /**
     * 查房通过
     */
    public static final String ROOM_CHECK_OK = "2";

    /**
     * 订单消息资源编码
     */
    public static final String RESOURCE_CODE_ORDER_MESSAGE = "C000061601";
    /**
     * 房态消息资源编码
     */
    public static final String RESOURCE_CODE_ROOM_MESSAGE = "C000061602";
    /**
     * 物业消息资源编码
     */
    public static final String RESOURCE_CODE_PROPERTY_MESSAGE = "C000061603";
    /**
     * 商城消息资源编码
     */
    public static final String RESOURCE_CODE_SHOP_MESSAGE = "C000061604";

    /**
     * Has the same value, "1", as STATE_NORMAL.
     */
    public static final String ROLE_STATUS_NORMAL = "1";

    /**
     * 消息类型
     */
    public static final String MESSAGE_TYPE_ORDER = "1";
    /**
     * Message types 1 to 4 are listed in the same order as the message resource codes above:
     * order, room, property, shop.
     */
    public static final String MESSAGE_TYPE_ROOM = "2";
    public static final String MESSAGE_TYPE_PROPERTY = "3";
    public static final String MESSAGE_TYPE_SHOP = "4";


    /**
     * 系统标识
     */
    public static final String CLIENT_IDENTITY_YDFW = "YDFW"; // 门户


}
