/*
 * Builds one push notification on a fixed channel and posts it under NOTIFY_ID, so a new push
 * replaces the one still shown. The caller must set the public fields context, customImage,
 * largeIcon and bigPicture before calling sendNotification, because those fields decide the
 * layout. With customImage set, custom RemoteViews layouts show the images, and no title, text or
 * Open button is set. Otherwise the title and text are used, with an optional large icon and
 * big-picture style. A tap opens PushActivity with the link URL as its data, and a dismissal sends
 * SMP_DELETE to NotificationEventReceiver.
 */
package com.samsung.android.game.gamehome.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.push.PushActivity;

import notification.NotificationAction;
import notification.NotificationBuilder;
import notification.BigPictureStyle;
import notification.BigTextStyle;

import push.PushReceiverBase;

public class GlSmpSppReceiver extends PushReceiverBase {
    /**
     * Every notification from sendNotification is posted under this id.
     */
    public static final int NOTIFY_ID = 0;
    private static final String CHANNEL_ID = "gl_id";
    /**
     * FLAG_IMMUTABLE states the mutability that newer Android releases require for every
     * PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when a matching PendingIntent
     * already exists.
     */
    private static final int PENDING_INTENT_FLAG =
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    public String pushType;
    public String pushToken;
    public String title;
    public String message;
    public String linkUrl;
    public String keyName;
    public Context context;
    public Bitmap largeIcon;
    public Bitmap bigPicture;
    public Bitmap customImage;

    /**
     * Treats the literal text "null" in any letter case, such as "Null" or "NULL", as empty,
     * besides whatever TextUtil.isEmpty counts as empty.
     */
    public static boolean isEmptyOrNull(String string) {
        return TextUtil.isEmpty(string)
                || string.equalsIgnoreCase("null");
    }

    public final void sendNotification(Context context, String title, String message, String linkUrl) {
        LogUtil.i("GlSmpSppReceiver sendNotification");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every notification. For a gl_id channel that already exists, the system
        // keeps the existing vibration and badge settings, so edits to them here reach only
        // devices where the channel is new.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(true);
        channel.setShowBadge(false);
        // These are alternating off and on durations in milliseconds: a 100 ms wait, then 200 ms
        // of vibration, 300 ms off, and so on.
        long[] vibrationPattern = {100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L};
        channel.setVibrationPattern(vibrationPattern);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        NotificationBuilder builder = new NotificationBuilder(context);
        final Notification n = builder.notification;


        final Intent notificationIntent = new Intent(context.getApplicationContext(), PushActivity.class);
        // linkUrl must be non-null, because Uri.parse throws on null; the link becomes the data
        // that PushActivity receives.
        notificationIntent.setData(Uri.parse(linkUrl));
        notificationIntent.putExtra("from","push");
        final Intent deleteIntent = new Intent(context.getApplicationContext(), NotificationEventReceiver.class);
        // NotificationEventReceiver matches this action, ignoring case, to log that the push was
        // deleted.
        deleteIntent.setAction("SMP_DELETE");
        n.flags = n.flags | Notification.FLAG_AUTO_CANCEL;

        n.icon = R.drawable.ic_notification_gamelauncher;
        n.defaults = Notification.DEFAULT_SOUND;

        builder.channelId = CHANNEL_ID;

        // customImage and bigPicture come from fields, not parameters, and this branch reads the
        // package name from this.context, so that field must be set or getPackageName throws.
        if (customImage != null) {
            builder.setStyle(new BigTextStyle());
            RemoteViews contentView = new RemoteViews(this.context.getPackageName(), R.layout.view_custom_notification);
            contentView.setImageViewBitmap(R.id.img_notification, customImage);
            builder.contentView = contentView;
            if(bigPicture != null) {
                RemoteViews bigContentView = new RemoteViews(this.context.getPackageName(), R.layout.view_custom_notification);
                bigContentView.setImageViewBitmap(R.id.img_notification, bigPicture);
                builder.bigContentView = bigContentView;

            }
        } else {
            // Title and text are cut to at most 5120 characters
            builder.contentTitle = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
            // Example: a 6000-character message keeps characters 0 through 5119; a null message
            // stays null.
            builder.contentText = message != null && message.length() > 5120 ? message.subSequence(0, 5120) : message;

            if(largeIcon != null) {
                IconCompat largeIconCompat = new IconCompat(1);
                largeIconCompat.b = largeIcon;
                builder.largeIcon = largeIconCompat;
            }

            if(bigPicture != null) {
                BigPictureStyle bigPictureStyle = new BigPictureStyle();
                IconCompat bigPictureCompat = new IconCompat(1);
                bigPictureCompat.b = bigPicture;
                bigPictureStyle.bigPicture = bigPictureCompat;
                builder.setStyle(bigPictureStyle);
            }

        }



        // Both use request code 0. The delete intent always has the same action, so the same
        // PendingIntent is reused. A content intent with a different link URI is a separate
        // PendingIntent, because the data is part of the match.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PENDING_INTENT_FLAG);
        PendingIntent deleteReceiverPendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, PENDING_INTENT_FLAG);
        builder.contentIntent = contentIntent;
        n.deleteIntent = deleteReceiverPendingIntent;

        // The Open button reuses contentIntent, so the button and a tap on the body start the same
        // PushActivity launch; custom-image notifications get no button.
        if (customImage == null) {
            final String openButtonText = context.getString(R.string.MIDS_GH_BUTTON_OPEN);
            builder.actions.add(new NotificationAction(openButtonText, contentIntent));
        }

        final Notification nn = builder.toNotification();
        nn.flags = nn.flags | Notification.FLAG_AUTO_CANCEL;
        nn.defaults = Notification.DEFAULT_SOUND;

        // When no NotificationManager is returned, neither the channel nor the notification is
        // created, and no error is raised.
        if (manager != null) {
            manager.notify(NOTIFY_ID, builder.toNotification());
        }


    }
}
