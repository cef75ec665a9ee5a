/*
 * Logs which app the user picked in a share chooser. The chosen component comes from the system's
 * EXTRA_CHOSEN_COMPONENT, the shared package comes from PACKAGE_NAME, and both go into one
 * ShareVia analytics event.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;

public class SharedTargetAppReceiver extends BroadcastReceiver
{
    public static final String PACKAGE_EXTRA = "PACKAGE_NAME";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ComponentName key = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        String packageName = intent.getStringExtra(PACKAGE_EXTRA);

        // No event is logged when the chooser reports no component.
        if (key != null)
        {
            BigData.with(LogData.Preview.ShareVia).putPackageName(packageName).put("ViaPackageName", key.getPackageName()).logEvent();
        }
    }
}
