/*
 * Reads two device identifiers for the app. The first is a serial number taken by reflection from
 * the system property store. The second is a CPU serial parsed from the Serial line of
 * /proc/cpuinfo. The two static methods are independent and keep no state between calls. When
 * nothing can be read, the first returns null and the second returns its initial default.
 */
package com.fentenix.apppaysystem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;

public class DeviceUtil2
{

	private static final String TAG = "DeviceUtil";
	private static String cachedSerial = null;
	/**
	 * 设备序列号
	 * */
	public static final String getSerialNo()
	{
		String serial = null;

		try {
			// SystemProperties is not public API, so it is looked up by reflection; any failure
			// leaves serial null.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			// get is a static method, so the receiver passed to invoke is ignored.
			serial = (String) get.invoke(c, "ro.serialno");

		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

		return serial;
	}

	/**
	 * 应用程序可得到cpu相关的设备数据
	 * */
	public static final String getCpuSerial()
	{
		String serial = "0000000000000000";
		Process process = null;
		LineNumberReader input = null;

		try {
			process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(
					process.getInputStream());
			input = new LineNumberReader(ir);

			// Reads at most 99 lines and stops at end of stream; if no Serial line appears, the
			// default set above is returned.
			for (int i = 1; i < 100; i++)
			{
				String line = input.readLine();
				if (line == null)
					break;
				if (line.indexOf("Serial") > -1) {
					// Keeps the text after the first colon, e.g. "Serial : abc123" gives "
					// abc123", which the trim below turns into "abc123".
					serial = line.substring(line.indexOf(":") + 1,
							line.length());

					serial = serial.trim();

					break;
				}
			}
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
			// Runs even when reading failed, so the spawned cat process is not left running.
			if (process != null)
				process.destroy();
		}
		return serial;
	}

}
