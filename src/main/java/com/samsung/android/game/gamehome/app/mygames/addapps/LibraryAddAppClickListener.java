/*
 * On click, shows the add-apps fragment's loading state and launches the add-apps request in its
 * view model's scope.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps;

import android.view.View;

import addapp.LibraryAddAppViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

public final class LibraryAddAppClickListener implements View.OnClickListener {

    public final LibraryAddAppFragment fragment;

    public LibraryAddAppClickListener(LibraryAddAppFragment libraryAddAppFragment) {
        this.fragment = libraryAddAppFragment;
    }

    @Override
    public final void onClick(View view) {
        // Loading is set before the launch so it shows while the request runs; this listener never
        // turns it off.
        LibraryAddAppFragment fragment2 = fragment; fragment2.setLoading(true);
        LibraryAddAppViewModel viewModel = fragment2.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LibraryAddAppViewModel$requestToAddApps$1(viewModel, null));
    }
}
