/*
 * Static logging helpers that put the caller's file, line and method before each message and write
 * it under one fixed tag, with the level choosing the `android.util.Log` call. Debug, verbose and
 * throwable output depend on `DEBUG`, while error, info and warning messages are always written.
 */
package no.nordicsemi.android.error;

import android.util.Log;

public class LogUtils
{
	/**
	 * A public, mutable switch read on every call; it gates `d`, `v` and `e(Throwable)`.
	 */
	public static boolean DEBUG = true;
	private static final String sGlobalTag = "Vendor_DFU";

	public static void e(Throwable e)
	{
		if (DEBUG)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds text such as "tag(File.java:12) method:[msg]" and drops unknown level values. A null
	 * tag becomes an empty prefix. The fixed stack index holds only when a single public wrapper
	 * calls this method.
	 */
	private static void log(int type, String tag, String msg)
	{
		if (tag == null) {
			tag = "";
		}
		// Frame of the code that called the public logging method
		StackTraceElement traceElement = Thread.currentThread().getStackTrace()[4];
		StringBuilder tagBuffer = new StringBuilder();
		tagBuffer.append(tag);
		tagBuffer.append("(").append(traceElement.getFileName()).append(":").append(traceElement.getLineNumber()).append(") ").append(traceElement.getMethodName()).append(":[")
				.append(msg).append("]");
		switch (type)
		{
			case Log.ERROR:
				Log.e(sGlobalTag, tagBuffer.toString());
				break;
			case Log.WARN:
				Log.w(sGlobalTag, tagBuffer.toString());
				break;
			case Log.INFO:
				Log.i(sGlobalTag, tagBuffer.toString());
				break;
			case Log.DEBUG:
				Log.d(sGlobalTag, tagBuffer.toString());
				break;
			case Log.VERBOSE:
				Log.v(sGlobalTag, tagBuffer.toString());
				break;
			default:
				break;
		}
	}

	public static void e(String msg)
	{
		log(Log.ERROR, "", msg);
	}

	public static void e(String tag, String msg)
	{
		log(Log.ERROR, tag, msg);
	}

	public static void i(String msg)
	{
		log(Log.INFO, "", msg);
	}

	public static void i(String tag, String msg)
	{
		log(Log.INFO, tag, msg);
	}

	public static void d(String msg)
	{
		if (DEBUG)
			log(Log.DEBUG, "", msg);
	}

	public static void w(String msg)
	{
		log(Log.WARN, "", msg);
	}

	public static void w(String tag, String msg)
	{
		log(Log.WARN, tag, msg);
	}

	public static void d(String tag, String msg)
	{
		if (DEBUG)
			log(Log.DEBUG, tag, msg);
	}

	public static void v(String msg)
	{
		if (DEBUG)
			log(Log.VERBOSE, "", msg);
	}

	public static void v(String tag, String msg)
	{
		if (DEBUG)
			log(Log.VERBOSE, tag, msg);
	}
}
