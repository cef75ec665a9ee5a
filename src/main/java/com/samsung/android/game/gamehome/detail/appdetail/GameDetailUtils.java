/*
 * Static helpers for the detail screen: the application Context and its resources, view inflation,
 * main-thread detection and dispatch, and a salted SHA-256 hash. isRunOnUiThread compares the
 * current thread id with the process id. runOnUiThread uses that check to choose between running a
 * task inline and posting it to the main looper.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class GameDetailUtils {

	public static Context getContext() {
		return GameLauncherApplication.getContext();
	}
	public static int getMainThreadId() {
		// The main thread's id is the process id.
		return android.os.Process.myPid();
	}
	public static Handler getHandler() {
		// Each call creates a new Handler on the main looper.
		return new Handler(android.os.Looper.getMainLooper());
	}
	public static String getString(int resId) {
		return getContext().getResources().getString(resId);
	}

	public static Drawable getDrawable(int resId){
		return getContext().getResources().getDrawable(resId);

	}

	public static View inflate(int layout) {
		return View.inflate(getContext(), layout, null);
	}
	public static boolean isRunOnUiThread() {
		//获得当前现成的id
		int myTid = android.os.Process.myTid();
		//获得主线程的id
		int mainThreadId = getMainThreadId();
		return mainThreadId == myTid;

	}

	/**
	 * On the main thread the task finishes before this returns. Elsewhere it runs later, so its
	 * effects cannot be relied on right after the call.
	 */
	public static void runOnUiThread(Runnable r) {
		if (isRunOnUiThread()) {
			//已经是主线程
			r.run();
		} else {
			//需要把runable对象，丢给主线程去执行
			getHandler().post(r);
		}
	}

	public static String getSha256Hash(String request_unhashed){

		try {
			// A fixed suffix is appended before hashing, so the same input always gives the same
			// output.
			String request_to_hash = request_unhashed + "API_HASH_SALT_PLACEHOLDER";
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] outputBytes = md.digest(request_to_hash.getBytes("UTF-8"));

			// The 32-byte digest becomes 44 Base64 characters with no line break. URL encoding
			// then escapes "+", "/" and "=" so the value fits in a query string.
			return URLEncoder.encode(Base64.encodeToString(outputBytes,
					Base64.NO_WRAP), "UTF-8");

		} catch (Exception e) {
			LogUtil.e("GLG-exception - " + e.getMessage());
		}
		// Any failure is logged and returns an empty string instead of throwing.
		return "";
	}

}
