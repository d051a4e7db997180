package com.zy.yeque.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 12 * MONTH;

    /**
     * "yyyy-MM-dd HH:mm:ss" as the time since then: 刚刚, N分钟前, N小时前, N天前, N个月前 or N年前.
     * A text in another form is given back as it is.
     */
    public static String getTimeFormatText(String time) {
        long then;
        try {
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - then;
        if (diff >= YEAR) {
            return diff / YEAR + "年前";
        }
        if (diff >= MONTH) {
            return diff / MONTH + "个月前";
        }
        if (diff >= DAY) {
            return diff / DAY + "天前";
        }
        if (diff >= HOUR) {
            return diff / HOUR + "小时前";
        }
        if (diff >= MINUTE) {
            return diff / MINUTE + "分钟前";
        }
        return "刚刚";
    }
}
