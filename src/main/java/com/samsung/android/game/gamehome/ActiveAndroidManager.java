/*
 * Each of the three transaction methods logs the caller-supplied id, then forwards to
 * ActiveAndroid's matching call; callers must still use begin, then mark successful, then end, and
 * inTransaction forwards without logging.
 */
package com.samsung.android.game.gamehome;

import com.activeandroid.ActiveAndroid;
import com.sec.game.gamecast.common.logger.SLog;

public class ActiveAndroidManager {

    public static void beginTransaction(String id) {
        SLog.e(id);
        ActiveAndroid.beginTransaction();
    }

    public static void setTransactionSuccessful(String id) {
        SLog.e(id);
        ActiveAndroid.setTransactionSuccessful();
    }

    public static void endTransaction(String id) {
        SLog.e(id);
        ActiveAndroid.endTransaction();
    }

    public static boolean inTransaction() {
        return ActiveAndroid.inTransaction();
    }

}
