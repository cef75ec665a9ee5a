/*
 * Builds and posts one high-priority, auto-cancelling notification whose body text is chosen by an
 * index. The static method logs a usage event and assembles the notification. It attaches a tap
 * intent and a dismiss intent, both aimed at NotificationResultActivity but with different
 * actions. It then posts the result under a fixed id, so a later call replaces the earlier
 * notification.
 */
package com.samsung.android.game.gamehome;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.activity.NotificationResultActivity;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class NotificationController {
    public static void makeAndShowNotification(Context context, int idx) {
        BigData.sendSALog("004");

        Notification.Builder mNotificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.stat_gamelauncher)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(true)
                .setAutoCancel(true);

        String text = "";

        // idx 0 picks the save-power text, 1 the high-performance text and 2 the manage-and-launch
        // text; any other value, such as 5 or -1, falls back to the same text as 0.
        switch (idx) {
            case 0:
                text = context.getString(R.string.DREAM_GH_SBODY_ENJOY_LONGER_GAMES_WITH_THE_SAVE_POWER_SETTING_IN_GAME_LAUNCHER);
                break;
            case 1:
                text = context.getString(R.string.DREAM_GH_SBODY_ENHANCE_YOUR_GAME_EXPERIENCE_WITH_THE_HIGH_PERFORMANCE_SETTING_IN_GAME_LAUNCHER);
                break;
            case 2:
                text = context.getString(R.string.DREAM_GH_SBODY_MANAGE_AND_LAUNCH_YOUR_GAMES_WITH_GAME_LAUNCHER);
                break;
            default:
                text = context.getString(R.string.DREAM_GH_SBODY_ENJOY_LONGER_GAMES_WITH_THE_SAVE_POWER_SETTING_IN_GAME_LAUNCHER);
                break;
        }
        mNotificationBuilder.setContentTitle(context.getString(R.string.DREAM_GH_TMBODY_CHECK_OUT_GAME_LAUNCHER));
        mNotificationBuilder.setContentText(text);
        mNotificationBuilder.setLargeIcon(CommonUiUtil.drawableToBitmap(HGHPackageManager.getApplicationIcon(context, "com.samsung.android.game.gamehome")));
        // The body is repeated in BigTextStyle so the whole sentence shows when the notification
        // is expanded instead of being cut to one line.
        mNotificationBuilder.setStyle(new Notification.BigTextStyle()
                .bigText(text));
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent launchIntent = new Intent(context, NotificationResultActivity.class);
        launchIntent.setAction(NotificationResultActivity.LAUNCH_GAMEHOME);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call reuse this PendingIntent and
        // update it rather than add another.
        PendingIntent launchPI = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationBuilder.setContentIntent(launchPI);

        Notification notification = mNotificationBuilder.build();

        // Same target and request code as the tap intent, but the different action keeps the two
        // PendingIntents distinct.
        Intent deleteintent = new Intent(context, NotificationResultActivity.class);
        deleteintent.setAction(NotificationResultActivity.CLOSE_NOTIFICATION);

        // deleteIntent is set on the built Notification and fires when the user dismisses it; id
        // 1001 is shared by every call, so each post replaces the previous one.
        notification.deleteIntent = PendingIntent.getActivity(context, 0, deleteintent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1001, notification);
    }
}
