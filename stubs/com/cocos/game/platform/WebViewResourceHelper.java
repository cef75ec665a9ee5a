/*
 * Stand-in for the mini-game platform SDK's WebView resource helper
 * (com.cocos.game.platform.WebViewResourceHelper); not in the tree and not served. It adds the WebView
 * package's resources to the plugin host's resources for its plugins; no plugin host runs here (see
 * stubs/com/qihoo360/replugin), so there is nothing to add.
 */
package com.cocos.game.platform;

import android.content.Context;

public final class WebViewResourceHelper {
    private WebViewResourceHelper() {
    }

    /** Whether resources were added: never, with no plugin host. */
    public static boolean addChromeResourceIfNeeded(Context context) {
        return false;
    }
}
