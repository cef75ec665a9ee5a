/*
 * Groups three state values created together: a selected state holding null, a visible state
 * holding false, and a y0_2 built from zero.
 */
package app.weltevel;

import w0.b1_2;
import w0.y0_2;

public final class WebViewState {
    public final b1_2 selectedState;
    public final b1_2 visibleState;
    public final y0_2 queue;

    public WebViewState() {
        w0.e_2 policy = w0.e_2.e;
        this.selectedState = new b1_2(null, policy);
        this.visibleState = androidx.compose.runtime.h_2.d(Boolean.FALSE);
        this.queue = new y0_2(0);
    }
}
