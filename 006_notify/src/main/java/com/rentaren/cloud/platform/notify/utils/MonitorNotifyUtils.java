package com.rentaren.cloud.platform.notify.utils;

/**
 * 告警通知工具
 **/
public interface MonitorNotifyUtils {

    /**
     * 发送错误告警
     *
     * @param content 告警内容
     */
    void notifyError(String content, String templateInvokeName);

    /**
     * 发送邮件（暂时只用于正式环境警告提醒）
     *
     * @param hotelCode 酒店编码
     */
    void sendEmail(String hotelCode, String templateInvokeName);

    /**
     * 发送信息
     */
    void sendMessage(String content);

}
