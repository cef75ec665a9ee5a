/*
 * Removes games through viewModel.removeIp2Games, which takes a list of item ids. actionType 0
 * wraps one HomeMyGameInfo's itemId in a single-element list, and any other value casts payload to
 * an ArrayList<String> of ids.
 */
package com.samsung.android.game.gamehome.app.mygames

import androidx.lifecycle.LifecycleOwner
import app.model.playlog.HomeMyGameInfo
import java.util.ArrayList

class RemoveGamesAction(private val binder: MyGamesViewBinder, private val payload: Any, private val actionType: Int) : Function1<LifecycleOwner, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: LifecycleOwner) {
        when (actionType) {
            0 -> {
                run {
                    val removeGameList = listOf((payload as HomeMyGameInfo).itemId)
                    binder.viewModel.removeIp2Games(removeGameList)
                }
            }

            else -> {
                run {
                    // The cast is unchecked for the element type, so non-String entries only fail
                    // later, when the list's elements are read.
                    val list = payload as ArrayList<String>
                    binder.viewModel.removeIp2Games(list)
                }
            }
        }
    }
}
