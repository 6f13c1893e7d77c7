/*
 * Checks how TimeUtils compares, shifts and reformats time-of-day strings.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

class TimeUtilsTest {

    @Test
    void timesCompareAddAndTransform() {
        // Unpadded hours, minutes and seconds still parse, so 9:5:3 equals 09:05:03.
        assertTrue(TimeUtils.compareTime("9:5:3", "09:05:04") < 0);
        assertEquals(0, TimeUtils.compareTime("9:5:3", "09:05:03"));
        assertTrue(TimeUtils.compareTime("10:00", "HH:mm", "9:59:59", TimeUtils.SHORT_TIME_PATTERN) > 0);
        // Without a pattern, both values must include seconds, so 9:5 fails to parse.
        assertThrows(DateTimeParseException.class, () -> TimeUtils.compareTime("9:5", "9:5:3"));
        // Shifts wrap past midnight in either direction: 23:30 plus two hours gives 01:30.
        assertEquals("01:30:00", TimeUtils.plusHours("23:30:00", TimeUtils.FULL_TIME_PATTERN, 2));
        assertEquals("23:50", TimeUtils.plusMinutes("00:10", "HH:mm", -20));
        assertEquals("00:00:05", TimeUtils.plusSeconds("23:59:55", TimeUtils.FULL_TIME_PATTERN, 10));
        assertEquals("10:30:00", TimeUtils.formatTransfrom("10:30", "HH:mm", TimeUtils.FULL_TIME_PATTERN));
    }
}
