/*
 * Mutable box for one web view, null until code assigns it.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView;

public final class WebViewHolder {
    public NestedScrollWebView webView;
}
