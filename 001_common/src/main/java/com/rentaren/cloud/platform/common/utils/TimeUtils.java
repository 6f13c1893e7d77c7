package com.rentaren.cloud.platform.common.utils;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import lombok.NonNull;

public class TimeUtils {

    public static final String FULL_TIME_PATTERN = "HH:mm:ss";

    public static final String SHORT_TIME_PATTERN = "H:m:s";

    public static String now(@NonNull String formatPattern) {
        // Uses the JVM default time zone via the system clock.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(formatPattern));
    }

    /**
     * 比较两个时间
     * <p>使用默认的时间格式H:m:s 比较</p>
     *
     * @param time1 字符串形式的时间1
     * @param time2 字符串形式的时间2
     * @return 如果time1比time2小返回-1; 相等则为0; 否则为1
     */
    public static int compareTime(@NonNull String time1, @NonNull String time2) {
        // Both strings are parsed with the lenient-width pattern H:m:s, which accepts "9:5:3" as
        // well as "09:05:03"; a missing seconds field makes parsing throw DateTimeParseException.
        return compareTime(time1,SHORT_TIME_PATTERN,time2,SHORT_TIME_PATTERN);
    }

    /**
     * 比较两个时间
     *
     * @param time1 字符串形式的时间1
     * @param formatPattern1 字符串时间1的时间模板
     * @param time2 字符串形式的时间2
     * @param formatPattern2 字符串时间2的时间模板
     * @return 如果time1比time2小返回-1; 相等则为0; 否则为1
     */
    public static int compareTime(@NonNull String time1, @NonNull String formatPattern1, @NonNull String time2, @NonNull String formatPattern2) {
        LocalTime localTime1 = LocalTime.parse(time1, DateTimeFormatter.ofPattern(formatPattern1));
        LocalTime localTime2 = LocalTime.parse(time2, DateTimeFormatter.ofPattern(formatPattern2));
        // compareTo on LocalTime is documented only by sign, not as exactly -1/0/1, so callers
        // should test the sign rather than equality with -1 or 1.
        return localTime1.compareTo(localTime2);
    }


    /**
     * 增加时间
     *
     * @param time 时间字符串
     * @param formatPattern 字符串时间的时间模板
     * @param i 加数
     * @return 返回加i个小时之后的时间
     */
    public static String plusHours(@NonNull String time, @NonNull String formatPattern, long i) {
        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern(formatPattern);
        // LocalTime wraps past midnight with no day carry, so "23:30:00" plus 2 hours gives
        // "01:30:00", and a negative i wraps backwards the same way.
        return LocalTime.parse(time, timeFormatter ).plusHours(i).format(timeFormatter);
    }

    /**
     * 增加时间
     *
     * @param time 时间字符串
     * @param formatPattern 字符串时间的时间模板
     * @param i 加数
     * @return 返回加i分钟之后的时间
     */
    public static String plusMinutes(@NonNull String time, @NonNull String formatPattern, long i) {
        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern(formatPattern);
        return LocalTime.parse(time, timeFormatter).plusMinutes(i).format(timeFormatter);
    }

    /**
     * 增加时间
     *
     * @param time 时间字符串
     * @param formatPattern 字符串时间的时间模板
     * @param i 加数
     * @return 返回加i秒之后的时间
     */
    public static String plusSeconds(@NonNull String time, @NonNull String formatPattern, long i) {
        DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern(formatPattern);
        return LocalTime.parse(time, timeFormatter).plusSeconds(i).format(timeFormatter);
    }


    /**
     * 将时间字符串从srcFormat格式转换为orderFormat格式
     */
    public static String formatTransfrom(@NonNull String srcString, @NonNull String srcFormat, @NonNull String orderFormat) {
        // Fields absent from srcFormat default to zero, so "10:30" parsed with HH:mm and output
        // with HH:mm:ss gives "10:30:00".
        return LocalTime.parse(srcString, DateTimeFormatter.ofPattern(srcFormat)).format(DateTimeFormatter.ofPattern(orderFormat));
    }

}
