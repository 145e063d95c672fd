/*
 * Shared number and date formatters with fixed patterns and a fixed Chinese locale, so output does
 * not follow the device locale.
 */
package com.pridevel.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Formatters {
	public static final DecimalFormat integerFormat = new DecimalFormat("0");
	public static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
	public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

	/**
	 * SimpleDateFormat instances are not thread-safe, so concurrent use of these shared ones needs
	 * outside locking or a fresh instance from createDateFormat.
	 */
	public static final SimpleDateFormat millisecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

	public static final SimpleDateFormat createDateFormat(String format) {
		return new SimpleDateFormat(format, Locale.CHINA);
	}
}
