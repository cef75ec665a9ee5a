/*
 * Offers three @JavascriptInterface methods that WebView page scripts can call; each body is
 * empty.
 */
package app.detail2;

import android.webkit.JavascriptInterface;

public final class VideoPlayerBridge {
    @JavascriptInterface
    public void onPlayerReady() {}

    @JavascriptInterface
    public void onCurrentTimeReceived(float currentTime) {}

    @JavascriptInterface
    public void onVideoEnded() {}
}
