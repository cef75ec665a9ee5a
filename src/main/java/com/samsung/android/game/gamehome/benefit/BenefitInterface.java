/*
 * Gives JavaScript in a WebView page the game server token.
 */
package com.samsung.android.game.gamehome.benefit;

import android.webkit.JavascriptInterface;

import com.samsung.android.game.gamehome.glserver.GLServerAPI;

public class BenefitInterface {

    @JavascriptInterface
    public String getAccessToken() {
        // Reads the token from the GLServerAPI singleton on every call.
        return GLServerAPI.getInstance().getToken();
    }

}
