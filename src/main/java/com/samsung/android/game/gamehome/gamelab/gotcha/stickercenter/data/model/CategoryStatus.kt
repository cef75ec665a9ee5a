package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model

/** Whether the user lets a sticker category's stickers be picked. */
enum class CategoryStatus { ENABLED, DISABLED }
