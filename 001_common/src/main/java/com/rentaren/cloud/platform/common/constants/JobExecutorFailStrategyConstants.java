/*
 * Names the two job failure strategies, each value equal to its field name.
 */
package com.rentaren.cloud.platform.common.constants;

public interface JobExecutorFailStrategyConstants {
	/**
	 * FAIL_ALARM
	 */
	String FAIL_ALARM = "FAIL_ALARM";
	/**
	 * FAIL_RETRY
	 */
	String FAIL_RETRY = "FAIL_RETRY";
}
