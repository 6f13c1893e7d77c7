package com.rentaren.cloud.platform.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A host of the platform starters: rooms through the SQL guard and the read/write routing, files on
 * COS, alarms, track ids in the log.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
