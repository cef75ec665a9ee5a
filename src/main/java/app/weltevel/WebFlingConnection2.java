/*
 * Connection that reads its web view through WebViewRef and passes the negated e3.o_2.c(available)
 * to startFling. It returns all of available when the fling is accepted, and zero otherwise.
 */
package app.weltevel;

import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView;

public final class WebFlingConnection2 implements e2.a_2 {
    public final WebViewRef holder;

    public WebFlingConnection2(WebViewRef holder) {
        this.holder = holder;
    }

    @Override
    public final Object e(long consumed, long available, ly.b_2 continuation) {
        if (e3.o_2.c(available) == 0.0F) {
            return new e3.o_2(0L);
        }
        NestedScrollWebView nestedScrollWebView = this.holder.webView;
        if (nestedScrollWebView == null) {
            return new e3.o_2(0L);
        }
        // The sign flips before startFling; for example, -800 becomes 800.
        float f = -e3.o_2.c(available);
        long j = !nestedScrollWebView.startFling(f) ? 0L : available;
        return new e3.o_2(j);
    }

}
