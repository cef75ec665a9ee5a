/*
 * Receives PackageUtils.queryStorageSize's result on the main thread: a byte count, or -1 on
 * failure.
 */
package com.samsung.android.game.gamehome.utility;

public interface StorageSizeCallback {
	void onSizeResult(long result);
}
