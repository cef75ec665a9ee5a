package com.samsung.android.game.common.network;

import okhttp3.Request;

/**
 * The headers of the last request sent to the ICAROS or URECA server, which the network managers
 * log when a call fails.
 */
public class RequestHeader {
	private static volatile String headerInfo = "";

	static void record(Request request) {
		headerInfo = request.method() + " " + request.url() + "\n" + request.headers();
	}

	public static String getHeaderInfo() {
		return headerInfo;
	}
}
