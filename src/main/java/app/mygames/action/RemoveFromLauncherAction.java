/*
 * Removes one game from the launcher through the binder when invoked, guarded by a network check,
 * and logs the removal with the item's list position.
 */
package app.mygames.action;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder;

import app.model.playlog.HomeMyGameInfo;
import app.util8.NetworkHelper;
import app.util8.TestUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class RemoveFromLauncherAction implements Function0 {
    public final Context context;
    public final MyGamesViewBinder presenter;
    public final HomeMyGameInfo item;
    /**
     * The item's position as given by the caller, used only in the log entry.
     */
    public final int position;

    public RemoveFromLauncherAction(Context context, MyGamesViewBinder myGamesViewBinder, HomeMyGameInfo homeMyGameInfo, int position) {
        this.context = context;
        this.presenter = myGamesViewBinder;
        this.item = homeMyGameInfo;
        this.position = position;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Context context = this.context;
        // Offline, nothing is removed or logged and only the network_error toast shows. Online,
        // the removal runs before the log call, and both use the same item.
        if (NetworkHelper.isNetworkConnected(context)) {
            MyGamesViewBinder myGamesViewBinder = this.presenter;
            HomeMyGameInfo item = this.item;
            myGamesViewBinder.removeFromLauncher(item);
            myGamesViewBinder.libraryLogger.logRemoveFromLauncherOnQuickOptions(item, this.position, "RemoveFromGameLauncher");
        } else {
            TestUtils.showToast(context, R.string.network_error, 12);
        }
        return Unit.INSTANCE;
    }
}
