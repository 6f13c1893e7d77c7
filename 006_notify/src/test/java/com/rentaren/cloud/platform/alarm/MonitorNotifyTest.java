/*
 * Starts a non-web context for each test, with a chosen profile and phone list, and checks what
 * MonitorNotifyUtils sends to the SMS and mail servers on local ports. What was sent is read back
 * from each server's /outbox. Every message includes a random mark unique to the test instance, so
 * filtering on it ignores messages left by earlier runs or tests. The outboxes are read only after
 * the try-with-resources block has closed the context.
 */
package com.rentaren.cloud.platform.alarm;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentaren.cloud.platform.notify.utils.MonitorNotifyUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.client.RestTemplate;

/**
 * Runs against the SMS and mail stand-ins (stubs/sms.py, stubs/mail.py) that bin/services.sh starts.
 */
@ExtendWith(OutputCaptureExtension.class)
class MonitorNotifyTest {

    private static final String SMS = "http://127.0.0.1:18081";
    private static final String MAIL = "http://127.0.0.1:18082";

    /**
     * A new value for each test instance, because JUnit creates one instance per test method.
     */
    private final String mark = UUID.randomUUID().toString();

    /**
     * The profile selects the sending behaviour, and phones is the comma-separated list bound to
     * alarm.sms.phones.
     */
    private static ConfigurableApplicationContext start(String profile, String phones) {
        return new SpringApplicationBuilder(AlarmTestApplication.class).web(WebApplicationType.NONE).profiles(profile)
                .properties("alarm.sms.url=" + SMS, "alarm.email.url=" + MAIL,
                        "alarm.sms.username=hotel", "alarm.sms.password=sms-pass", "alarm.sms.phones=" + phones,
                        "alarm.email.apiUser=hotel", "alarm.email.apiKey=mail-key", "alarm.email.from=alarm@hotel.test",
                        "alarm.email.to=ops@hotel.test,boss@hotel.test")
                .run();
    }

    /**
     * The outbox returns one JSON message per line; a null body gives an empty list.
     */
    private static List<JSONObject> outbox(String server, String mark) {
        String lines = new RestTemplate().getForObject(server + "/outbox", String.class);
        return Arrays.stream(lines == null ? new String[0] : lines.split("\n")).filter(line -> line.contains(mark))
                .map(JSON::parseObject).collect(Collectors.toList());
    }

    private List<String> smsPhones() {
        return outbox(SMS, mark).stream().map(m -> m.getString("mobile") + ":" + m.getString("content")).collect(Collectors.toList());
    }

    private List<String> mails() {
        // Each entry joins the recipient with the %e% and %hotelCode% substitutions. The tests
        // expect %e% to be the profile name, and %hotelCode% to be null for the error mail.
        return outbox(MAIL, mark).stream().map(m -> m.getString("to") + ":" + m.getJSONObject("sub").getString("%e%") + "/" + m.getJSONObject("sub").getString("%hotelCode%")).collect(Collectors.toList());
    }

    @Test
    void inProdAnErrorGoesBySmsToEachPhoneAndByMailToEachAddress() {
        try (ConfigurableApplicationContext context = start("prod", "13800000001,13800000002")) {
            context.getBean(MonitorNotifyUtils.class).notifyError("库存告警 " + mark, "tpl-" + mark);
        }
        // In prod, each phone gets one SMS in list order and each address gets one mail, and the
        // mail uses the given template name.
        assertThat(smsPhones()).containsExactly("13800000001:库存告警 " + mark, "13800000002:库存告警 " + mark);
        assertThat(mails()).containsExactly("ops@hotel.test:prod/null", "boss@hotel.test:prod/null");
        assertEquals("tpl-" + mark, outbox(MAIL, mark).get(0).getString("template"));
    }

    @Test
    void outsideProdOnlyTheErrorMailIsSent() {
        try (ConfigurableApplicationContext context = start("test", "13800000001")) {
            MonitorNotifyUtils notify = context.getBean(MonitorNotifyUtils.class);
            notify.notifyError("库存告警 " + mark, "tpl-" + mark);
            notify.sendEmail("H-" + mark, "tpl-" + mark);
            notify.sendMessage("短信 " + mark);
        }
        // Outside prod, no SMS is sent at all, and the hotel mail and the plain message also send
        // nothing; only the error mail's two messages appear.
        assertThat(smsPhones()).isEmpty();
        assertThat(mails()).containsExactly("ops@hotel.test:test/null", "boss@hotel.test:test/null");
    }

    @Test
    void inProdTheHotelMailCarriesTheHotelCodeAndAFailedPhoneDoesNotStopTheNext(CapturedOutput output) {
        // The empty entry between the commas fails and is logged with result 1, and the phone
        // after it still receives its message.
        try (ConfigurableApplicationContext context = start("prod", "13800000001,,13800000002")) {
            MonitorNotifyUtils notify = context.getBean(MonitorNotifyUtils.class);
            notify.sendEmail("H-" + mark, "tpl-" + mark);
            notify.sendMessage("短信 " + mark);
        }
        assertThat(mails()).containsExactly("ops@hotel.test:prod/H-" + mark, "boss@hotel.test:prod/H-" + mark);
        assertThat(smsPhones()).containsExactly("13800000001:短信 " + mark, "13800000002:短信 " + mark);
        assertThat(output.getOut()).contains("告警短信失败！ reuslt:1");
    }
}
