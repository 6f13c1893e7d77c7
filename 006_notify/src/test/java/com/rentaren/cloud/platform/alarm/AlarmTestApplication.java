/*
 * Empty Spring Boot application that MonitorNotifyTest starts its contexts from.
 */
package com.rentaren.cloud.platform.alarm;

import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class AlarmTestApplication {
}
