/*
 * Lists ten job routing strategy names. As interface fields they are implicitly public, static and
 * final, and each value equals its field name, so stored text reads the same as the constant.
 */
package com.rentaren.cloud.platform.common.constants;

public interface JobExecutorRouteStrategyConstants {
	/**
	 * FIRST
	 */
	String FIRST = "FIRST";
	/**
	 * LAST
	 */
	String LAST = "LAST";
	/**
	 * ROUND
	 */
	String ROUND = "ROUND";
	/**
	 * RANDOM
	 */
	String RANDOM = "RANDOM";
	/**
	 * CONSISTENT_HASH
	 */
	String CONSISTENT_HASH = "CONSISTENT_HASH";
	/**
	 * LEAST_FREQUENTLY_USED
	 */
	String LEAST_FREQUENTLY_USED = "LEAST_FREQUENTLY_USED";
	/**
	 * LEAST_RECENTLY_USED
	 */
	String LEAST_RECENTLY_USED = "LEAST_RECENTLY_USED";
	/**
	 * FAILOVER
	 */
	String FAILOVER = "FAILOVER";
	/**
	 * BUSYOVER
	 */
	String BUSYOVER = "BUSYOVER";
	/**
	 * SHARDING_BROADCAST
	 */
	String SHARDING_BROADCAST = "SHARDING_BROADCAST";
}
