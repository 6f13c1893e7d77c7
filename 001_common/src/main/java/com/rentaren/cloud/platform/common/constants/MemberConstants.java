/*
 * Defines member task type codes 1 to 4: a check on the end date, a check at midnight, and an
 * advance-notice variant of each.
 */
package com.rentaren.cloud.platform.common.constants;

public class MemberConstants {
    /**
     * 任务类型 1-是否到期日 2-是否0点 3-到期提前通知 4-0点提前通知
     */
    public static final String MEMBER_TASK_TYPE_END_TIME = "1";
    public static final String MEMBER_TASK_TYPE_ZERO_TIME = "2";
    public static final String MEMBER_TASK_TYPE_END_TIME_ADVANCE_NOTICE = "3";
    public static final String MEMBER_TASK_TYPE_ZERO_TIME_ADVANCE_NOTICE = "4";


}
