/*
 * Puts a service into the foreground with a quiet, minimal notification on Android O and later.
 * makesForeground first makes sure the notification channel exists, then builds the notification
 * on that channel and passes it to startForeground. The one-argument form just leaves out the body
 * text.
 */
package com.samsung.android.game.gamehome.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

@RequiresApi(api = Build.VERSION_CODES.O)
class ForegroundUtil {

    private static final String CHANNEL_ID_FOREGOUND = "com.samsung.android.game.gamehome.notichannel.foreground";

    /**
     * This is set only after the channel is registered. If the NotificationManager lookup fails,
     * the flag stays false and the next call tries again.
     */
    private static boolean isForegroundChannelCreated = false;

    private static void createForegroundChannel(Context context) {
        if (isForegroundChannelCreated) {
            return;
        }

        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nMgr == null) {

            LogUtil.e("NotificationManager is null");
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID_FOREGOUND,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN);

        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        // Minimum importance with no lights, vibration or badge keeps the notification quiet, and
        // secret visibility hides it from the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        nMgr.createNotificationChannel(channel);
        // The older channel ID is removed each time a channel is created here, which is once per
        // process unless creation fails.
        nMgr.deleteNotificationChannel("com.samsung.android.game.gamehome.notificationchannel.low");
        isForegroundChannelCreated = true;
    }

    /**
     * Notify to the user that our service is no longer hidden.
     *
     * @param bodyText Optional body text of the notification.
     */
    static void makesForeground(Service service, String bodyText) {
        createForegroundChannel(service);

        Notification.Builder notification = new Notification.Builder(service, CHANNEL_ID_FOREGOUND).setSmallIcon(R.drawable.game_launcher).setPriority(Notification.PRIORITY_MIN).setOngoing(true).setShowWhen(true).setAutoCancel(true);
        // Null or empty text leaves the content text unset.
        if (!TextUtils.isEmpty(bodyText)) {
            notification.setContentText(bodyText);
        }
        // The notification ID is fixed at 1, so repeated calls replace the same foreground
        // notification.
        service.startForeground(1, notification.build());
    }

    /**
     * Notify to the user that our service is no longer hidden.
     */
    static void makesForeground(Service service) {
        makesForeground(service,null);
    }
}
