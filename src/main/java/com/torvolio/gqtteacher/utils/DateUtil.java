/*
 * Static helpers that convert between Date, Calendar, epoch seconds and display strings, including
 * Chinese month, day and weekday labels. Most methods build a fresh SimpleDateFormat on each call.
 * The parsers differ on failure: convertStringDate falls back to the current time, parseToDate
 * returns null and getDate throws ParseException. get7DaysFormat builds on format and getDate to
 * produce a week of DateChose entries starting today.
 */
package com.torvolio.gqtteacher.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torvolio.gqtteacher.model.DateChose;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

	/**
	 * Parses the English text form that Date.toString produces (day name, month name, time, zone,
	 * year); on failure it prints the stack trace and returns the time of the call, never null.
	 */
	public static Date convertStringDate(String sdate) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat inSdf = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss z yyyy", Locale.US);
		Date dateS = new Date();
		try {
			dateS = inSdf.parse(sdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateS;
	}

	/**
	 * Pads to at least two digits: 7 gives "07", 12 stays "12".
	 */
	public static String LeftPad_Tow_Zero(int value) {
		DecimalFormat format = new DecimalFormat("00");
		return format.format(value);
	}

	// 格式化Date ，并控制格式
	public static String dateFormat(Date date, String sformat) {
		// US locale keeps month and day names English whatever the device setting.
		SimpleDateFormat format = new SimpleDateFormat(sformat, Locale.US);
		return format.format(date);
	}

	/**
	 * Returns null for null or empty input and for text that does not match the pattern, since
	 * every exception is swallowed.
	 */
	public static Date parseToDate(String date, String format) {
		Date date1 = null;
		try {
			if (!TextUtils.isEmpty(date)) {
				DateFormat df = new SimpleDateFormat(format, Locale.US);
				date1 = df.parse(date);
			}
		} catch (Exception e) {
		}
		return date1;
	}

	/**
	 * Whole days from date1 to date2, truncated toward zero: 36 hours apart gives 1, and a date2
	 * before date1 gives a negative count.
	 */
	public static int intevalDays(Date date1, Date date2) {

		long timeOne = date1.getTime();
		long timeTwo = date2.getTime();

		long oneDay = 1000 * 60 * 60 * 24;
		long delta = (timeTwo - timeOne) / oneDay;

		return Long.valueOf(delta).intValue();
	}

	// 获得起始time 与结束time的整数年
	public static int intevalYears(long timeOne, long timeTwo) {
		// oneYear is in seconds, so both arguments must be epoch seconds; years are fixed 365-day
		// spans and argument order does not matter because of Math.abs.
		long oneYear = 60 * 60 * 24 * 365;
		long delta = Math.abs(timeTwo - timeOne) / oneYear;

		return Long.valueOf(delta).intValue();
	}

	// generate ui timeInterval
	// 取得当前时间距1970.1.1 0:0:0 的秒数
	public static long getTimeIntervalFromNowSince1970() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTimeInMillis() / 1000;
	}

	// get specific day 00:00:00 to 23:59:59 time interval about 1970
	public static long[] getTimeIntervalSince1970(Calendar day) {
		long[] invervals = new long[2];

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		// clear() zeroes the time fields and milliseconds first, so the start is exactly midnight
		// in the default zone; the second set leaves milliseconds at zero, so on a 24-hour day end
		// minus start is 86399.
		calendar.clear();
		calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
				day.get(Calendar.DAY_OF_MONTH));
		invervals[0] = calendar.getTimeInMillis() / 1000;
		calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
				day.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
		invervals[1] = calendar.getTimeInMillis() / 1000;

		return invervals;
	}

	public static long getTimeZoneOffset() {
		Calendar c = Calendar.getInstance();
		// Offset of the default zone at the epoch, not at the current time, in seconds: a zone at
		// UTC+8 gives 28800.
		return c.getTimeZone().getOffset(0) / 1000;
	}

	// 获得现在时间,TIMEZONE 为0
	public static Calendar calendarAtGMT0() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		return calendar;
	}

	public static String parseCalendar(Calendar calendar) {
		// MONTH is zero-based, hence the +1; month and day are padded to two digits.
		return calendar.get(Calendar.YEAR) + "-"
				+ LeftPad_Tow_Zero((calendar.get(Calendar.MONTH) + 1)) + "-"
				+ LeftPad_Tow_Zero(calendar.get(Calendar.DATE));
	}

	public static String format(Date date, String format) {
		String result = "";
		if (date != null) {
			try {
				// Default locale, unlike dateFormat; a null date or an invalid pattern gives an
				// empty string.
				DateFormat df = new SimpleDateFormat(format);
				result = df.format(date);
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Both arguments need three dash-separated parts with the same first part: parts "03","05" and
	 * "03","09" give "03月05日 - 03月09日"; any other input gives an empty string.
	 */
	public static String format(String startDate, String endDate) {
		String after = "";
		if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
			return after;
		}
		String[] start = startDate.split("-");
		String[] end = endDate.split("-");
		if (start.length != 3 || end.length != 3) {
			return after;
		}
		if (!start[0].equals(end[0])) {
			return after;
		}
		after = new StringBuilder(String.valueOf(start[1])).append("月")
				.append(start[2]).append("日").append(" - ").append(end[1])
				.append("月").append(end[2]).append("日").toString();

		return after;
	}

	// date from timezone1 to timezone2
	public static String dateTransformBetweenTimeZone(Date sourceDate,
			DateFormat format, TimeZone sourceTimeZone, TimeZone targetTimeZone) {
		// Shifts by raw offsets only, so daylight saving is ignored: from UTC+8 to UTC subtracts 8
		// hours. The shifted instant is then printed in format's own time zone.
		Long targetTime = sourceDate.getTime() - sourceTimeZone.getRawOffset()
				+ targetTimeZone.getRawOffset();
		return getTime(new Date(targetTime), format);
	}

	private static final DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static String getTime(Date date, DateFormat dateFormat) {
		return dateFormat.format(date);
	}

	public static Date getDate(String dateString, int beforeDays)
			throws ParseException {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date inputDate = dateFormat.parse(dateString);
		Calendar cal = Calendar.getInstance();
		cal.setTime(inputDate);
		int inputDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
		// Positive beforeDays moves forward; the lenient default Calendar rolls past year end, so
		// day 365 plus 1 in a 365-day year becomes day 1 of the next year. The time part stays at
		// midnight from the parse.
		cal.set(Calendar.DAY_OF_YEAR, inputDayOfYear + beforeDays);
		return cal.getTime();
	}

	public static String getDateTimeWithWeek(Date date) {
		// Full date style in the device's default locale, which includes the weekday.
		return DateFormat.getDateInstance(DateFormat.FULL).format(date);
	}

	// 7天的数据
	public static ArrayList<DateChose> get7DaysFormat() {
		ArrayList<DateChose> dateChoses = new ArrayList<DateChose>();
		SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EE");
		String nowDate = DateUtil.format(new Date(), "yyyy-MM-dd");
		// Re-parses today's yyyy-MM-dd string for each offset 0 to 6, so every entry is at
		// midnight.
		for (int i = 0; i < 7; i++) {
			DateChose dateChose = new DateChose();
			try {
				// 当前日期后第 i 天
				Date dateAdd = DateUtil.getDate(nowDate, i);
				Calendar dateAddCalendar = Calendar.getInstance();
				dateAddCalendar.setTime(dateAdd);

				String YearMonth = new StringBuilder(
						String.valueOf(dateAddCalendar.get(Calendar.YEAR)))
						.append("年")
						.append(dateAddCalendar.get(Calendar.MONTH) + 1)
						.append("月").toString();

				// Index 1, the day after today, is the only preselected entry.
				if (i == 1) {
					dateChose.setHasSelected(true);
				} else {
					dateChose.setHasSelected(false);
				}
				dateChose.setYearMonth(YearMonth);
				// 日
				dateChose.setDay(new StringBuilder(String.valueOf(dateAddCalendar.get((Calendar.DAY_OF_MONTH)))).append("日")
						.toString());

				// 星期几
				dateChose.setWeekDay(weekdayNameFormat
						.format(dateAddCalendar.getTime()));

				dateChoses.add(dateChose);
			} catch (ParseException e) {
				e.printStackTrace();
				// One parse failure returns null rather than a partial list, so callers must
				// handle null.
				return null;
			}
		}
		return dateChoses;
	}

	// 转化时间的格式
	public static String changeDate(String date) {
		String newDate = "";
		if (!TextUtils.isEmpty(date)) {
			// Expects three space-separated tokens: a dashed date, a time and a weekday number 0
			// to 6 with 0 as Sunday; "x-03-05 14:30 1" becomes "03月05日 周一 14:30". A non-integer
			// third token throws NumberFormatException; a number outside 0 to 6 or fewer than
			// three tokens gives an empty string.
			String[] dateStrings = date.split(" ");
			if (dateStrings.length > 2) {
				switch (Integer.valueOf(dateStrings[2])) {
				case 0:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周日 ").append(dateStrings[1])
							.toString();
					break;
				case 1:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周一 ").append(dateStrings[1])
							.toString();
					break;
				case 2:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周二 ").append(dateStrings[1])
							.toString();
					break;
				case 3:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周三 ").append(dateStrings[1])
							.toString();
					break;
				case 4:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周四 ").append(dateStrings[1])
							.toString();
					break;
				case 5:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周五 ").append(dateStrings[1])
							.toString();
					break;
				case 6:
					newDate = new StringBuilder(String.valueOf(newDate))
							.append(dateStrings[0].substring(
									dateStrings[0].indexOf("-") + 1,
									dateStrings[0].length()).replace("-", "月"))
							.append("日").append(" 周六 ").append(dateStrings[1])
							.toString();
					break;
				default:
					break;
				}
			} else {
				newDate = "";
			}
		}
		return newDate;
	}

}
