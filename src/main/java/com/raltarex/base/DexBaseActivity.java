/*
 * Gives activities a check that, outside desktop mode, closes the current activity and launches
 * the main activity instead.
 */
package com.raltarex.base;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.game.gamehome.app.MainActivity;
import com.sec.game.gamecast.common.utility.DeXUtil;

public class DexBaseActivity extends Activity {

    /**
     * Returns true only when that redirect happened, so callers can skip their own setup; in
     * desktop mode it does nothing and returns false.
     */
    protected boolean isProcessNotDesktopMode() {
        boolean ret = false;

        // Outside desktop mode, hand over to the regular main activity
        if (!DeXUtil.isDesktopMode(getResources().getConfiguration())) {
            finishAfterTransition();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            ret = true;
        }

        return ret;
    }
}
