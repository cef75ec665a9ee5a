/*
 * Reports whether some activity can handle an intent; resolveActivity returns null when none
 * matches.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.content.Intent;

public class IntentUtil {

    private IntentUtil() {
        //do nothing
    }

    public static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
