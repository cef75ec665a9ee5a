/*
 * Maps an index from 1 to 5 to a welcome drawable; any other index yields null, so the binder sets
 * no image.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome.model

import com.samsung.android.game.gamehome.R

class WelcomeInstantGame(private val itemIndex: Int) {

    val drawableRes: Int?
        get() = when (itemIndex) {
            1 -> R.drawable.welcome_img_01
            2 -> R.drawable.welcome_img_02
            3 -> R.drawable.welcome_img_03
            4 -> R.drawable.welcome_img_04
            5 -> R.drawable.welcome_img_05
            else -> null
        }
}
