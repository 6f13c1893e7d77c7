/*
 * Sends alarms by SMS and templated email through the two Feign clients, using credentials and
 * recipient lists injected from alarm.* properties. The active Spring profiles steer the work: SMS
 * and the hotel email go out only when a profile equals prod, and the joined profile list is
 * passed to the mail template as %e%. Both email paths end in the private sendEmail, which sends
 * one request per recipient.
 */
package com.rentaren.cloud.platform.notify.utils;

import com.alibaba.fastjson.JSON;
import com.rentaren.cloud.platform.common.ResultCode;
import com.rentaren.cloud.platform.notify.feign.alarm.AlarmEmailClient;
import com.rentaren.cloud.platform.notify.feign.alarm.AlarmSmsClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 告警通知工具实现
 **/
@Slf4j
@Component
public class MonitorNotifyUtilsImpl implements MonitorNotifyUtils {

    @Autowired
    private AlarmEmailClient alarmEmailClient;
    @Autowired
    private AlarmSmsClient alarmSmsClient;
    @Autowired
    private Environment environment;

    /**
     * None of these placeholders has a default, so startup fails if a property is missing.
     */
    @Value("${alarm.sms.username}")
    private String smsUsername;
    @Value("${alarm.sms.password}")
    private String smsPassword;
    /**
     * Comma-separated list, and each entry gets its own SMS.
     */
    @Value("${alarm.sms.phones}")
    private String smsPhones;

    @Value("${alarm.email.apiUser}")
    private String emailApiUser;
    @Value("${alarm.email.apiKey}")
    private String emailApiKey;
    @Value("${alarm.email.from}")
    private String emailFrom;
    /**
     * Comma-separated list, split by the private sendEmail into one request per address.
     */
    @Value("${alarm.email.to}")
    private String emailTo;

    /**
     * 发送告警信息
     *
     * @param content 告警内容
     */
    @Override
    public void notifyError(String content, String templateInvokeName) {
        // SMS goes first, so an exception from it skips the email, and the catch keeps every
        // failure from reaching the caller.
        try {
            // Profiles {"prod","db"} give "prod,db", and no active profile gives an empty string.
            String currentEnvironment = String.join(",", environment.getActiveProfiles());
            this.sendMessage(content);
            Map<String, Object> emailSubParam = new HashMap<>(10);
            // Substitution values are one-element arrays. This email is sent in every environment,
            // unlike the SMS and the hotel email.
            emailSubParam.put("%e%", new String[]{currentEnvironment});
            this.sendEmail(emailSubParam, templateInvokeName);
        } catch (Exception e) {
            log.error(" 发送告警短信失败！ ", e);
        }
    }

    @Override
    public void sendEmail(String hotelCode, String templateInvokeName) {
        try {
            // True when any active profile equals prod ignoring case, e.g. {"PROD","db"}.
            boolean isProd = Arrays.stream(environment.getActiveProfiles()).
                    anyMatch(env -> ("prod".equalsIgnoreCase(env)));
            // 非正式环境不发送邮件
            String currentEnvironment = String.join(",", environment.getActiveProfiles());
            if (isProd) {
                Map<String, Object> emailSubParam = new HashMap<>(10);
                emailSubParam.put("%e%", new String[]{currentEnvironment});
                // Joining a single value returns it unchanged, so "H001" stays "H001".
                emailSubParam.put("%hotelCode%", new String[]{String.join(",", hotelCode)});
                this.sendEmail(emailSubParam, templateInvokeName);
            }
        } catch (Exception e) {
            log.error(" 发送告警短信失败！ ", e);
        }
    }

    /**
     * Each recipient gets its own call with a one-element to array and the shared sub map, so
     * emailTo "a,b" makes two requests. An exception stops the loop, leaves later recipients
     * unsent and is caught by the public caller.
     */
    private void sendEmail(Map<String, Object> emailSubParam, String templateInvokeName) {
        for (String to : emailTo.split(",")) {
            Map<String, Object> emailParam = new HashMap<>(10);
            emailParam.put("to", new String[]{to});
            emailParam.put("sub", emailSubParam);
            // The JSON with keys to and sub becomes the xsmtpapi parameter.
            String xsmtApi = JSON.toJSONString(emailParam);
            String emailResult = alarmEmailClient.sendEmail(emailApiUser, emailApiKey, emailFrom, templateInvokeName, xsmtApi);
            if (StringUtils.isNotBlank(emailResult)) {
                log.info(" mailResult: " + emailResult);
            }
        }
    }

    @Override
    public void sendMessage(String content) {
        // Same prod test as the hotel email.
        boolean isProd = Arrays.stream(environment.getActiveProfiles()).
                anyMatch(env -> ("prod".equalsIgnoreCase(env)));
        if (isProd) {
            // 仅限正式环境
            String[] phoneArray = smsPhones.split(",");
            for (String phone : phoneArray) {
                // There is no catch here, so a client exception ends the loop and reaches the
                // caller; notifyError catches it.
                String result = alarmSmsClient.sendSms(smsUsername, smsPassword, phone, content);
                // Any body other than the success code's text is logged, and the loop moves on to
                // the next number.
                if (!result.equals(ResultCode.SUCCESS.getCode() + "")) {
                    log.error(" 告警短信失败！ reuslt:" + result);
                }
            }
        }
    }
}
