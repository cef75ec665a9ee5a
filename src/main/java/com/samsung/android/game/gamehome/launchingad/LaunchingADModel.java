/*
 * Fetches launching-ad information from the GL server on a background thread and returns it
 * through the caller's callback.
 */
package com.samsung.android.game.gamehome.launchingad;

import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;

class LaunchingADModel {

    private GLServerAPI mGLServerAPI = null;

    LaunchingADModel() {
    }

    void getLaunchingADInfo(GLServerAPICallback callback) {
        // Each call starts its own new thread.
        new Thread() {
            @Override
            public void run() {
                mGLServerAPI = GLServerAPI.getInstance();
                mGLServerAPI.getLaunchingADInfo(callback);
            }
        }.start();
    }

}
