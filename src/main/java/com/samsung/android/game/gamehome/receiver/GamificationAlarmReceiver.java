package com.samsung.android.game.gamehome.receiver;

import work.WorkRequest;
import work.WorkRequestBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.impl.b_2;

import com.bumptech.glide.f_2;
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
        f_2 workManager = b_2.H(appContext);
        WorkRequest request = (WorkRequest) new WorkRequestBuilder(0, GamificationWorker.class).build();
        // With KEEP, unfinished work already named "Gamification" stays in place and is not
        // replaced.
        workManager.j("Gamification", ExistingWorkPolicy.KEEP, request);
    }
}
