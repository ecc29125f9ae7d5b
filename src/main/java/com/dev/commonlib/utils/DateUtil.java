/*
 * Parses date-time strings in one of three patterns and renders them again, either in a pattern
 * the caller gives or as a label relative to the device clock. Both public methods go through the
 * shared private parser, so a string it cannot read becomes an empty string in the first and comes
 * back unchanged in the second.
 */
package com.dev.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把时间字符串按新格式输出
     */
    public static String getStringByFormat(String strDate, String format) {
        Date date = parse(strDate);
        return date == null ? "" : new SimpleDateFormat(format).format(date);
    }

    /**
     * 时间字符串的友好显示：刚刚、n分钟前、n小时前、昨天，其余原样
     */
    public static String getTimestampString(String strDate) {
        Date date = parse(strDate);
        if (date == null) return strDate;
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        // Future times and times two days or more back skip the relative labels. For example, 30
        // hours back (1800 minutes) passes on to the yesterday check below.
        if (minutes < 0 || minutes >= 48 * 60) return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Between 24 and 48 hours back the date can fall two calendar days ago, and then the full
        // form is used.
        if (!day.format(date).equals(day.format(yesterday.getTime()))) return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
    }

    private static Date parse(String strDate) {
        if (StringUtils.isEmpty(strDate)) return null;
        // Longer patterns are tried first because parse(String) need not consume the whole text.
        // With the date-only pattern first, the time part would be silently dropped.
        for (String format : new String[]{dateFormatYMDHMS, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(format).parse(strDate);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
