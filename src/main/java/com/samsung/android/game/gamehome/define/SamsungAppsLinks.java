package com.samsung.android.game.gamehome.define;

import android.net.Uri;

// Store product pages of the app and of the game service
public final class SamsungAppsLinks {
    /**
     * INSTANCE is the single shared object. Only gameHomeUri has a getter, so enhanceServiceUri is
     * read from the static field.
     */
    public static final SamsungAppsLinks INSTANCE = new SamsungAppsLinks();
    public static final Uri gameHomeUri = Uri
            .parse("samsungapps://ProductDetail/com.samsung.android.game.gamehome");
    public static final Uri enhanceServiceUri = Uri
            .parse("samsungapps://ProductDetail/com.dorlerio.gameservice");

    public final Uri getGameHomeUri() {
        return gameHomeUri;
    }
}
