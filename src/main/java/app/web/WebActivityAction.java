/*
 * Performs one of three actions on the held activity, chosen by the index given at construction.
 * Index 0 returns a freshly inflated view binding. Index 1 reloads the current page. Any other
 * index logs a message, drops linkCallback and clears the web view's back history. Indices 1 and
 * above return Unit.
 */
package app.web;

import android.view.LayoutInflater;

import app.ui.binding.GmpWebActivityBinding;

import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity;


import kotlin.jvm.functions.Function0;

public final class WebActivityAction implements a_2 {

    public final int index;

    public final GmpWebActivity action;

    public WebActivityAction(GmpWebActivity activity, int index) {
        this.index = index;
        this.action = activity;
    }

    @Override
    public final Object invoke() {
        int currentIndex = this.index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        GmpWebActivity gmpWebActivity = this.action;
        switch (currentIndex) {
            case 0:
                int inflateInit = GmpWebActivity.classInitFlag;
                LayoutInflater layoutInflater = gmpWebActivity.getLayoutInflater();
                // The binding is inflated with no parent and false, so its root is not attached to
                // any view when it is returned.
                return GmpWebActivityBinding.inflate(layoutInflater, null, false);
            case 1:
                int reloadInit = GmpWebActivity.classInitFlag;
                gmpWebActivity.reloadCurrentPage(true);
                return unit;
            default:
                int clearInit = GmpWebActivity.classInitFlag;
                ct.e_2.b("clear history");
                // For this action, the callback reference is cleared before the web view history
                // is wiped.
                gmpWebActivity.linkCallback = null;
                gmpWebActivity.getBinding().webView.clearHistory();
                return unit;
        }
    }
}
