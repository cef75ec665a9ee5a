/*
 * Shows toasts through one shared Toast, reusing it so each new message replaces the last one.
 * Centered calls set center gravity on it, and show() then builds a fresh toast rather than reuse
 * a centered one, so the default position comes back.
 */
package com.samsung.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	private static Toast toast;
	
	
	public static void cancel(){
		
		// Only drops the shared reference, so the next call builds a new toast.
		toast = null;
	}


	public static void show(Context context, String text) {

		if (toast == null || toast.getGravity() == Gravity.CENTER) {
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		else {
			toast.setText(text);
		}
		toast.show();

	}

	public static void showCentered(Context context, String text) {

		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}
	public static void showLongCentered(Context context, String text) {

		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		}
		else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}
}
