/*
 * Ignores the intent's action and extras, and on every broadcast it receives refreshes the
 * ImageLoader home item signature.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.ui.ImageLoader;

public class ThemeChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ImageLoader.refreshHomeItemSignature();
    }
}
