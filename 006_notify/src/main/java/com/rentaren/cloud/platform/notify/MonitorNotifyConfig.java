package com.rentaren.cloud.platform.notify;

import lombok.extern.slf4j.Slf4j;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * 告警通知模块配置，扫描本包下的组件
 **/
@Configuration
@ComponentScan(basePackageClasses = MonitorNotifyConfig.class)
@Slf4j
public class MonitorNotifyConfig {

}
