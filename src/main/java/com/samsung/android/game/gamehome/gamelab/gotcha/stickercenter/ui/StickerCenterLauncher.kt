package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui

import androidx.fragment.app.FragmentActivity

/** Opens the sticker picker in the screen's container, or closes it when it is open there. */
object StickerCenterLauncher {
    private const val TAG = "StickerPicker"

    fun launch(activity: FragmentActivity, containerId: Int) {
        val manager = activity.supportFragmentManager
        val current = manager.findFragmentByTag(TAG)
        if (current != null) {
            manager.beginTransaction().remove(current).commit()
        } else {
            manager.beginTransaction().replace(containerId, StickerPicker(), TAG).commit()
        }
    }
}
