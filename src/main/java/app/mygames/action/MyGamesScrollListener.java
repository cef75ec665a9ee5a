/*
 * Reacts to scroll-state values for the My Games binder, with kind picking the reaction. Kind 0
 * dismisses the quick option for any state but 0, RecyclerView's idle value. Every other kind
 * stops auto-scroll when state 1 arrives.
 */
package app.mygames.action;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y1_2;

import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder;

public final class MyGamesScrollListener extends y1_2 {
    public final int kind;
    public final MyGamesViewBinder presenter;

    public MyGamesScrollListener(MyGamesViewBinder myGamesViewBinder, int kind) {
        this.kind = kind;
        this.presenter = myGamesViewBinder;
    }

    @Override // androidx.recyclerview.widget.y1_2
    public final void a(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 0:
                // Runs for each non-zero state, so a single scroll may call dismissQuickOption
                // more than once.
                if (newState != 0) {
                    this.presenter.dismissQuickOption();
                    return;
                }
                return;
            default:
                // State 1: the user started dragging the list
                if (newState == 1) {
                    this.presenter.stopAutoScroll();
                }
                return;
        }
    }
}
