package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api

import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory

/** The stickers of one category. */
class StickerRequest(val categoryInfo: StickerCategory)
