/*
 * Collects system-wide codes used in hotel records: success and yes/no flags, system creator
 * names, room-status codes and their display colours, room-stay kinds, settings keys, guest,
 * order, account and public-pay types, report periods, and payment and settlement states. Most are
 * digit strings whose meaning depends on the group. The room-status codes here are digits ("0" to
 * "4"), not the two-letter codes in RoomConstants, so values from the two classes are not
 * interchangeable.
 */
package com.rentaren.cloud.platform.common.constants;

/**
 * 系统记录专用
 *
 */
public class SysHotelConstants {
    /*************************系统默认**************************************/
    public final static int IS_SUCCESS=0;
    /**
     * IS_SUCCESS is the int 0 and STR_SUCCESS is the string "0". Use whichever matches the type of
     * the field being compared.
     */
    public final static String STR_SUCCESS="0";//0-成功,1-异常
    /**
     * Yes/no flags are "1" and "0" strings, not booleans.
     */
    public final static String IS_YES="1";
    public final static String IS_NO="0";
    /**
     * sys创建人
     */
    public static final String SYS_CREATOR = "sys";
    /**
     *自动计费创建人
     */
    public static final String SYS_AUTO_ACCOUNT_CREATOR = "自动计费";
    /**
     * The Chinese creator names let records made by automatic charging or night-audit charging be
     * told apart from the generic "sys" creator.
     */
    public static final String SYS_NIGHT_AUTH_CREATOR = "夜审计费";
    /**
     * Group flags follow the same "0"/"1" pattern as IS_NO/IS_YES.
     */
    public static final String IS_NO_GROUP="0";//分组房没调整
    /**
     * The group flag "1" marks the adjusted case, the opposite of IS_NO_GROUP.
     */
    public static final String IS_GROUP="1";
    /**
     * 住脏
     */
    public static final String STATE_IN_DIRTY = "0";

    /**
     * 住净
     */
    public static final String STATE_IN_CLEAN = "3";

    /**
     * 空脏
     */
    public static final String STATE_EMPTY_DIRTY = "2";

    /**
     * 空净
     */
    public static final String STATE_EMPTY_CLEAN = "1";

    /**
     * 维修
     */
    public static final String STATE_REPAIR = "4";

    /**
     * 住脏
     */
    public static final String STATE_IN_DIRTY_COLOR = "#C9A063";

    /**
     * 住净
     */
    public static final String STATE_IN_CLEAN_COLOR = "#10A0FF";

    /**
     * 空脏
     */
    public static final String STATE_EMPTY_DIRTY_COLOR = "#FABE3C";

    /**
     * 空净
     */
    public static final String STATE_EMPTY_CLEAN_COLOR = "#8FC31F";

    /**
     * 维修
     */
    public static final String STATE_REPAIR_COLOR = "#7A6A56";

     /**
     * 一天房
     */
     public static final String ONE_DAY_ROOM = "0";
     /**
     * 钟点房
     */
     public static final String HOUR_ROOM = "1";
     /**
     * 过夜房
     */
     public static final String MIDNIGHT_ROOM = "2";
     /**
     * 手工房
     */
     public static final String HANDWORK_ROOM = "3";
    /**
     * 会员默认离店时间
     */
    public static final String MEMBER_OUT_TIME="12:00";
    /**
     * 班制设置
     */
    public static final String CLASSES_MODE = "classes_mode";

    /**
     * 应收金额设置
     */
    public static final String CLASSES_SHOULD_COLLECT = "should_collect";
    /**
     * 备用金设置
     */
    public static final String CLASSES_READY_MONEY = "ready_money";
    /**
     * 小票类型设置
     */
    public static final String BILL_TYPE = "bill_type";

    /**
     * 账单业务类型
     */
    public static final String bizType = "bizType";

    /**
     * A4
     */
    public static final String BILL_A4 = "1";

    /**
     * 阶段设置
     */
    public static final String STAGE_SET = "stage_set";

    /**
     * 打印机设置
     */
    public static final String PRINT_SELECT = "print_select";

    /**
     * PRINT_SET is a separate settings key from PRINT_SELECT, so the two are stored and read under
     * different names.
     */
    public static final String PRINT_SET = "print_set";

    /**
     * 夜审结束时间
     */
    public static final String NIGHT_AUDITOR_END = "23:59:59";
    //住客类型 夜审
    public static final String CHECK_IN_NIGHT = "2";
    /**
     * The guest types are "0" for no account, "1" for checked in and "2" for night audit, the last
     * one declared first.
     */
    public static final String NO_ACCOUNT = "0";
    /**
     * Checked-in guests use "1", the same digit as IS_YES.
     */
    public static final String CHECK_IN = "1";

    /**
     * 账单关联订单类型
     */
    public static final String ORDER_COMMON = "0";
    /**
     * An order linked to a bill uses "0" for a plain order, "1" for a multi-room order and "2" for
     * a team.
     */
    public static final String ORDER_MORE = "1";
    /**
     * The team order type is "2" here, while the team account type below is "1", so keep the two
     * apart.
     */
    public static final String ORDER_TEAM = "2";
    /**
     * 账单类型
     */
    public static final String ACCOUNT_COMMON = "0";
    /**
     * Account type "2" is a booking account, separate from the plain "0" and team "1" accounts.
     */
    public static final String ACCOUNT_TEAM = "1";
    /**
     * The booking account code "2" can only be read correctly next to the account-type field.
     */
    public static final String ACCOUNT_BOOK = "2";
    /**
     * 公付模式
     */
    public static final String NO_PUBLIC_PAY = "0";
    /**
     * The public-pay modes go from "0" for none, to "1" for room charges only, to "2" for all
     * charges.
     */
    public static final String PUBLIC_PAY_ROOM = "1";
    /**
     * Mode "2" widens public payment from room charges to all charges.
     */
    public static final String PUBLIC_PAY_ALL = "2";

    /**
     * Creating an account is "0" and ending it is "1".
     */
    public static final String CREATE_ACCOUNTL = "0";
    /**
     * The end-account code "1" is the same digit as ACCOUNT_STATE_NOEND below, but it belongs to a
     * different field.
     */
    public static final String END_ACCOUNTL = "1";
    //报表
    /**
     * 今日报表
     */
    public static final String REPORT_TODAY = "1";
    /**
     * 月度报表
     */
    public static final String REPORT_MONTH = "2";
    /**
     * 往期月度报表
     */
    public static final String REPORT_OLD_MONTH = "3";
    /**
     * 往期年度报表
     */
    public static final String  REPORT_OLD_YEAR="4";
    /**
     * 年度报表
     */
    public static final String  REPORT_YEAR="5";

    /**
     * Pay is "-1" and buy is "1", which look like opposite signs; a "0" matches neither.
     */
    public static final String IS_PAY="-1";
    /**
     * Buy is the positive "1", matching IS_YES.
     */
    public static final String IS_BUY="1";

    //付款方式
    public static final String CASH_PAY="1";//现金
    /**
     * The bank payment code "2" follows cash "1".
     */
    public static final String BANK_PAY="2";

    //结账方式
    public static final String ACCOUNT_STATE_END="2";//已结账
    /**
     * Settled is "2" and unsettled is "1", so "1" here means not settled, unlike IS_YES.
     */
    public static final String ACCOUNT_STATE_NOEND="1";//未结账

}
