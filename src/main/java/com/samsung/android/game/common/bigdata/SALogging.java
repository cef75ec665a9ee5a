package com.samsung.android.game.common.bigdata;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ta.b_2;
import ta.d_2;
import ta.e_2;
import ta.f_2;

import ua.c_2;

import xa.a_2;

import logging.BindResultLogger;

/**
 * Package-private static wrapper. Every send method fetches f_2.J() and passes it one built log
 * through Q.
 */
class SALogging {
	private static final String SA_TRACKINGID_GL = "YOUR_SA_TRACKING_ID";
	private static final String SA_UI_VERSION_GL = "3.0";

	public SALogging() {
	}
	
	/**
	 * Call this once before any send method, because they fetch f_2.J() without registering a
	 * config.
	 */
	public static void initialize(Application application) {
		b_2 config = new b_2();
		config.f = -1;
		config.a = SA_TRACKINGID_GL;
		config.c = true;
		config.d = SA_UI_VERSION_GL;

		f_2.K(application, config);

		f_2 analytics = f_2.J();
		// Put the SDK's uncaught-exception logger in front of the current default handler
		try {
			c_2 exceptionReporter = (c_2) analytics.b;
			// The current default handler is captured before being replaced, so a_2 receives the
			// previous handler and not itself.
			exceptionReporter.b = Thread.getDefaultUncaughtExceptionHandler();
			// TextUtils.isEmpty(null) is true, so trackingId is always the reporter config's field
			// a.
			String trackingId = TextUtils.isEmpty(null) ? ((b_2) exceptionReporter.c).a : null;
			b_2 reporterConfig = (b_2) exceptionReporter.c;
			Thread.UncaughtExceptionHandler defaultHandler = (Thread.UncaughtExceptionHandler) exceptionReporter.b;
			Application reporterApplication = (Application) exceptionReporter.a_5;
			Thread.setDefaultUncaughtExceptionHandler(new a_2(reporterApplication, reporterConfig, defaultHandler, trackingId));
		} catch (NullPointerException e) {
			za.c_2.g(f_2.class, e);
		}
	}

	public static void sendSamsungAnalyticsDetailLog(String category, String action, String det) {
		HashMap detailMap = BindResultLogger.detailMap("det", det);
		f_2 analytics = f_2.J();
		d_2 builder = (d_2) new d_2(6).L0(category);
		builder.O0(action);
		analytics.Q(((d_2) builder.K0(detailMap)).N0());
	}

	public static void sendSamsungAnalyticsDetailValueLog(String category, String action, String det, long value) {
		HashMap detailMap = BindResultLogger.detailMap("det", det);
		f_2 analytics = f_2.J();
		d_2 builder = (d_2) new d_2(6).L0(category);
		builder.O0(action);
		// The value is sent as decimal text under "ev", for example 42 becomes "42".
		builder.J0("ev", String.valueOf(value));
		analytics.Q(((d_2) builder.K0(detailMap)).N0());
	}

	public static void sendSamsungAnalyticsDimensionLog(String category, String action, Map<String, String> map) {
		f_2 analytics = f_2.J();
		d_2 builder = (d_2) new d_2(6).L0(category);
		builder.O0(action);
		analytics.Q(((d_2) builder.K0(map)).N0());
	}

	public static void sendSamsungAnalyticsEventLog(String category, String action) {
		f_2 analytics = f_2.J();
		d_2 builder = (d_2) new d_2(6).L0(category);
		builder.O0(action);
		analytics.Q(builder.N0());
	}

	public static void sendSamsungAnalyticsPageLog(String page) {
		f_2.J().Q(((e_2) new e_2(6).L0(page)).N0());
	}

	public static void sendSamsungAnalyticsValueLog(String category, String action, long value) {
		f_2 analytics = f_2.J();
		d_2 builder = (d_2) new d_2(6).L0(category);
		builder.O0(action);
		builder.J0("ev", String.valueOf(value));
		analytics.Q(builder.N0());
	}
}
