/*
 * Logs the full stack trace of any uncaught throwable and then passes it to the default handler
 * that was set before this one. getInstance returns one instance, built on first use through a
 * holder class. install() must be called to register it, and calls after the first do nothing. The
 * previous handler is captured at install time, so the order of installation decides which handler
 * is chained.
 */
package com.samsung.utils.crash;

import android.text.TextUtils;

import com.samsung.utils.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * UncaughtException处理类
 * 
 */
public class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
	// 日志TAG
	public static final String TAG = "a";

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	private boolean installed = false;

	// 单例模式
	public final static CrashHandler getInstance() {
		return SingletonHolder.instance;
	}

	private static class SingletonHolder {
		private static CrashHandler instance = new CrashHandler();
	}

	private String stackTraceToString(Throwable throwable) {
		String stackTraceString = "";

		if (throwable != null) {
			try {
				final Writer result = new StringWriter();
				final PrintWriter printWriter = new PrintWriter(result);
				Throwable cause = throwable;

				// Prints the throwable and then each of its causes into one string.
				while (cause != null) {
					cause.printStackTrace(printWriter);
					cause = cause.getCause();
				} 

				printWriter.close();
				stackTraceString = result.toString();
			} catch (Exception e) {
			}
		}

		return stackTraceString;
	}

	/**
	 * 初始化
	 */
	public void install() {
		if (installed) {
			return;
		}

		installed = true;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		String stackTraceString = stackTraceToString(throwable);
		if (!TextUtils.isEmpty(stackTraceString)) {
			Logger.error(TAG, stackTraceString);
		}
		
		// With no earlier default handler, the crash is only logged.
		if (throwable != null && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}
}
