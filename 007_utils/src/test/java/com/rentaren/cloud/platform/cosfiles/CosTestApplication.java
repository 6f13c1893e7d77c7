/*
 * Empty Spring Boot application that gives QCloudCosUtilsTest its configuration root.
 */
package com.rentaren.cloud.platform.cosfiles;

import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CosTestApplication {
}
