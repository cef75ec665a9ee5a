/*
 * On the IntentService worker thread, reads "package_name" from each intent and passes it, with
 * the application context, to AcceleratorHelper.launchGameWithAccelerator.
 */
package com.samsung.android.game.gamehome.accelerator;

import android.app.IntentService;
import android.content.Intent;

public class GameAccelIntentService extends IntentService {

    public GameAccelIntentService() {
        super("GameAccelIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String packageName = intent.getStringExtra("package_name");
        AcceleratorHelper.launchGameWithAccelerator(getApplicationContext(), packageName);
    }
}
