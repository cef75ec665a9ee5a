/*
 * Mutable slot for a web view; it starts null until assigned.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView;

public final class WebViewRef {
    public NestedScrollWebView webView;

    public WebViewRef() {
        super();
    }
}
