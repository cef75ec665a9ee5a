package com.samsung.android.game.gamehome.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.samsung.android.game.gamehome.service.GamificationWorker;

import config.RetryConfig;

/**
 * The retry setting is a public constant; this receiver never reads it.
 */
public final class GamificationAlarmReceiver extends BroadcastReceiver {
    public static final RetryConfig RETRY_CONFIG = new RetryConfig(9);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver's own context is only valid during onReceive, so the application context is
        // used instead.
        Context appContext = context.getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(appContext);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(GamificationWorker.class).build();
        // With KEEP, unfinished work already named "Gamification" stays in place and is not
        // replaced.
        workManager.enqueueUniqueWork("Gamification", ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Wakes this receiver every hour (the unit of an egg's hatching time) while an egg hatches, so
     * the work adds the time that passed; setting it again replaces the earlier alarm.
     */
    public static void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, alarmIntent(context));
    }

    /** Stops the hourly alarm, once the egg has hatched or no egg is hatching. */
    public static void cancelAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, GamificationAlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
