package com.samsung.android.game.gamehome.app.instantdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The instant detail destination's argument: the game id that InstantDetailActivity puts under
 * "id" when it sets the graph.
 */
data class InstantDetailArgs(val gameId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstantDetailArgs =
            InstantDetailArgs(bundle.getString("id") ?: throw IllegalArgumentException("Required argument \"id\" is missing"))
    }
}
