/*
 * Formats dates, time spans, numbers and byte counts as text, and parses date strings, all through
 * static methods. Date-time output goes through getDateFormats, a per-locale cache of named
 * DateFormat objects. formatDateTime picks a key, falls back to the long or short default when
 * that key is null or not in the map, and formats with a clone of the cached object. The system
 * keys read by formatLongDateTime and formatShortDateTime are static, so one setSystemTimeFormat
 * call affects every caller. The formatDate overloads split a Date into padded parts, build a Date
 * from parts, or parse a string.
 */
package com.rentaren.cloud.platform.common.utils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用格式转化工具类
 */
public class FormatterUtils {
    /**
     * Public keys into each locale's format map. LDEF and SDEF are also the fallbacks
     * formatDateTime uses when the requested key is null or unknown.
     */
    public static final String LONGDEF = "LDEF";
    public static final String MEDIUMDEF = "MDEF";
    public static final String SHORTDEF = "SDEF";
    private static final String HHMM = "HHMM";
    private static final String YYMMDD = "YYMMDD";
    /**
     * Keys set by setSystemTimeFormat. While they are null, the long and short methods use LDEF or
     * SDEF.
     */
    private static String LONGSYSDEF;
    private static String SHORTSYSDEF;
    /**
     * Per-locale cache of formatter maps, filled lazily by getDateFormats and never evicted; it is
     * only touched under the class lock, and callers format with a copy of a cached DateFormat.
     */
    private static Map<Locale, Map<String, DateFormat>> FORMATES = new HashMap<Locale, Map<String, DateFormat>>();

    /**
     * Builds a locale's map on its first request and returns the same map on later calls. The
     * static lock keeps two threads from building two maps for one locale. The returned map and
     * its formatters are shared, so callers clone a formatter before using it, as every method
     * here does.
     */
    private static synchronized Map<String, DateFormat> getDateFormats(Locale locale) {
        Map<String, DateFormat> formats = FORMATES.get(locale);
        if (formats == null) {
            formats = new LinkedHashMap<String, DateFormat>();
            formats.put(SHORTDEF, new SimpleDateFormat("d/M", locale));
            formats.put(LONGDEF, new SimpleDateFormat("yy-MM-dd HH:mm", locale));
            formats.put(MEDIUMDEF, new SimpleDateFormat("d/M HH:mm", locale));
            formats.put(HHMM, new SimpleDateFormat("HH:mm", locale));
            formats.put(YYMMDD, new SimpleDateFormat("yy-MM-dd", locale));
            // For example "T0S0" is a SHORT time and "DTMF" is a MEDIUM date with a FULL time.
            formats.put("T0S0", DateFormat.getTimeInstance(DateFormat.SHORT, locale));
            formats.put("T0M0", DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
            formats.put("T0L0", DateFormat.getTimeInstance(DateFormat.LONG, locale));
            formats.put("T0F0", DateFormat.getTimeInstance(DateFormat.FULL, locale));
            formats.put("D0S0", DateFormat.getDateInstance(DateFormat.SHORT, locale));
            formats.put("D0M0", DateFormat.getDateInstance(DateFormat.MEDIUM, locale));
            formats.put("D0L0", DateFormat.getDateInstance(DateFormat.LONG, locale));
            formats.put("D0F0", DateFormat.getDateInstance(DateFormat.FULL, locale));
            formats.put("DTMF", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL, locale));
            formats.put("DTML", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, locale));
            formats.put("DTMM", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale));
            formats.put("DTMS", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale));
            formats.put("DTSF", DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL, locale));
            formats.put("DTSL", DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, locale));
            formats.put("DTSM", DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale));
            formats.put("DTSS", DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale));
            formats.put("DTLS", DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, locale));
            formats.put("DTLM", DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, locale));
            formats.put("DTLL", DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale));
            formats.put("DTLF", DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL, locale));
            formats.put("DTFS", DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT, locale));
            formats.put("DTFM", DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM, locale));
            formats.put("DTFL", DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.LONG, locale));
            formats.put("DTFF", DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, locale));
            FORMATES.put(locale, formats);
        }
        return formats;
    }

    /**
     * Formats one moment in every cached format of the locale, keyed by name in the cache's
     * insertion order. The Date is taken once, before the loop, so every entry shows the same
     * instant.
     */
    public static Map<String, String> getDateFormatList(Locale locale) {
        Map<String, DateFormat> formats = getDateFormats(locale);
        Map<String, String> map = new LinkedHashMap<String, String>();
        Date date = new Date();
        Iterator<String> it = formats.keySet().iterator();

        while (it.hasNext()) {
            String name = it.next();
            // DateFormat holds mutable calendar state and is not meant for concurrent use, so the
            // shared instance is cloned and the clone does the formatting.
            map.put(name, ((DateFormat) formats.get(name).clone()).format(date));
        }

        return map;
    }

    /**
     * Resolves the key in two steps. A null format becomes the default (LDEF when isLong, else
     * SDEF), and a key missing from the map falls back to that same default. For example, DTSS
     * gives the locale's short date-time, while a pattern such as yyyy-MM-dd is not a key and
     * prints as yy-MM-dd HH:mm. A null date returns null before the cache is touched.
     */
    private static String formatDateTime(Date date, Locale locale, String format, boolean isLong) {
        if (date == null) {
            return null;
        } else {
            Map<String, DateFormat> formats = getDateFormats(locale);
            String def = isLong ? LONGDEF : SHORTDEF;
            String fmt = format == null ? def : format;
            DateFormat df = formats.get(fmt);
            if (df == null) {
                df = formats.get(def);
            }

            return ((DateFormat) df.clone()).format(date);
        }
    }

    public static String formatLongDateTime(Date date, Locale locale) {
        return formatDateTime(date, locale, LONGSYSDEF, true);
    }

    public static String formatShortDateTime(Date date, Locale locale) {
        return formatDateTime(date, locale, SHORTSYSDEF, false);
    }

    /**
     * Expects map key names such as DTMS, not date patterns. A null value restores the matching
     * default.
     */
    public static void setSystemTimeFormat(String longDateTimeFormate, String shortDateTimeFormate) {
        LONGSYSDEF = longDateTimeFormate;
        SHORTSYSDEF = shortDateTimeFormate;
    }

    /**
     * Always gives 24-hour HH:mm, since every locale's map contains HHMM and the fallback is never
     * reached.
     */
    public static String formatSpecificTime(Date date, Locale locale) {
        return formatDateTime(date, locale, HHMM, false);
    }

    /**
     * Builds a new formatter on each call instead of using the cache. MMMM gives the locale's full
     * month name, followed by the year in parentheses.
     */
    public static String formatYearMonth(Date date, Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM(yyyy)", locale);
        return sdf.format(date);
    }

    public static String formatYearMonthDay(Date date) {
        return dateToString(date, "-");

    }

    public static int[] formatGap(long start, long end) {
        long gap = end > start ? end - start : start - end;
        return formatTimeGap(gap);
    }

    /**
     * Splits a millisecond span into {days, hours, minutes, seconds}, each the remainder after the
     * larger units; leftover milliseconds are dropped. For 90061000 ms: day = 1, hour = 25 - 24 =
     * 1, minute = 1501 - 1440 - 60 = 1, second = 90061 - 86400 - 3600 - 60 = 1.
     */
    public static int[] formatTimeGap(long time) {
        int day = (int) (time / 86400000L);
        int hour = (int) (time / 3600000L - day * 24);
        int minute = (int) (time / 60000L - day * 24 * 60 - hour * 60);
        int second = (int) (time / 1000L - day * 24 * 3600 - hour * 3600 - minute * 60);
        return new int[]{day, hour, minute, second};
    }

    /**
     * Always shows one fraction digit, using the default locale and half-even rounding. For
     * example, 2.25f gives 2.2.
     */
    public static String formatFloat(float f) {
        return formatFloat(f, 1, 1);
    }

    /**
     * The maximum is set before the minimum, so when min exceeds max the minimum wins and max is
     * raised to match. For example, (1, 3) shows three digits.
     */
    public static String formatFloat(float f, int maxFractionDigits, int minFractionDigits) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        nf.setMinimumFractionDigits(minFractionDigits);
        return nf.format(f);
    }

    public static String formatDouble(double d, int maxFractionDigits, int minFractionDigits) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(maxFractionDigits);
        nf.setMinimumFractionDigits(minFractionDigits);
        return nf.format(d);
    }

    /**
     * <pre>
     * 【功能或业务描述】 把日期转化为字符串，格式形如 “年分隔符月分隔符日”；日期为空时使用当前日期，分隔符为空时使用 “-”
     * </pre>
     *
     * @param date    日期
     * @param formate 分隔符
     * @return
     */
    public static String dateToString(Date date, String formate) {
        if (date == null) {
            date = new Date();
        }

        if (null == formate || "".equals(formate)) {
            formate = "-";
        }

        String[] dates = formatDate(date);
        StringBuffer sb = new StringBuffer();
        sb.append(dates[0]);
        sb.append(formate);
        sb.append(dates[1]);
        sb.append(formate);
        sb.append(dates[2]);

        return sb.toString();
    }

    /**
     * <pre>
     * 【功能或业务描述】    把日期转换为字符串，格式为(年，月，日): 例如：[ year, month, day ] 如果日期为空，返回的是一个长度为3且元素值都为null的字符串数组
     * </pre>
     *
     * @param date 年月日
     * @return
     */
    public static String[] formatDate(Date date) {
        String[] dates = new String[3];
        if (date != null) {
            // Calendar.getInstance uses the JVM default time zone, so the parts are the date in
            // that zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // get year
            int year = calendar.get(Calendar.YEAR);
            dates[0] = String.valueOf(year);

            // get month
            int month = calendar.get(Calendar.MONTH) + 1;// Calendar 的月份从 0 开始
            String m = new Integer(month).toString();
            // Pads to two digits: month 3 becomes 03, and 11 stays 11. The day is padded the same
            // way; the year is not padded.
            if (month < 10) {
                m = "0" + new Integer(month);
            }
            dates[1] = m;

            // get day
            int day = calendar.get(Calendar.DATE);
            String d = new Integer(day).toString();
            if (day < 10) {
                d = "0" + Integer.valueOf(day);
            }
            dates[2] = d;
        }

        return dates;
    }

    /**
     * <pre>
     * 【功能或业务描述】 根据传递的年月日和时分秒，组装成一个Date实例；年月日有一个为空时返回null
     * 【逻辑描述】
     * 		1. 不判断日期的合法性.
     * </pre>
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param hour   小时
     * @param minute 分钟
     * @param second 秒
     * @return
     */
    public static Date formatDate(String year, String month, String day, int hour, int minute, int second) {
        Date date = null;
        // Any blank part returns null. A part that is not an integer after trimming throws
        // NumberFormatException.
        if (StringUtils.isNotBlank(year) && StringUtils.isNotBlank(month) && StringUtils.isNotBlank(day)) {
            Calendar calendar = Calendar.getInstance();

            int y = Integer.parseInt(year.trim());
            int m = Integer.parseInt(month.trim()) - 1;
            int d = Integer.parseInt(day.trim());

            // The default Calendar is lenient, so out-of-range values roll over instead of
            // failing: month 13 becomes the first month of the next year.
            calendar.set(y, m, d, hour, minute, second);

            date = calendar.getTime();
        }

        return date;
    }

    /**
     * <pre>
     * 【功能或业务描述】 把一个字符串转换为日期类型,如果不符合给定的模式，则转换为null
     * 【逻辑描述】 1. 日期字符串的合法性，不做校验.
     * 				2. 支持的格式有：[yyyy-MM-dd HH:mm:ss, yyyy-MM-dd]
     * </pre>
     *
     * @param dateStr
     * @return
     */
    public static Date formatDate(String dateStr) {
        if (StringUtils.isBlank(dateStr)) {
            return null;
        }

        // "HH" is the 0-23 hour field. A string without a time part fails this pattern and is
        // retried as yyyy-MM-dd; a string matching neither returns null after printing the stack
        // trace.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // parse needs only a matching prefix, so text after the seconds is ignored. A value
            // with hours and minutes but no seconds fails here and is then read by the date-only
            // pattern as midnight.
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = dateFormat.parse(dateStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        return date;
    }

    /**
     * <pre>
     * 【功能或业务描述】    把一个字符串转换为日期类型,如果不符合给定的模式，则转换为null
     * </pre>
     *
     * @param dateStr 日期字符串
     * @param pattern 日期模式 如：yyyy-MM-dd hh:mm:ss
     * @return
     */
    public static Date formatDate(String dateStr, String pattern) {
        if (StringUtils.isBlank(dateStr)) {
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * <pre>
     * 【功能或业务描述】 转换文件大小
     * 【逻辑描述】	1. 保留一位有效小数
     * </pre>
     *
     * @param size
     * @return
     */
    public static String fileSizeToString(long size) {
        // Uses 1024-based units with one decimal from KB upward. For example, 1536 gives 1.5KB,
        // and 1048576 gives 1.0MB because kbSize is 1024, which is not below 1024.
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            // 保留一位有效小数
            double kbSize = size / 1024.0;
            if (kbSize < 1024) {
                kbSize = Math.round(kbSize * 10) / 10.0;
                return formatDouble(kbSize, 1, 1) + "KB";
            } else {
                // 保留一位有效小数
                double mbSize = kbSize / 1024;
                if (mbSize < 1024) {
                    mbSize = Math.round(mbSize * 10) / 10.0;
                    return FormatterUtils.formatDouble(mbSize, 1, 1) + "MB";
                } else {
                    // 保留一位有效小数
                    double gbSize = Math.round(mbSize / 102.4) / 10.0;
                    return FormatterUtils.formatDouble(gbSize, 1, 1) + "GB";
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {

    }

}
