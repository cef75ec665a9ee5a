/*
 * Handles a web view's visual-state completion by posting a VisualStateRunnable to that view. It
 * posts only when the view is still the chip state's current web view, the request id matches
 * visualStateId, and the view is attached to a window.
 */
package app.weltevel;

import android.webkit.WebView;

import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView;
import com.samsung.android.game.gamehome.secret.compose.ChipState;

public final class WebViewVisualStateCallback extends WebView.VisualStateCallback {
    public final ChipState state;
    public final WebView webView;

    public WebViewVisualStateCallback(ChipState chipState, WebView webView) {
        this.state = chipState;
        this.webView = webView;
    }

    @Override
    public final void onComplete(long requestId) {
        ChipState state = this.state;
        NestedScrollWebView current = state.webView;
        WebView webView = this.webView;
        if (current != webView) {
        } else {
            if (state.visualStateId != requestId) {
            } else {
                if (!webView.isAttachedToWindow()) {
                } else {
                    // Posting defers the work to the view's message queue instead of running it
                    // inside onComplete.
                    webView.post(new VisualStateRunnable(state, webView, requestId, 1));
                }
            }
        }
    }

}
