/*
 * A static setter stores the given MainLogger directly in an AgeDialogFragment's mainLogger field.
 */
package com.samsung.android.game.gamehome.app.dialog;

import com.samsung.android.game.gamehome.logger.MainLogger;

public abstract class AgeDialogFragmentMembersInjector {

    public static void setMainLogger(AgeDialogFragment instance, MainLogger mainLogger) {
        instance.mainLogger = mainLogger;
    }
}
