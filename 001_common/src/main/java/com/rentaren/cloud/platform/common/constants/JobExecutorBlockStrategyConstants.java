/*
 * Lists a job executor's block strategy names as string constants, each value equal to its field
 * name.
 */
package com.rentaren.cloud.platform.common.constants;

public interface JobExecutorBlockStrategyConstants {
	/**
	 * SERIAL_EXECUTION
	 */
	String SERIAL_EXECUTION = "SERIAL_EXECUTION";
	/**
	 * DISCARD_LATER
	 */
	String DISCARD_LATER = "DISCARD_LATER";
	/**
	 * COVER_EARLY
	 */
	String COVER_EARLY = "COVER_EARLY";
}
