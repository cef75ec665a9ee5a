/*
 * Pairs an avatar identifier string with the color drawn behind it.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector.pager

import androidx.annotation.ColorInt

data class AvatarModel(val avatarIndex: String, @ColorInt val color: Int)
