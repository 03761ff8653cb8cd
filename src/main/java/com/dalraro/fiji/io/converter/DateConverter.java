/*
 * Formats a date as text in GMT, ending in GMT+0000, with a new SimpleDateFormat on each call so
 * that no formatter is shared between threads.
 */
package com.dalraro.fiji.io.converter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateConverter
{
	public static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss 'GMT'Z";

	public String asString(Object date)
	{
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		dateFormat.setCalendar(Calendar.getInstance (TimeZone.getTimeZone("GMT")));
		return dateFormat.format(date);
	}
}
