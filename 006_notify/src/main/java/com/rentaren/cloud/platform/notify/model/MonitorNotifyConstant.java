/*
 * Default base URLs that the two Feign clients use when no alarm.sms.url or alarm.email.url
 * property is set.
 */
package com.rentaren.cloud.platform.notify.model;

import lombok.Data;

/**
 * 常量
 **/
@Data
public class MonitorNotifyConstant {

    public static final String ALARM_SMS_URL = "https://api.smsbao.com";
    public static final String ALARM_EMAIL_URL = "https://api.sendcloud.net";

}
