/*
 * Builds the My Games sheet binder from the fragment's listeners, view model, launcher, loggers
 * and account setting. It initializes the binder, registers it as a lifecycle observer and then
 * stores it on the fragment. Before the binder is stored, any package change carried in the
 * navigation arguments is passed to it, so an added or removed package reaches it at once.
 */
package com.samsung.android.game.gamehome.app.home

import com.samsung.android.game.gamehome.account.setting.AccountSettingImpl
import com.samsung.android.game.gamehome.app.home.mygames.HomeMyGamesSheetViewBinder
import com.samsung.android.game.gamehome.util.Util
import databinding.HomeMyGamesBinding

internal suspend fun HomeFragment.initMyGamesBinder(fragment: HomeFragment, binding: HomeMyGamesBinding) {
    val isSettingEnabled = Util.isSettingEnabled((fragment.saSettingProvider as AccountSettingImpl).getSetting())
    val itBinding = HomeMyGamesSheetViewBinder(
        fragment.toolbarListener,
        binding,
        fragment.myGamesViewModel,
        fragment.libraryAddAppResultLauncher,
        fragment.mainLogger,
        fragment.libraryLogger,
        fragment.urecaLogger,
        fragment.systemServiceProvider,
        isSettingEnabled,
    ).also { myGamesViewBinder ->
        myGamesViewBinder.initialize()
        fragment.lifecycle.addObserver(myGamesViewBinder)

        var action = fragment.navArgs.value
        // An empty name means there is no change to pass on, so the call is skipped.
        if (action.removedPackageName.isNotEmpty()) {
            myGamesViewBinder.onPackageRemoved(action.removedPackageName)
        }
        if (action.addedPackageName.isNotEmpty()) {
            myGamesViewBinder.onPackageAdded(action.addedPackageName)
        }
    }
    fragment.myGamesBinder = itBinding
}
