/*
 * Small string helpers: a null-or-empty test, shared empty and not-available constants, and a
 * factory for SimpleDateFormat objects built from a pattern.
 */
package com.fentenix.apppaysystem;

import java.text.SimpleDateFormat;

public class StringUtil
{

	public static final String EMPTY = "";
	public static final String NOT_AVAILABLE = "N/A";

	public static boolean isEmpty(String target)
	{
		// Null and zero length both count as empty; whitespace does not.
		return (target == null) || (target.length() < 1) ;
	}
	
	public static SimpleDateFormat newDateFormat(String pattern) {
	    // Returns a new instance, using the default locale, on each call.
	    return new SimpleDateFormat(pattern);
	  }
}
