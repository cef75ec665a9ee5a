/*
 * Runs one of four deferred actions on the My Games view binder, picked by kind. Kinds 0 and 2
 * build a new click handler or launcher callback for the binder and return it on each call, while
 * kind 1 and all other kinds act on the binder and return Unit.
 */
package app.mygames.action;

import com.samsung.android.game.gamehome.app.mygames.LibraryItemClickHandler;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class MyGamesDeferredAction implements Function0 {
    public final int kind;
    public final MyGamesViewBinder presenter;

    public MyGamesDeferredAction(MyGamesViewBinder myGamesViewBinder, int kind) {
        this.kind = kind;
        this.presenter = myGamesViewBinder;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LibraryItemClickHandler(this.presenter);
            case 1:
                MyGamesViewBinder myGamesViewBinder = this.presenter;
                // Auto-scroll is stopped first. Then both the pending position and the pending
                // offset are set to null together, so neither is left set without the other.
                myGamesViewBinder.stopAutoScroll();
                MyGamesViewModel viewModel = myGamesViewBinder.viewModel;
                viewModel.pendingScrollPosition = null;
                viewModel.pendingScrollOffset = null;
                break;
            case 2:
                return new LauncherPackageCallback(this.presenter);
            default:
                this.presenter.dismissQuickOption();
                break;
        }
        return Unit.INSTANCE;
    }
}
