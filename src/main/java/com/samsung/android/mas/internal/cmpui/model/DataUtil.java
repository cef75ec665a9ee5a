/*
 * Runs a supplier and, if it throws any Exception, returns a fallback instead: null for getOrNull
 * and getQuietly, a caller-given default for getOrDefault.
 */
package com.samsung.android.mas.internal.cmpui.model;

import com.samsung.android.mas.utils.DebugLog;

public class DataUtil {

	public interface ValueSupplier<T> {

		T get();
	}

	public static <T> T getOrNull(String fieldName, ValueSupplier<T> supplier) {
		return getSafely(fieldName, null /* defaultValue */, supplier, false /* silent */);
	}

	public static <T> T getOrDefault(String fieldName, T defaultValue, ValueSupplier<T> supplier) {
		return getSafely(fieldName, defaultValue, supplier, false /* silent */);
	}

	public static <T> T getQuietly(String fieldName, ValueSupplier<T> supplier) {
		return getSafely(fieldName, null /* defaultValue */, supplier, true /* silent */);
	}

	/**
	 * Only getQuietly skips the DebugLog.logError call; the message names the field but not the
	 * exception.
	 */
	private static <T> T getSafely(
			String fieldName, T defaultValue, ValueSupplier<T> supplier, boolean silent) {
		try {
			return supplier.get();
		} catch (Exception e) {
			if (!silent) {
				DebugLog.logError("DataUtil", "Cannot get " + fieldName);
			}
			return defaultValue;
		}
	}
}
