/*
 * Connection that hands the negated e3.o_2.c(available) to the held web view's startFling. It
 * returns available only if startFling accepts it, and zero otherwise.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView;

public final class WebFlingConnection implements e2.a_2 {
    public final WebViewHolder holder;

    public WebFlingConnection(WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object e(long consumed, long available, ly.b_2 continuation) {
        // A zero component or a missing web view returns zero without calling startFling.
        if (e3.o_2.c(available) == 0.0F) {
            return new e3.o_2(0L);
        }
        NestedScrollWebView nestedScrollWebView = this.holder.webView;
        if (nestedScrollWebView == null) {
            return new e3.o_2(0L);
        }
        float f = -e3.o_2.c(available);
        long j = !nestedScrollWebView.startFling(f) ? 0L : available;
        return new e3.o_2(j);
    }
}
