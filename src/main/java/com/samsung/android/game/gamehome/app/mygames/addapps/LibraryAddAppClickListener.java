package com.samsung.android.game.gamehome.app.mygames.addapps;

import android.view.View;

import addapp.LibraryAddAppViewModel;

import gz.x_2;

import y4.n0_2;

public final class LibraryAddAppClickListener implements View.OnClickListener {

    public final LibraryAddAppFragment fragment;

    public LibraryAddAppClickListener(LibraryAddAppFragment libraryAddAppFragment) {
        this.fragment = libraryAddAppFragment;
    }

    @Override
    public final void onClick(View view) {
        // Loading is turned on before the request is handed off. Nothing in this listener turns it
        // back off.
        LibraryAddAppFragment fragment2 = fragment; fragment2.setLoading(true);
        LibraryAddAppViewModel viewModel = fragment2.getViewModel();
        x_2.n(
                n0_2.h(viewModel),
                null, null,
                new LibraryAddAppViewModel$requestToAddApps$1(viewModel, null),
                3
        );
    }
}
