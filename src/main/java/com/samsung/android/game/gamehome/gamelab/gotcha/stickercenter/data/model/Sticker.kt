package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model

import android.net.Uri

/** One sticker of a category: the image it is read from. */
data class Sticker(val uri: Uri)
