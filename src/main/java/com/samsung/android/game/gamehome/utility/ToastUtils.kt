package com.samsung.android.game.gamehome.utility

/** The toast helper under the name the screens use. */
typealias ToastUtils = ToastUtil
