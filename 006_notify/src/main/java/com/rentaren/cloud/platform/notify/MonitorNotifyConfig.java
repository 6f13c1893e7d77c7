package com.rentaren.cloud.platform.notify;

import com.rentaren.cloud.platform.notify.feign.alarm.AlarmEmailClient;
import com.rentaren.cloud.platform.notify.feign.alarm.AlarmSmsClient;

import lombok.extern.slf4j.Slf4j;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * 告警通知模块配置，扫描本包下的组件
 **/
@Configuration
@ComponentScan(basePackageClasses = MonitorNotifyConfig.class)
@EnableFeignClients(clients = {AlarmEmailClient.class, AlarmSmsClient.class})
@Slf4j
public class MonitorNotifyConfig {

}
