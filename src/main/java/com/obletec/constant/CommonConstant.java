/*
 * Shared constants, including a date pattern that formats any date at midnight.
 */
package com.obletec.constant;

import java.time.format.DateTimeFormatter;

public class CommonConstant {

	public final static String STATUS_CODE_SUCCESS = "00000";
	
	/**
	 * Only the quoted T is escaped, but digits, colons and dots are printed as literal text, so
	 * the time always reads 00:00:00.000.
	 */
	public final static String DATE_FORMAT = "yyyy-MM-dd'T'00:00:00.000";
	public final static DateTimeFormatter DATETIME_FORMATTER = DateTimeFormatter.ofPattern(DATE_FORMAT);
	
	public final static String CENTER_ID_ONLINE = "ONLINE";
	
	public final static String NO_BOOK_YES = "Y";
	
}
