/*
 * Removes an item decoration from a RecyclerView. If removal throws, it logs the error and retries
 * once 20 ms later on the view's message queue.
 */
package com.raltarex.launcher.controller;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

public class DragUtils {
	private static final String TAG = DragUtils.class.getSimpleName();

	public static void removeItemDecoration(final RecyclerView recyclerView, final RecyclerView.ItemDecoration decoration) {
		try {
			recyclerView.removeItemDecoration(decoration);
		} catch (Exception ex) {
			Log.e(TAG, "removeItemDecoration: ", ex);

			recyclerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					recyclerView.removeItemDecoration(decoration);
				}
			}, 20);
		}
	}
}
