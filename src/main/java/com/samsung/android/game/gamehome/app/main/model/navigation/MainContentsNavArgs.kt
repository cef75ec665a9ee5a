/*
 * A serializable marker type for main contents navigation arguments, with one shared key string.
 */
package com.samsung.android.game.gamehome.app.main.model.navigation

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface MainContentsNavArgs : Serializable {
    companion object {
        const val KEY = "mainContentsArgs"
    }
}
