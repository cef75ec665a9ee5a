/*
 * Lazily creates one process-wide wrapper and picks the implementation: GOSManager when
 * PlatformUtil.overPie is true, GOSLegacyManager otherwise. Each bind request is then forwarded to
 * that implementation.
 */
package com.samsung.android.game.common.gos;

import android.content.Context;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;

public class GOSManagerWrapper {
    private static GOSManagerWrapper sGosManagerWrapper;
    private static GOSManagerInterface sGOSInterface;

    /**
     * The constructor writes the static sGOSInterface, so creating the single wrapper is what sets
     * the implementation used by every later bind.
     */
    private GOSManagerWrapper(GOSManagerInterface gosManagerInterface) {
        LogUtil.d("GOSMangerWrapper is created");
        sGOSInterface = gosManagerInterface;
    }

    public synchronized static void getGOSManager(Context context, GOSBindListener gosBindListener) {
        // Normalising to the application context means both the overPie check and the bind use it,
        // whatever context the caller passed.
        context = context.getApplicationContext();

        // The implementation is chosen only on the first call under the class lock; later calls
        // reuse it even with a different context.
        if(sGosManagerWrapper == null) {
            if (PlatformUtil.overPie(context)) {
                sGosManagerWrapper = new GOSManagerWrapper(new GOSManager());
            } else {
                sGosManagerWrapper = new GOSManagerWrapper(new GOSLegacyManager());
            }
        }
        // bindService runs on every call, not just the first, so each caller's listener gets its
        // own bind attempt on the same implementation.
        sGOSInterface.bindService(context, gosBindListener);
    }
}
