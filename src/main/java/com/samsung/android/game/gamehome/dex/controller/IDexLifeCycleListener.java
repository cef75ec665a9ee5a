/*
 * Extends the fragment callbacks with activity lifecycle, launcher mode, part mode and orientation
 * notifications. Scene controllers register for these with the DeX main controller.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.app.Activity;

public interface IDexLifeCycleListener extends IDexFragmentListener {
    void onActivityChange(Activity activity, boolean add);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy();

    void onChangeLauncherMode(EDexLauncherMode modeType);

    void onChangePartMode(boolean part);

    void onOrientationChange(int orientation);
}
