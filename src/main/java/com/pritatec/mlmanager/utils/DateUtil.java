/*
 * Converts between date strings and Date values and computes dates relative to today, in the
 * device's default time zone with Chinese-locale formats. All parsing goes through parse or
 * parseDay, which return null on empty or malformed input. The public methods turn that null into
 * "", false or 0 rather than throwing. Week arithmetic shares weekIndexOf, and day differences
 * share dayDiff, which counts local calendar days.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。日期字符串默认格式 yyyy-MM-dd，一周从周一开始。
 */
public class DateUtil {

    private static final String YMD = "yyyy-MM-dd";
    /**
     * String2Date picks a candidate by exact string length, which is 19, 16, 10, 7, 8 and 5
     * characters in this order.
     */
    private static final String[] PARSE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "HH:mm:ss", "HH:mm"};
    /**
     * Both tables are indexed by weekIndexOf, so index 0 must stay Monday and index 6 Sunday.
     */
    private static final String[] WEEK_ZHOU = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] WEEK_XINGQI = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * A new SimpleDateFormat is made on every call because that class is not thread-safe, so no
     * instance is ever shared between threads.
     */
    private static SimpleDateFormat format(String pattern) {
        // 宽松解析，"24:00" 按次日 00:00 处理
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static Date parse(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format(pattern).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** 按 yyyy-MM-dd 取日期部分 */
    private static Date parseDay(String date) {
        // Text shorter than ten characters after trimming is rejected; longer text such as
        // "2024-03-08 09:30" is cut to its first ten characters.
        if (TextUtils.isEmpty(date) || date.trim().length() < 10) {
            return null;
        }
        return parse(date.trim().substring(0, 10), YMD);
    }

    /** 星期序号：周一 0 … 周日 6 */
    private static int weekIndexOf(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 through Saturday as 7, so Monday (2) becomes 0, Saturday
        // (7) becomes 5, and Sunday is moved to the end as 6.
        return day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
    }

    /**
     * 字符串转日期，依次尝试 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 等格式
     */
    public static Date String2Date(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        for (String pattern : PARSE_FORMATS) {
            // Checking the length first means each string is tried only against formats of its own
            // shape; a string whose length matches no pattern returns null.
            if (text.length() != pattern.length()) {
                continue;
            }
            Date d = parse(text, pattern);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // An empty string stands in for a null date, so callers never get the text "null".
        return format(pattern).format(date);
    }

    public static String getNowTime(String pattern) {
        return dateToStr(new Date(), pattern);
    }

    public static String getNowDateStr() {
        return getNowTime(YMD);
    }

    public static String getNowYMDStr() {
        return getNowTime("yyyyMMdd");
    }

    public static String getNowYMDHMSStr() {
        return getNowTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String getYesterdayStr() {
        return getNextDay(YMD, -1);
    }

    /**
     * 今天往后 day 天（负数往前）
     */
    public static String getNextDay(String pattern, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years, so day -1 on the 1st of March yields the last
        // day of February.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return dateToStr(calendar.getTime(), pattern);
    }

    /**
     * 指定日期往后 day 天
     */
    public static String getNextDayOfOneDay(String date, String pattern, int day) {
        return addDay(date, pattern, day);
    }

    public static String addDay(String date, String pattern, int day) {
        // The given pattern is tried first. If it fails, String2Date's fixed formats are tried
        // instead, but the result is still printed with the given pattern.
        Date d = parse(date, pattern);
        if (d == null) {
            d = String2Date(date);
        }
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return dateToStr(calendar.getTime(), pattern);
    }

    /**
     * 时间往后 minute 分钟，如 getNextMinte("23:45", "HH:mm", 15) 得到 "00:00"
     */
    public static String getNextMinte(String time, String pattern, int minute) {
        Date d = parse(time, pattern);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // A time-only pattern parses onto 1970-01-01 and only the time fields are printed, so
        // crossing midnight simply wraps the clock.
        calendar.add(Calendar.MINUTE, minute);
        return dateToStr(calendar.getTime(), pattern);
    }

    /** 本月往后 month 个月的日期（今天的日） */
    public static String getNextMonthDate(String pattern, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day when it exists in the target month and clamps it otherwise,
        // so one month after January 31 gives the last day of February.
        calendar.add(Calendar.MONTH, month);
        return dateToStr(calendar.getTime(), pattern);
    }

    public static String getNextMonth(String pattern, int month) {
        return getNextMonthDate(pattern, month);
    }

    public static String getNextYear(String pattern, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, year);
        return dateToStr(calendar.getTime(), pattern);
    }

    /** 日期的月份，如 "2024-03-08" 得到 "3" */
    public static String getMonth(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /** 本月往后 month 个月的第一天 */
    public static String getMonthFirstDay(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        // The month is shifted first and the day set afterwards, so on the 31st the clamping of
        // add keeps the calendar in the target month before day 1 is set.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return dateToStr(calendar.getTime(), YMD);
    }

    /** 本月往后 month 个月的最后一天 */
    public static String getMonthEndDay(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        // getActualMaximum reads the length of the already-shifted month, for example 29 for
        // February 2024.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateToStr(calendar.getTime(), YMD);
    }

    /** 本周一 */
    public static String getWeekStartDate(String pattern) {
        return getSelectedWeekStartDate(pattern, 0);
    }

    /** 本周日 */
    public static String getWeekEndDate(String pattern) {
        return getSelectedWeekEndDate(pattern, 0);
    }

    /** 本周往后 week 周的周一 */
    public static String getSelectedWeekStartDate(String pattern, int week) {
        Calendar calendar = Calendar.getInstance();
        // Backs up to Monday, then adds whole weeks. On a Wednesday (index 2) with week 1, the
        // offset is -2 + 7 = 5, which is the next Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -weekIndexOf(calendar) + week * 7);
        return dateToStr(calendar.getTime(), pattern);
    }

    /** 本周往后 week 周的周日 */
    public static String getSelectedWeekEndDate(String pattern, int week) {
        Calendar calendar = Calendar.getInstance();
        // Same idea for Sunday: on a Wednesday with week 0, the offset is 6 - 2 = 4.
        calendar.add(Calendar.DAY_OF_MONTH, 6 - weekIndexOf(calendar) + week * 7);
        return dateToStr(calendar.getTime(), pattern);
    }

    /** 本季度的第一天和最后一天 */
    public static String[] getCurrentQuarterDate(String pattern) {
        Calendar start = Calendar.getInstance();
        // Months are zero-based, so August (7) gives 7 / 3 * 3 = 6, which is July, the first month
        // of its quarter.
        int quarterStartMonth = start.get(Calendar.MONTH) / 3 * 3;
        // Day 1 is set before the month so the change cannot overflow. On May 31, moving straight
        // to April would give April 31, which a lenient Calendar turns into May 1.
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, quarterStartMonth);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.MONTH, quarterStartMonth + 2);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{dateToStr(start.getTime(), pattern), dateToStr(end.getTime(), pattern)};
    }

    /** 今天是本周第几天：周一 0 … 周日 6 */
    public static int getDayIndex() {
        return weekIndexOf(Calendar.getInstance());
    }

    /** 星期几，如 "星期一" */
    public static String getWeek(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK_XINGQI[weekIndexOf(calendar)];
    }

    /** 星期几，如 "周一" */
    public static String getWeekZhou(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK_ZHOU[weekIndexOf(calendar)];
    }

    /**
     * date1 是否晚于或等于 date2
     */
    public static boolean compareDate(String date1, String date2, String pattern) {
        Date d1 = parse(date1, pattern);
        Date d2 = parse(date2, pattern);
        if (d1 == null || d2 == null) {
            return false;
        }
        // Equal instants count as later-or-equal, and an unparsable input on either side gives
        // false rather than an exception.
        return d1.getTime() >= d2.getTime();
    }

    /** date1 是否晚于或等于 date2（yyyy-MM-dd） */
    public static boolean compareDate(String date1, String date2) {
        // Only the first ten characters are compared, so "2024-03-08 23:00" and "2024-03-08 01:00"
        // count as the same day.
        Date d1 = parseDay(date1);
        Date d2 = parseDay(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        return d1.getTime() >= d2.getTime();
    }

    /** date1 是否早于或等于 date2（yyyy-MM-dd） */
    public static boolean isSmallAndEqual(String date1, String date2) {
        Date d1 = parseDay(date1);
        Date d2 = parseDay(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        return d1.getTime() <= d2.getTime();
    }

    /**
     * 开始日期不能大于结束日期；有一个为空时不检查
     */
    public static boolean compareStartAndEndDate(String start, String end, Context context, String title) {
        // The check passes whenever either date is empty or unparsable, so only a start that
        // really lies after the end shows the message and returns false.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        Date s = String2Date(start);
        Date e = String2Date(end);
        if (s == null || e == null) {
            return true;
        }
        if (s.getTime() > e.getTime()) {
            ToastUtils.showMessage(context, (title == null ? "" : title) + "开始日期不能大于结束日期");
            return false;
        }
        return true;
    }

    private static long dayDiff(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        // 按 UTC 偏移相减，避免夏令时误差
        long sMs = s.getTimeInMillis() + s.get(Calendar.ZONE_OFFSET) + s.get(Calendar.DST_OFFSET);
        long eMs = e.getTimeInMillis() + e.get(Calendar.ZONE_OFFSET) + e.get(Calendar.DST_OFFSET);
        // floorDiv keeps days before 1970 rounding downward. For example, 2024-03-08 to 2024-03-10
        // gives 2, and swapping the two dates gives -2.
        return Math.floorDiv(eMs, 86400000L) - Math.floorDiv(sMs, 86400000L);
    }

    /** 两个日期相差的天数（date2 - date1） */
    public static int getDiscrepantDays(String date1, String date2) {
        // Only the first ten characters of each string matter, and an unparsable one makes dayDiff
        // return 0, the same result as equal dates.
        return (int) dayDiff(parseDay(date1), parseDay(date2));
    }

    /** 两个日期相差的天数（date2 - date1） */
    public static int getBetweenDay(String date1, String date2) {
        return (int) dayDiff(parseDay(date1), parseDay(date2));
    }

    /** 按 pattern 解析后相差的天数（end - start） */
    public static long dateDiff(String start, String end, String pattern) {
        // The given pattern is tried first, then the yyyy-MM-dd prefix; if both fail, dayDiff
        // returns 0.
        Date s = parse(start, pattern);
        if (s == null) {
            s = parseDay(start);
        }
        Date e = parse(end, pattern);
        if (e == null) {
            e = parseDay(end);
        }
        return dayDiff(s, e);
    }

    /** 两个时间（yyyy-MM-dd HH:mm:ss）相差的毫秒数（end - start） */
    public static long getBetweenMillSecond(String start, String end) {
        // Zero means either equal times or that one of the strings failed String2Date; a negative
        // result means end is earlier than start.
        Date s = String2Date(start);
        Date e = String2Date(end);
        if (s == null || e == null) {
            return 0;
        }
        return e.getTime() - s.getTime();
    }
}
