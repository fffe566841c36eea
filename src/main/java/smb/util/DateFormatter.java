package smb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd HH:mm:ss".
 */
public final class DateFormatter {
	static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Returns null for text that is not in the pattern.
	 */
	public static Date parse(String text) {
		try {
			// A new SimpleDateFormat per call, since one instance must not be shared across
			// threads. Parsing uses the default time zone.
			return new SimpleDateFormat(PATTERN).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String format(Date date) {
		return new SimpleDateFormat(PATTERN).format(date);
	}
}
