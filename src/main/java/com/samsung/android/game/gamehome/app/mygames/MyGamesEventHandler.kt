/*
 * Dispatches a callback by eventType: 0 toggles game mute, 1 saves a new library order, and any
 * other value reports a removed package. payload and value are cast differently in each case, so
 * callers must pass the types that case expects.
 */
package com.samsung.android.game.gamehome.app.mygames

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import kotlinx.coroutines.launch

class MyGamesEventHandler(private val payload: Any, private val eventType: Int) : Function1<Any, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (eventType) {
            0 -> {
                // value must be a LifecycleOwner, and changeGameMute runs in its lifecycle scope,
                // so the coroutine is cancelled when that owner is destroyed.
                run {
                    (value as LifecycleOwner).lifecycleScope.launch {
                        (payload as MyGamesViewBinder).changeGameMute()
                    }
                }
            }

            1 -> {
                // Every item must carry a non-null gameItem, or the !! throws NullPointerException
                // before the new order reaches the view model.
                run {
                    (payload as MyGamesViewBinder).let { myGamesViewBinder ->
                        myGamesViewBinder.viewModel.rearrangeLibraryItem(
                            (value as List<HomeMyGameInfo>).map { homeMyGameInfo ->
                                homeMyGameInfo.gameItem!!
                            },
                        )
                    }
                }
            }

            else -> {
                // MyGamesFragment uses this branch with eventType 2, and value is the removed
                // package's name.
                run {
                    (payload as MyGamesFragment).let { myGamesFragment ->
                        myGamesFragment.viewModel.packageRemoved(value as String)
                    }
                }
            }
        }
    }
}
