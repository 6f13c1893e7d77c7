/*
 * Pins the output of FormatterUtils for date formatting and parsing, time gaps, numbers and file
 * sizes, and checks that formatting stays correct when many threads call it at once. Expected
 * dates are built with GregorianCalendar in the default time zone, so the assertions hold in any
 * zone.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class FormatterUtilsTest {

    /**
     * GregorianCalendar counts months from zero, so 2 is March: this is 5 March 2020 at 14:07:09.
     */
    private final Date march5 = new GregorianCalendar(2020, 2, 5, 14, 7, 9).getTime();

    @Test
    void datesFormatByKeyAndFallBackToTheDefault() {
        assertEquals("20-03-05 14:07", FormatterUtils.formatLongDateTime(march5, Locale.US));
        // The short form gives day and then month without padding, so 5 March becomes 5/3.
        assertEquals("5/3", FormatterUtils.formatShortDateTime(march5, Locale.US));
        assertEquals("14:07", FormatterUtils.formatSpecificTime(march5, Locale.US));
        assertEquals("2020/03/05", FormatterUtils.dateToString(march5, "/"));
        assertEquals("2020-03-05", FormatterUtils.formatYearMonthDay(march5));
        // A null date gives an array of three nulls, not null itself.
        assertArrayEquals(new String[3], FormatterUtils.formatDate((Date) null));
        assertNull(FormatterUtils.formatLongDateTime(null, Locale.US));
    }

    @Test
    void datesFormatRightFromManyThreadsAtOnce() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<String>> answers = new ArrayList<>();
        // Submits 4000 dates to eight threads and checks each answer in submission order against
        // its own expected text. For i = 30 that is day 3, hour 6 and minute 30, so 20-03-03
        // 06:30.
        for (int i = 0; i < 4000; i++) {
            Date date = new GregorianCalendar(2020, 2, i % 28 + 1, i % 24, i % 60).getTime();
            answers.add(pool.submit(() -> FormatterUtils.formatLongDateTime(date, Locale.CHINA)));
        }
        for (int i = 0; i < 4000; i++) {
            assertEquals(String.format("20-03-%02d %02d:%02d", i % 28 + 1, i % 24, i % 60), answers.get(i).get());
        }
        pool.shutdown();
    }

    @Test
    void textParsesWithOrWithoutTimeAndBadTextGivesNull() {
        assertEquals(new GregorianCalendar(2020, 2, 5, 10, 20, 30).getTime(), FormatterUtils.formatDate("2020-03-05 10:20:30"));
        assertEquals(new GregorianCalendar(2020, 2, 5, 12, 30, 0).getTime(), FormatterUtils.formatDate("2020-03-05 12:30:00"));
        assertEquals(new GregorianCalendar(2020, 2, 5).getTime(), FormatterUtils.formatDate("2020-03-05"));
        assertNull(FormatterUtils.formatDate("05.03.2020"));
        assertNull(FormatterUtils.formatDate(" "));
        assertEquals(new GregorianCalendar(2020, 2, 5).getTime(), FormatterUtils.formatDate("05/03/2020", "dd/MM/yyyy"));
        // Compared in whole seconds, so any millisecond part of either date is ignored; 29
        // February is valid in 2020.
        assertEquals(new GregorianCalendar(2020, 1, 29, 1, 2, 3).getTime().getTime() / 1000,
                FormatterUtils.formatDate("2020", "2", "29", 1, 2, 3).getTime() / 1000);
        assertNull(FormatterUtils.formatDate("2020", "", "29", 1, 2, 3));
    }

    @Test
    void gapsNumbersAndFileSizes() {
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, so 1 day, 1 hour, 1 minute and 1
        // second, in that order.
        assertArrayEquals(new int[]{1, 1, 1, 1}, FormatterUtils.formatTimeGap(90061000L));
        assertArrayEquals(new int[]{1, 1, 1, 1}, FormatterUtils.formatGap(90061000L, 0L));
        // Sets the JVM-wide default locale so the grouping and decimal separators in the number
        // checks below are fixed.
        Locale.setDefault(Locale.US);
        assertEquals("1,234.6", FormatterUtils.formatFloat(1234.56f));
        assertEquals("2.50", FormatterUtils.formatDouble(2.5, 3, 2));
        assertEquals("500B", FormatterUtils.fileSizeToString(500));
        assertEquals("1.5KB", FormatterUtils.fileSizeToString(1536));
        assertEquals("1.0MB", FormatterUtils.fileSizeToString(1048576));
        assertEquals("2.5GB", FormatterUtils.fileSizeToString(2684354560L));
    }
}
