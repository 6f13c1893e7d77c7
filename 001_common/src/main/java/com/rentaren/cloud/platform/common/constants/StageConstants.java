/*
 * Lists the stage settings, each with a lookup code, a settings type and a default value held as a
 * string.
 */
package com.rentaren.cloud.platform.common.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Every entry has the type "stage_set", the same text as SysHotelConstants.STAGE_SET. Defaults are
 * mostly "0" switches; a few are minutes or clock times.
 */
public enum StageConstants {
    OPEN_BUSINESS("open_business", "stage_set", "0"),//开业日期设置
    USER_OPEN_ONE("user_open_one", "stage_set", "0"),//批量操作单系列房间时是否验证挂账单
    ANTO_CANCEL("anto_cancel", "stage_set", "0"),//是否自动取消预订单
    CHECKOUT_CLEAN_CARD("checkout_clean_card", "stage_set", "0"),//办理退宿时是否清除房卡
    CALL_CHECKIN_DIRTYROOM("call_checkin_dirtyroom", "stage_set", "0"),//排房建单验证房间状态
    CALL_CASHPLEDGE("call_cashpledge", "stage_set", "0"),//办理入住时押金验证
    /**
     * The default is a plain number kept as a string, "30", so readers must parse it rather than
     * treat it as a flag.
     */
    HOURROOM_CHECKOUT_CALL_TIME("hourroom_checkout_call_time", "stage_set", "30"),//钟点房退房提醒时间
    ANTO_NOSHOW("anto_noshow", "stage_set", "0"),//是否自动标记NO-SHOW
    ANTO_CHARGING("anto_charging", "stage_set", "0"),//是否自动计费
    /**
     * Time defaults use the HH:mm form, such as "17:00" here and "06:00" below.
     */
    CONTINUE_TIME("continue_time", "stage_set", "17:00"),//续住时间
    SPECIAL_ROOM("special_room", "stage_set", "06:00"),//特殊房时间
    WX_ALI_RETREAT("wx_ali_retreat", "stage_set", "0"),//微信支付宝退款
    BANK_RETREAT("bank_retreat", "stage_set", "0"),//银行卡退款
    NOSELF_ADD_POINT("noself_add_point", "stage_set", "0"),//自助入住赠送积分
    IS_AUTO_FEE("is_auto_fee", "stage_set", "0"),//是否智能按房定价
    /**
     * The code "room_check" does not follow the constant name, so look it up by code, not by
     * name().
     */
    IS_CHECK_ROOM("room_check", "stage_set", "0");//查房开关

    private String code;
    private String type;
    private String defaultValue;


    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so a setter changes the value for every user in
     * the JVM. The lookup map keeps the key it was given at class load, so a changed code no
     * longer matches it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    StageConstants(String code, String type, String defaultValue) {
        this.code = code;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    /**
     * Maps each code string to its constant. It is filled once during class initialization and has
     * no accessor in this enum.
     */
    private static final Map<String, StageConstants> lookup = new HashMap<>();

    static {
        // Codes are distinct, so every entry is kept; a repeated code would replace the earlier
        // entry in the map.
        for (StageConstants code : StageConstants.values()) {
            lookup.put(code.getCode(), code);
        }
    }
}
