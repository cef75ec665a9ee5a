/*
 * Routes clicks from two library toolbar buttons through one listener class, choosing the
 * coroutine by the action code fixed at construction. Both coroutines run in the scope of the
 * binder's bindingViewModel, so they are bound to that ViewModel's lifetime.
 */
package com.samsung.android.game.gamehome.app.mygames;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

public final class MyGamesToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final MyGamesLayoutViewBinder binder;
    public MyGamesToolbarClickListener(MyGamesLayoutViewBinder myGamesLayoutViewBinder, int action) {
        this.action = action;
        this.binder = myGamesLayoutViewBinder;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; any other code, not just 1, takes the branch that also passes the
        // clicked view.
        switch (action) {
            case 0:
                MyGamesLayoutViewBinder viewBinder = binder;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewBinder.bindingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyGamesLayoutViewBinder$initLibraryToolbar$1$1$1$1(viewBinder, null));
                break;
            default:
                viewBinder = binder;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewBinder.bindingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MyGamesLayoutViewBinder$initLibraryToolbar$1$2$1$1(viewBinder, view, null));
        }
    }
}
