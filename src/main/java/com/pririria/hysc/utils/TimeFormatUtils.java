/*
 * Turns a timestamp in milliseconds into a short Chinese chat label by comparing it with the
 * current time and with local midnight today.
 */
package com.pririria.hysc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatUtils {
    public static String formatChartMessage(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT);
        long current = System.currentTimeMillis();
        long offset = current - time;
        // 今天零点（本地时区）
        long currentDay = ((current + TimeZone.getDefault().getOffset(current)) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getOffset(current);
        long interval = currentDay - time;
        long days = offset / (1000 * 60 * 60 * 24);
        long hours = offset / (1000 * 60 * 60);
        long minutes = offset / (1000 * 60);
        long seconds = offset / 1000;
        // interval is midnight minus time. A value of 1 to 2 days means the day before yesterday,
        // and 0 to 1 day means yesterday; a time exactly at midnight gives 0 and counts as
        // yesterday.
        if (interval >= 1000 * 60 * 60 * 24 && interval < 1000 * 60 * 60 * 24 * 2) {//前天
            return "前天 " + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(time));
        } else if (interval >= 0 && interval < 1000 * 60 * 60 * 24) {//昨天
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(time));
        } else if (interval <= 0 && offset >= 1000 * 60 * 60 && offset < 1000 * 60 * 60 * 24) {//今天
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(time));
        } else if (offset >= 1000 * 60 && offset < 1000 * 60  * 60) {//X分钟之前
            return  minutes + "分钟之前";
        } else if (offset < 1000 * 60 ) {//某时之前
            if(offset <= 1000){
                return  "刚刚";
            }else{
                return  seconds + "秒之前";
            }
        } else {//某月某日 某点
            return simpleDateFormat.format(new Date(time));
        }
    }

    private static SimpleDateFormat sSimpleDateFormat
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
}
