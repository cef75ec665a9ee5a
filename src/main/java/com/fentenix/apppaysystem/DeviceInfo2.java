/*
 * Static device and environment helpers: screen unit conversion, build and identifier lookups, MAC
 * address and CPU serial reads, random tokens, string grouping, time formatting, connectivity and
 * storage checks, a settings shortcut and a payment-service availability probe. The methods are
 * independent and share no mutable state. Most lookups catch their own failures and fall back to
 * an empty string, a default value or false instead of throwing. getMacAddress delegates to the
 * private getWlan0MacAddress on API level 23 and later.
 */
package com.fentenix.apppaysystem;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceInfo2 {
	private static final String RANDOM_ALGORITHM = "SHA1PRNG";
	private static final String TAG = DeviceUtil2.class.getSimpleName();

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 3 dp at
	 * density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	/**
	 * 获取终端的型号
	 * 
	 * @return 终端的型号
	 */
	public static String getModel() {
		String phoneModel = "";
		try {
			phoneModel = android.os.Build.MODEL;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return phoneModel;
	}

	/**
	 * Generates a random alphanumeric string of the given length.
	 * 
	 * @param length
	 *            the length of the string you want.
	 * @return the random string, or null if it could not be generated.
	 */
	public static synchronized String randomString(int length) {
		// Characters are written from the end of the array toward index 0. length counts the slots
		// still to fill and is incremented again whenever a draw is rejected, so the loop retries
		// that slot.
		try {
			SecureRandom secureRandom = SecureRandom.getInstance(RANDOM_ALGORITHM);

			char[] tokens = new char[length];
			char tmp;
			while (length-- != 0) {
				// Draws code points 32 to 122; only letters and digits pass the check below, so
				// the result is built from A-Z, a-z and 0-9.
				tmp = (char) (secureRandom.nextInt(91) + 32);
				if (Character.isLetter(tmp) || Character.isDigit(tmp)) {
					if (tmp >= 0xDC00 && tmp <= 0xDFFF) { // 拼接高位代理项
						if (length == 0) {
							length++;
							continue;
						}
						tokens[length] = tmp;
						tmp = (char) (secureRandom.nextInt(128) + 0xD800);
						length--;
					} else if (tmp >= 0xD800 && tmp <= 0xDB7F) { // 拼接低位代理项
						if (length == 0) {
							length++;
							continue;
						}
						tokens[length] = (char) (secureRandom.nextInt(128) + 0xDC00);
						length--;
					} else if (tmp >= 0xDB80 && tmp <= 0xDBFF) { // 会产生非法码点，忽略
						length++;
						continue;
					}
				} else {
					length++;
					continue;
				}
				tokens[length] = tmp;
			}// while
			return new String(tokens);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached only when the generator algorithm is unavailable or another exception occurs.
		return null;
	}// randomString

	/**
	 * 格式化时间格式
	 * 
	 * @param time
	 * @return 返回"yyyy-MM-dd HH:mm:ss"格式的时间
	 */
	public static String formatTime(long time) {
		// A new formatter is built on each call, using the default locale and time zone;
		// SimpleDateFormat instances are not thread-safe, so sharing one would need
		// synchronization.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return sdf.format(date);

	}

	public static String getAndroidId(Context context) {
		// A null result becomes an empty string, so callers never receive null.
		String android_id = Settings.System.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		if (android_id == null) {
			return "";
		}
		return android_id;
	}

	public static String insertSeparator(String str, int nSize, String separator) {

		if (null == str || str.equals("")) {
			return "";
		}
		if (nSize <= 0 || TextUtils.isEmpty(separator)) {
			return str;
		}

		// Existing separators are stripped first, so reformatting already grouped text does not
		// double them.
		str = str.replace(separator, "");

		if (str.length() <= nSize) {
			return str;
		}

		int strLength = str.length();
		int div_10 = strLength % nSize;
		int div_2 = strLength / nSize;

		// When the length divides evenly, the last full group is left for the final append so no
		// trailing separator appears: with "-" and size 3, "abcdef" makes one loop pass and gives
		// "abc-def", while "abcdefg" makes two passes and gives "abc-def-g".
		if (div_10 == 0) {
			div_2 -= 1;
		}

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < div_2; i++) {
			String subStr = str.substring(0, nSize);
			sb.append(subStr);
			sb.append(separator);

			str = str.substring(nSize);
		}
		sb.append(str);

		return sb.toString();
	}

	public static int pxToDp(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		// Same rounding as dpToPx in reverse, e.g. 5 px at density 1.5 gives 3.33 + 0.5, truncated
		// to 3 dp.
		return (int) (px / density + 0.5F);
	}

	/**
	 * 获取终端品牌
	 * 
	 * @return 终端品牌
	 */
	public static String getBrand() {
		String phoneBrand = "";
		try {
			phoneBrand = android.os.Build.BRAND;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return phoneBrand;
	}

	public static String getMacAddress(Context context) {
		String macAddress = "";
		try {
			// On API 23 and later the address is read from the wlan0 interface. Below that
			// WifiManager is asked, and a missing or empty answer is replaced by the fallback
			// address.
			if (Build.VERSION.SDK_INT >= 23) {
				macAddress = getWlan0MacAddress();
			} else {
				WifiManager wifiManager = (WifiManager) context.getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
				macAddress = (wifiInfo == null) ? "" : wifiInfo.getMacAddress();
				if (TextUtils.isEmpty(macAddress))
					macAddress = "02:00:00:00:00:00";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Lowercased so both branches return the same case, since getWlan0MacAddress formats hex
		// digits in upper case.
		macAddress = macAddress.toLowerCase();
		return macAddress;
	}

	public static int getTargetSdkVersion(Context context) {
		int sdkVersion = 0;
		try {
			sdkVersion = context.getApplicationInfo().targetSdkVersion;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return sdkVersion;

	}

	public static String getCpuSerial() {
		String cpuSerialNo = "0000000000000000";
		Process process = null;
		LineNumberReader input = null;
		try {

			// Runs cat on /proc/cpuinfo in a child process and scans at most 99 lines for the
			// first one containing "Serial", keeping the trimmed text after its first colon. The
			// default string is returned if no such line is found or reading fails.
			process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(process.getInputStream());
			input = new LineNumberReader(ir);
			String result;
			for (int i = 1; i < 100; i++) {
				result = input.readLine();
				if (result == null) {
					break;
				} else if (result.indexOf("Serial") > -1) {
					cpuSerialNo = result.substring(result.indexOf(":") + 1, result.length()).trim();
					break;
				}
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			// Closing the reader and destroying the process in finally releases the child process
			// even when reading throws or the loop breaks early.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return cpuSerialNo;

	}

	public static String getOsVersion() {
		String OSversion = android.os.Build.VERSION.RELEASE;
		return OSversion;
	}

	/**
	 * 跳转到应用设置的android原生应用详情界面
	 * 
	 * @param context
	 */
	public static void openAppSettings(Context context) {
		try {
			// Any failure from building the intent or from startActivity is logged and swallowed,
			// so the caller gets no signal that the screen did not open.
			Uri packageURI = Uri.parse("package:" + context.getPackageName());
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
			context.startActivity(intent);
		} catch (Exception localException) {
			localException.printStackTrace();
			Log.d("111", "跳到设置详情页失败");
		}
	}

	public static boolean isExternalStorageMounted() {
		String storageStatus = Environment.getExternalStorageState();
		// Only the MEDIA_MOUNTED state counts; a read-only mount returns false.
		if (!storageStatus.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param context
	 * @return 网络是否已连接
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean result = false;
		// A null context or a missing ConnectivityManager yields false instead of throwing.
		if (context == null) {
			return result;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkinfo = cm.getActiveNetworkInfo();
			if (networkinfo != null && networkinfo.isConnected()) {
				result = true;
			}
		}
		return result;
	}

	public static int getLandscapeMark(Context mContext)
	{
		// Reads the landscape flag from a private preferences file, defaulting to 1 when the key
		// was never written.
		SharedPreferences prefs = mContext.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE);
		int i = prefs.getInt("mark_landscape", 1);
		return i;
	}

	private static String getWlan0MacAddress() {
		try {
			// Only the interface named wlan0, matched ignoring case, is examined. A wlan0 without
			// a hardware address gives an empty string, while no wlan0 or an exception gives the
			// fallback address.
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (!intf.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] mac = intf.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder buf = new StringBuilder();
				for (byte aMac : mac) {
					buf.append(String.format("%02X:", aMac));
				}
				if (buf.length() > 0) {
					// Drops the trailing colon left by the per-byte format, so six bytes become 17
					// characters.
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "02:00:00:00:00:00";
	}

	/**
	 * 判断Samsung Pay是否可用
	 * 
	 * @param context
	 * @return 三星pay是否可用
	 */
	@SuppressLint("WrongConstant")
	public static boolean isSamsungPayAvailable(Context context) {
		boolean isAvailable = false;
		String spayServiceClassName = "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service";
		String spayPackageName = "com.samsung.android.spay";

		String brand = Build.BRAND;
		String manufacturer = Build.MANUFACTURER;
		// Checks run in order and stop at the first failure: brand or manufacturer must match
		// ignoring case, the payment package must be installed, it must share the signature of the
		// "android" package, its SDK service component must exist, and the agent package must be
		// installed. Only when every check passes is true returned.
		if ("Samsung".compareToIgnoreCase(brand) == 0
				|| "Samsung".compareToIgnoreCase(manufacturer) == 0) {

			try {
				context.getPackageManager().getPackageInfo(spayPackageName,
						PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, "三星pay不可用原因，There is no SAMSUNGPAY package");

				return false;
			}

			boolean integrity = (context.getPackageManager().checkSignatures("android", spayPackageName) == PackageManager.SIGNATURE_MATCH);
			if (integrity) {
				ComponentName componentName = new ComponentName(spayPackageName, spayServiceClassName);
				try {
					context.getPackageManager().getServiceInfo(componentName,
							PackageManager.GET_SERVICES);
				} catch (PackageManager.NameNotFoundException e) {
					Log.e(TAG, "三星pay不可用原因,Spay SDK Service doesn't exist");
					return false;
				}

				try {
					context.getPackageManager().getPackageInfo(
							"com.skms.android.agent",
							PackageManager.GET_SERVICES);

					isAvailable = true;
				} catch (PackageManager.NameNotFoundException e) {
					Log.e(TAG, "三星pay不可用原因,No eSE Model");
				}
			} else {
				Log.e(TAG, "三星pay不可用原因,Integrity check failed");
			}
		} else {
			Log.e(TAG, "三星pay不可用原因，This is not SAMSUNG device");
		}
		return isAvailable;
	}
}
