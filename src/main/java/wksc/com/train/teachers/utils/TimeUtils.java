/*
 * Static helpers that turn the current time into fixed text formats for display and day-long query
 * ranges, plus a minutes:seconds formatter for a second count. Each method builds its own
 * SimpleDateFormat in the default locale, so no formatter state is shared between calls.
 */
package wksc.com.train.teachers.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	public static String getTimeFormat() {
		Date now = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  java.util.Locale.getDefault()); 
		String datestr = sf.format(now);
		return datestr;
	}
	
	public static String getSetTimeFormat(Date now) {
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  java.util.Locale.getDefault()); 
		String datestr = sf.format(now);
		return datestr;
	}
	
	public static String getYMDFormat() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1.
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Parts are not zero-padded: month 3 and day 5 appear as 3 and 5, unlike the 03 and 05 of
		// yyyy-MM-dd.
		String timeStart = year+"-"+month+"-"+day;
		return timeStart;
	}
	
	public static String getMDFormat() {
		Date time = new Date(System.currentTimeMillis());

        // The Date getters use the default time zone, and getMonth also counts from zero.
        int month = time.getMonth()+1;
        int day = time.getDate();
        return month+"月"+day+"日";
	}
	
	public static String getStartFormat() {
		Date now = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",  java.util.Locale.getDefault()); 
		String datestr = sf.format(now);
		// Paired with getEndFormat this gives an inclusive range covering all of today.
		String startTime = datestr+" "+"00:00:00";
		return startTime;
	}
	
	public static String getEndFormat() {
		Date now = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",  java.util.Locale.getDefault()); 
		String datestr = sf.format(now);
		String endTime = datestr+" "+"23:59:59";
		return endTime;
	}
	
	public static String getWeekFormat() {

		Date now = new Date();
		// The two leading spaces stay in the result before the short weekday name.
		SimpleDateFormat sf = new SimpleDateFormat("  EEE", java.util.Locale.getDefault()); 
		String datestr = sf.format(now);
		return datestr;
	}

	/* 系统时间，按 pattern 格式化 */
	public static String getSystemDate(String pattern) {
		// An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern,
				java.util.Locale.getDefault());
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}
	
	/* 时间处理 */
	public static String getTimeFormat(int secends) {
		// For example 125 seconds gives m 2 and s 5, so "02:05"; minutes are not capped, so 3600
		// gives "60:00".
		int m = secends / 60;
		int s = secends % 60;

		String mString = m < 10 ? "0" + String.valueOf(m) : String.valueOf(m);
		String sString = s < 10 ? "0" + String.valueOf(s) : String.valueOf(s);

		return mString + ":" + sString;
	}
}
