/*
 * Holds one lazily created, process-wide instance and a static GameManagerWrapper, and passes
 * version, game-list and JSON requests to that wrapper. When the wrapper could not be created,
 * each query returns a fallback instead: 1.0 for the version, null for the rest.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;

import com.samsung.android.game.libwrapper.GameManagerWrapper;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.List;

public class GameModeUtil {
    static boolean bindStatus = false;
    private static final String LOG_TAG = GameModeUtil.class.getSimpleName();
    private static GameManagerWrapper mGameManagerWrapper = null;
    private static GameModeUtil mGameModeUil = null;
    private Context mContext = null;

    public GameModeUtil(Context context) {
        mContext = context;
    };

    /**
     * Only the first call creates the instance and wrapper; later calls return that instance and
     * ignore their context. If create throws, the wrapper stays null.
     */
    public static GameModeUtil getinstance(Context context) {
        if(mGameModeUil == null ) {
            mGameModeUil = new GameModeUtil(context);
            try {
                if (mGameManagerWrapper == null) {
                    mGameManagerWrapper = GameManagerWrapper.create();
                }else {
                    bindStatus = true;
                }
            } catch (Exception e) {
                bindStatus = false;
            }
        }
        return mGameModeUil;
    }

    /**
     * Returns 1.0 when there is no wrapper or its getVersion method is missing, and -1.0 when it
     * reports "failed". Otherwise it returns the parsed number, and text that is not a number
     * throws NumberFormatException.
     */
    public float getVersion() {
        float version = 1.0f;
        if (mGameManagerWrapper != null) {
            try {
                String getver = String.valueOf(mGameManagerWrapper.getVersion());
                if (getver.equalsIgnoreCase("failed")) {
                    version = -1.0f;
                }else {
                    version = Float.valueOf(getver);
                }
            } catch (NoSuchMethodError noSuchMethodError) {
                SLog.d(LOG_TAG, "NoSuchMethodError getVersion");
            }
        }
        return version;
    }
    public List<String> getGameList()
    {
        // Null means no wrapper, so callers must check for it.
        return mGameManagerWrapper == null ? null : mGameManagerWrapper.getGameList();
    }

    public String requestWithJson(String funcid, String jsonparam){

        return mGameManagerWrapper == null ? null : mGameManagerWrapper.requestWithJson(funcid, jsonparam);
    }
}
