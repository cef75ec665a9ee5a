package com.samsung.android.game.gamehome.ui.common.domain.constant

/** Android user ids, as android.os.UserHandle numbers them. */
object Constant {
    /** Every user of the device. */
    const val USER_ALL = -1

    /** The device owner. */
    const val USER_0 = 0
}
