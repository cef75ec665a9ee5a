/*
 * Builds Samsung Analytics logs from plain strings and sends them. Events carry the category as
 * their screen view and the action as their event name, and can add a "det" dimension or an "ev"
 * value. Page logs are bare screen views. initialize registers the configuration that every later
 * getInstance call in the send methods relies on.
 */
package com.samsung.android.game.common.bigdata;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.samsung.context.sdk.samsunganalytics.Configuration;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

/**
 * Package-private static wrapper. Every send method fetches SamsungAnalytics.getInstance() and
 * passes it one built log through sendLog.
 */
class SALogging {
	/**
	 * Tracking ID handed to Configuration.setTrackingId in initialize.
	 */
	private static final String SA_TRACKINGID_GL = "YOUR_SA_TRACKING_ID";
	/**
	 * Version string handed to Configuration.setVersion in initialize.
	 */
	private static final String SA_UI_VERSION_GL = "3.0";

	public SALogging() {
	}
	
	/**
	 * Call this once before any send method, because they fetch SamsungAnalytics.getInstance()
	 * without registering a config.
	 */
	public static void initialize(Application application) {
		// The device ID is left to the SDK through enableAutoDeviceId rather than being set here.
		Configuration config = new Configuration()
				.setTrackingId(SA_TRACKINGID_GL)
				.enableAutoDeviceId()
				.setVersion(SA_UI_VERSION_GL);

		SamsungAnalytics.setConfiguration(application, config);

		// Put the SDK's uncaught-exception logger in front of the current default handler
		SamsungAnalytics.getInstance().enableUncaughtExceptionLogging();
	}

	public static void sendSamsungAnalyticsDetailLog(String category, String action, String det) {
		HashMap<String, String> detailMap = new HashMap<>();
		// The detail text goes in as a one-entry dimension map under the key "det", so det "on"
		// yields {det=on}.
		detailMap.put("det", det);
		SamsungAnalytics analytics = SamsungAnalytics.getInstance();
		LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(category);
		builder.setEventName(action);
		analytics.sendLog(builder.setDimension(detailMap).build());
	}

	public static void sendSamsungAnalyticsDetailValueLog(String category, String action, String det, long value) {
		HashMap<String, String> detailMap = new HashMap<>();
		detailMap.put("det", det);
		SamsungAnalytics analytics = SamsungAnalytics.getInstance();
		LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(category);
		builder.setEventName(action);
		// The long is sent as its decimal string under "ev". Value 42 becomes "42", and a negative
		// value keeps its minus sign.
		builder.put("ev", String.valueOf(value));
		analytics.sendLog(builder.setDimension(detailMap).build());
	}

	public static void sendSamsungAnalyticsDimensionLog(String category, String action, Map<String, String> map) {
		SamsungAnalytics analytics = SamsungAnalytics.getInstance();
		LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(category);
		builder.setEventName(action);
		// The caller's map is passed straight through as the dimensions, so its keys become the
		// dimension names.
		analytics.sendLog(builder.setDimension(map).build());
	}

	public static void sendSamsungAnalyticsEventLog(String category, String action) {
		SamsungAnalytics analytics = SamsungAnalytics.getInstance();
		LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(category);
		builder.setEventName(action);
		analytics.sendLog(builder.build());
	}

	public static void sendSamsungAnalyticsPageLog(String page) {
		// Page views use ScreenViewBuilder and carry no event name, dimension or value.
		SamsungAnalytics.getInstance().sendLog(new LogBuilders.ScreenViewBuilder().setScreenView(page).build());
	}

	public static void sendSamsungAnalyticsValueLog(String category, String action, long value) {
		SamsungAnalytics analytics = SamsungAnalytics.getInstance();
		LogBuilders.EventBuilder builder = new LogBuilders.EventBuilder().setScreenView(category);
		builder.setEventName(action);
		builder.put("ev", String.valueOf(value));
		// Same as the detail-value log, but without any "det" dimension.
		analytics.sendLog(builder.build());
	}
}
