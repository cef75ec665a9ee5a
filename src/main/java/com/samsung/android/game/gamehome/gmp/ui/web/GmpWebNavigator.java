/*
 * Declares hooks to show or hide progress, check whether a URL is allowed, and open a Uri or an
 * Intent.
 */
package com.samsung.android.game.gamehome.gmp.ui.web;

import android.content.Intent;
import android.net.Uri;

public interface GmpWebNavigator {
    void setProgressVisible(boolean visible);

    boolean isAllowedUrl(String url);

    void openUri(Uri uri, int flags);

    void startActivityFromIntent(Intent intent);
}
