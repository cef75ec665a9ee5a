/*
 * Turns a running Service into a foreground service shown by a silent, minimum-priority
 * notification. makesForeground checks the id, makes sure the general notification channel exists,
 * builds the notification on that channel and passes the id's ordinal to startForeground. The
 * channel is created once per process, guarded by a static flag, and must exist before the
 * notification is posted, which is why createForegroundChannel runs first.
 */
package com.samsung.android.game.gamehome.service.creator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.service.entity.ServiceChannelType;
import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil;

public class ForegroundServiceCreator {

    /**
     * Set only after the channel was actually created, so a call that finds no NotificationManager
     * leaves it false and a later call tries again.
     */
    private static boolean isForegroundChannelCreated = false;

    private static void createForegroundChannel(Context context) {
        if (isForegroundChannelCreated) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            GLog.e("NotificationManager is null");
            return;
        }
        String channelId = ServiceChannelUtil.getChannelId(ServiceChannelType.GENERAL_NOTI);
        String channelName = ServiceChannelUtil.getChannelName(context, ServiceChannelType.GENERAL_NOTI);
        int importance = NotificationManager.IMPORTANCE_MIN;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        manager.createNotificationChannel(channel);
        // Remove the channel used by earlier versions
        manager.deleteNotificationChannel("com.samsung.android.game.gamehome.notificationchannel.low");
        isForegroundChannelCreated = true;
    }

    public static void makesForeground(Service context, String text, ServiceNotiID id) {
        // A null or INVALID id returns before any channel or notification is made, so the service
        // is not moved to the foreground.
        if (id == null || id == ServiceNotiID.INVALID) {
            GLog.e("ID is invalid");
            return;
        }
        String contentText = text == null ? "" : text;
        createForegroundChannel(context);
        Notification notification = new Notification.Builder(context, ServiceChannelUtil.getChannelId(ServiceChannelType.GENERAL_NOTI))
                .setSmallIcon(R.drawable.ic_notification_gamelauncher)
                .setColor(context.getColor(R.color.basic_primary_dark))
                .setPriority(Notification.PRIORITY_MIN)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentText(contentText)
                .build();
        // The enum ordinal is used as the notification id, so reordering ServiceNotiID constants
        // changes the ids; startForeground needs a non-zero id, so an ordinal of 0 would be
        // rejected.
        context.startForeground(id.ordinal(), notification);
        GLog.i("Target service : " + id);
    }

    /**
     * Delegates with an empty text, giving a notification without content text.
     */
    public static void makesForeground(Service context, ServiceNotiID id) {
        makesForeground(context, "", id);
    }

}
