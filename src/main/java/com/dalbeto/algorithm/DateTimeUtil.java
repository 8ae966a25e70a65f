package com.dalbeto.algorithm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化，时间单位为毫秒，按本机时区。
 * bChinese false gives "2016-05-03" / "2016-05-03 09:05:07", true gives "2016年05月03日" /
 * "2016年05月03日 09:05:07"; either date-time ends in ":ss", which lists cut off.
 */
public class DateTimeUtil {

    public static String formatDate(boolean bChinese, long lTime) {
        return format(bChinese ? "yyyy年MM月dd日" : "yyyy-MM-dd", lTime);
    }

    public static String formatDateTime(boolean bChinese, long lTime) {
        return format(bChinese ? "yyyy年MM月dd日 HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", lTime);
    }

    /** "09:05:07" */
    public static String formatTime(long lTime) {
        return format("HH:mm:ss", lTime);
    }

    /** Today's date, as formatDate gives it. */
    public static String currentDate(boolean bChinese) {
        return formatDate(bChinese, System.currentTimeMillis());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Unix time in seconds, as the server keeps it. */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * nField 0 year, 1 month (1 to 12), 2 day of month, 3 day of week (1 Monday ... 7 Sunday);
     * any other field gives 0.
     */
    public static int getTimeField(long lTime, int nField) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lTime);
        switch (nField) {
            case 0:
                return calendar.get(Calendar.YEAR);
            case 1:
                return calendar.get(Calendar.MONTH) + 1;
            case 2:
                return calendar.get(Calendar.DAY_OF_MONTH);
            case 3:
                // Calendar counts Sunday as 1 and Saturday as 7.
                int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                return week == 0 ? 7 : week;
            default:
                return 0;
        }
    }

    private static String format(String pattern, long lTime) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(lTime));
    }
}
