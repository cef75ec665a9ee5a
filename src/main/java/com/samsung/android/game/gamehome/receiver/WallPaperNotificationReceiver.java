/*
 * Outside desktop mode, rebuilds the activity background from the current wallpaper, applies it to
 * the window and stores the wallpaper bitmap. In desktop mode the broadcast is ignored.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.BackgroundUtil;
import com.sec.game.gamecast.common.utility.DeXUtil;

public class WallPaperNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DeXUtil.isDesktopMode(context) == false) {
            ChangedWallpaperApplyToActivityBackground(context);
        }
    }

    /**
     * Runs three steps on the same background singleton in this order: prepare the background,
     * update the window, then save the current wallpaper bitmap. Both boolean flags are passed as
     * true.
     */
    private void ChangedWallpaperApplyToActivityBackground(Context context) {
        BackgroundUtil.getInstance().prepareBackground(context, true);
        BackgroundUtil.getInstance().updateWindow();
        BackgroundUtil.getInstance().saveCurrentWallpaperBitmap(context, true);
    }
}
