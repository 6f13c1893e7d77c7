/*
 * Declarative HTTP client for the remote SMS service, with its base URL read from alarm.sms.url
 * and ALARM_SMS_URL as the fallback. Both calls send the account name and password as the short
 * query parameters u and p.
 */
package com.rentaren.cloud.platform.notify.feign.alarm;

import com.rentaren.cloud.platform.notify.model.MonitorNotifyConstant;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 告警短信发送客户端
 **/
@FeignClient(url = "${alarm.sms.url:" + MonitorNotifyConstant.ALARM_SMS_URL + "}", name = "mySms"
)
public interface AlarmSmsClient {

    /**
     * Sends the content to one mobile number per call and returns the body text, which the caller
     * compares with the success code's string form.
     */
    @GetMapping(value = "/sms")
    String sendSms(@RequestParam(required = true, name = "u") String username,
                   @RequestParam(required = true, name = "p") String password,
                   @RequestParam(required = true, name = "m") String mobile,
                   @RequestParam(required = true, name = "c") String content);

    /**
     * Uses the same credentials as sendSms and returns the raw response text unparsed.
     */
    @GetMapping(value = "/query")
    String querySmsFee(@RequestParam(required = true, name = "u") String username,
                       @RequestParam(required = true, name = "p") String password);

}
