/*
 * Handles a pick from the library sort popup: it dismisses the popup's window when popup.b() is
 * true, sets isIp2Played on the view model, launches the matching sort and logs the choice to
 * BigData.
 */
package com.samsung.android.game.gamehome.app.mygames;

import android.view.MenuItem;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;

import app.mygames.action.CoroutineErrorHandler;

import app.analytics.events.LibraryEvents;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.bigdata.logger.GamePackageLogger;

import s.r_2;

import app.support2.c2_2;
import app.support2.d2_2;

import androidx.lifecycle.ViewModelKt;

public final class SortMenuItemClickListener implements c2_2 {

    public final d2_2 menuHolder;
    public final MyGamesLayoutViewBinder binder;

    public SortMenuItemClickListener(d2_2 popupMenu, MyGamesLayoutViewBinder myGamesLayoutViewBinder) {
        this.menuHolder = popupMenu;
        this.binder = myGamesLayoutViewBinder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        r_2 popup = menuHolder.c; if (popup.b()) popup.i.dismiss();
        MyGamesViewModel viewModel = binder.viewModel;
        GamePackageLogger libraryLogger = binder.libraryLogger;
        // Set before the item id is checked, so it is set even when an unhandled id makes the
        // method return false.
        viewModel.isIp2Played = true;
        CoroutineErrorHandler coroutineErrorHandler = viewModel.ip2PlayedState;

        // Alphabetical launches sort mode 1 and recently played launches mode 2; any other id
        // returns false with no sort and no log.
        int itemId = item.getItemId();
        if (itemId != R.id.alphabetical) {
            if (itemId != R.id.recently_played) {
                return false;
            }
            // ip2PlayedState is passed as the coroutine context, so it applies to this sort
            // coroutine.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), coroutineErrorHandler, CoroutineStart.DEFAULT, new MyGamesViewModel$sortGames$1(viewModel, 2, null));
            BigData bigDataLogger = libraryLogger.bigData;
            LibraryEvents.screen.getClass();
            // Logged right after the launch, without waiting for the sort to finish.
            bigDataLogger.logEventWithDetail(LibraryEvents.sortGames, "RecentlyPlayed", false);
            return true;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), coroutineErrorHandler, CoroutineStart.DEFAULT, new MyGamesViewModel$sortGames$1(viewModel, 1, null));
        BigData bigDataLogger = libraryLogger.bigData;
        LibraryEvents.screen.getClass();
        bigDataLogger.logEventWithDetail(LibraryEvents.sortGames, "Alphabetical", false);
        return true;
    }
}
