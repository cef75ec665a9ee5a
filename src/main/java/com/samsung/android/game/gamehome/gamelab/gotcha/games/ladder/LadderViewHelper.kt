package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import com.samsung.android.game.gamehome.gamelab.gotcha.games.GotchaAvatarView

/**
 * An avatar with no image counts as not defined.
 */
val GotchaAvatarView.isNotDefined: Boolean get() = image == null
