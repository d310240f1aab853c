package com.ralsadex.youtube.commom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date texts: the history day key (yyyy-MM-dd), "N days ago" ages, history tab labels and video
 * durations.
 */
public class MyDateUtils {

	private static final String DAY_FORMAT = "yyyy-MM-dd";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * Today as yyyy-MM-dd; stored as receivedtime, which history groups by.
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(new Date());
	}

	/**
	 * True when the day (the first 10 characters, yyyy-MM-dd) is not after today.
	 */
	public static boolean checkHistoryTimeIsBeforeCurrent(String time) {
		return daysBefore(time) >= 0;
	}

	/**
	 * Tab labels for history days given as yyyy-MM-dd, newest first.
	 */
	public static List<String> dateListChange(List<String> dates) {
		List<String> labels = new ArrayList<String>();
		for (String date : dates) {
			long days = daysBefore(date);
			if (days == 0) {
				labels.add("Today");
			} else if (days == 1) {
				labels.add("Yesterday");
			} else {
				labels.add(date);
			}
		}
		return labels;
	}

	/**
	 * Age of a day given as "yyyy-MM-dd…" (time parts after the date are ignored), e.g.
	 * "3 days ago".
	 */
	public static String daysToToday(String date) {
		long days = daysBefore(date);
		if (days <= 0) {
			return "today";
		}
		return days + (days == 1 ? " day ago" : " days ago");
	}

	/**
	 * ISO-8601 duration such as "PT1H4M13S" to "1:04:13"; "PT4M3S" gives "4:03".
	 */
	public static String getVideoTotalTime(String duration) {
		long seconds = 0;
		long number = 0;
		boolean inTime = false;
		for (char c : duration.toCharArray()) {
			if (Character.isDigit(c)) {
				number = number * 10 + (c - '0');
				continue;
			}
			switch (c) {
			case 'T':
				inTime = true;
				break;
			case 'D':
				seconds += number * 24 * 3600;
				break;
			case 'H':
				seconds += number * 3600;
				break;
			case 'M':
				seconds += inTime ? number * 60 : 0;
				break;
			case 'S':
				seconds += number;
				break;
			default:
				break;
			}
			number = 0;
		}
		long h = seconds / 3600;
		long m = (seconds % 3600) / 60;
		long s = seconds % 60;
		if (h > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.US, "%d:%02d", m, s);
	}

	/**
	 * Whole days from the given day to today; negative for a future day or an unreadable text.
	 */
	private static long daysBefore(String date) {
		if (date == null || date.length() < 10) {
			return -1;
		}
		SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
		try {
			Date day = format.parse(date.substring(0, 10));
			Date today = format.parse(format.format(new Date()));
			return Math.round((today.getTime() - day.getTime()) / (double) DAY_MILLIS);
		} catch (ParseException e) {
			return -1;
		}
	}
}
