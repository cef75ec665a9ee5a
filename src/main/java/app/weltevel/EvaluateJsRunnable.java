/*
 * Runnable that evaluates its stored JavaScript string in the captured web view when run, with no
 * result callback.
 */
package app.weltevel;

import android.webkit.WebView;

import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView;

public final class EvaluateJsRunnable implements Runnable {
    public final int kind;

    public final WebView webView;

    public final String script;

    public EvaluateJsRunnable(NestedScrollWebView nestedScrollWebView, String script, int kind) {
        this.kind = kind;
        this.webView = nestedScrollWebView;
        this.script = script;
    }

    @Override
    public final void run() {
        // Every kind value makes the same call. evaluateJavascript must run on the web view's UI
        // thread, so this runnable must be run from that thread.
        switch (this.kind) {
            case 0: {
                String script = this.script;
                this.webView.evaluateJavascript(script, null);
                return;
            }
            default: {
                String script = this.script;
                this.webView.evaluateJavascript(script, null);
                return;
            }
        }
    }

}
