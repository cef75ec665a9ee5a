/*
 * Builds the My Games layout binder from the fragment's listeners, view model, launcher, loggers
 * and account setting. It initializes the binder, makes it a lifecycle observer and stores it on
 * the fragment. Any package added or removed according to the navigation arguments is replayed to
 * it first. The options menu state is then observed with the view lifecycle owner, and its
 * callback invalidates the activity's options menu.
 */
package com.samsung.android.game.gamehome.app.home

import com.samsung.android.game.gamehome.account.setting.AccountSettingImpl
import com.samsung.android.game.gamehome.app.home.mygames.HomeMyGamesLayoutViewBinder
import com.samsung.android.game.gamehome.app.home.mygames.HomeMyGamesViewBinder
import com.samsung.android.game.gamehome.util.Util
import databinding.HomeMyGamesLayoutBinding
import observer.CreatureCollectionObserver

internal suspend fun HomeFragment.initMyGamesLayoutBinder(fragment: HomeFragment, binding: HomeMyGamesLayoutBinding) {
    val isSettingEnabled = Util.isSettingEnabled((fragment.saSettingProvider as AccountSettingImpl).getSetting())
    val itBinding = HomeMyGamesLayoutViewBinder(
        fragment.toolbarListener,
        binding,
        fragment.myGamesViewModel,
        fragment.libraryAddAppResultLauncher,
        fragment.mainLogger,
        fragment.libraryLogger,
        fragment.urecaLogger,
        fragment.systemServiceProvider,
        isSettingEnabled,
    ).also { myGamesViewBinder: HomeMyGamesViewBinder ->
        myGamesViewBinder.initialize()
        fragment.lifecycle.addObserver(myGamesViewBinder)

        val action = fragment.navArgs.value
        // The removal is replayed before the addition, and an empty name means there is nothing to
        // replay.
        if (action.removedPackageName.isNotEmpty()) {
            myGamesViewBinder.onPackageRemoved(action.removedPackageName)
        }
        if (action.addedPackageName.isNotEmpty()) {
            myGamesViewBinder.onPackageAdded(action.addedPackageName)
        }
    }
    fragment.myGamesBinder = itBinding

    // When no activity is attached, the callback does nothing.
    fragment.myGamesViewModel.optionsMenuState.observe(
        fragment.viewLifecycleOwner,
        CreatureCollectionObserver(4) { _: Boolean ->
            fragment.activity?.invalidateOptionsMenu()
        },
    )
}
