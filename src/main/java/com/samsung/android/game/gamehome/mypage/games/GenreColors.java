package com.samsung.android.game.gamehome.mypage.games;

import android.content.Context;

import com.samsung.android.game.common.utility.PlatformUtil;

/** Platform checks of the My Games screens. */
public class GenreColors {

    /**
     * The One UI version as major * 10 + minor (One UI 4.0 gives 40, 2.5 gives 25), read from the
     * platform's SEM_PLATFORM_INT (90000 is One UI 1.0; after 110000, One UI 3, the platform
     * skipped 120000 and One UI 4.0 is 130000). 0 on devices without it.
     */
    public static int getOneUIVersionCode(Context context) {
        int sepVersion = PlatformUtil.getSepVersion(context);
        if (sepVersion <= 0) {
            return 0;
        }
        int major = sepVersion / 10000 - (sepVersion >= 130000 ? 9 : 8);
        return major * 10 + (sepVersion % 10000) / 100;
    }
}
