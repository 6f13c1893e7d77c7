/*
 * Declarative HTTP client for the remote mail service. Spring builds its implementation, and the
 * base URL comes from the property alarm.email.url, falling back to
 * MonitorNotifyConstant.ALARM_EMAIL_URL when that property is unset.
 */
package com.rentaren.cloud.platform.notify.feign.alarm;

import com.rentaren.cloud.platform.notify.model.MonitorNotifyConstant;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 告警邮件发送客户端
 **/
@FeignClient(url = "${alarm.email.url:" + MonitorNotifyConstant.ALARM_EMAIL_URL + "}", name = "myEmail"
)
public interface AlarmEmailClient {

    /**
     * All five values go out as request parameters. xsmtpapi carries the JSON string holding the
     * recipient and template substitution values, and the raw response body is returned.
     */
    @PostMapping(value = "/apiv2/mail/sendtemplate")
    String sendEmail(@RequestParam(required = true, name = "apiUser") String apiUser,
                     @RequestParam(required = true, name = "apiKey") String apiKey,
                     @RequestParam(required = true, name = "from") String from,
                     @RequestParam(required = true, name = "templateInvokeName") String templateInvokeName,
                     @RequestParam(required = true, name = "xsmtpapi") String xsmtpapi
    );
}
