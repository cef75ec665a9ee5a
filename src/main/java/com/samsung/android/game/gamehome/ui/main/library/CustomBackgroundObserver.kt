/*
 * Switches the library's custom background on or off whenever the game labs settings change. When
 * the custom library flag is set, it builds the background on the first such change from the
 * fragment's activity, palette, root view, view model and library-empty state, stores it on the
 * fragment and enables it. When the flag is cleared, it disables any background already built.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.view.View

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.settings.gamelauncher.entity.GameLabsData
import com.samsung.android.game.gamehome.ui.main.library.viewbinder.LibraryPayloadType

internal class CustomBackgroundObserver <T> constructor(private val libraryFragment: LibraryFragment)
    : Observer<GameLabsData> {

    override fun onChanged(it: GameLabsData) {
        if (it.customLibraryOn) {
            // The background is built only once; later changes reuse the stored instance and just
            // enable it again.
            if (libraryFragment.backgroundFragment == null) {
                libraryFragment.backgroundFragment = CustomBackgroundBuilder()
                        .setActivity(libraryFragment.activity)
                        .setPalette(libraryFragment.paletteController)
                        .setRootView(libraryFragment.rootView as View)
                        .setViewModel(libraryFragment.mainViewModel)
                        .setLibraryEmpty(libraryFragment.librarySlideController?.isLibraryEmpty
                                ?: false)
                        .setUpdateTitles {
                            // When the background asks for its titles to be updated, every library
                            // item is refreshed with the text-color payload.
                            libraryFragment.updateAllItemsUsingPayload(LibraryPayloadType.GAME_TEXT_COLOR_UPDATE)
                        }
                        .build()
            }
            // Enabling passes the current multi-select state, so the background starts out
            // matching that mode.
            libraryFragment.backgroundFragment?.enable(libraryFragment.mainViewModel.isLibraryMultiSelectMode.value as Boolean)
        } else {
            libraryFragment.backgroundFragment?.disable()
        }
    }

}
