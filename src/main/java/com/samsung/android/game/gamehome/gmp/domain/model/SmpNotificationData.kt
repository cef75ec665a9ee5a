/*
 * Holds one stored push notification with its parsed info, image paths and creation time, and the
 * toggle value reads and writes readStatus.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

data class SmpNotificationData(
    val id: Long,
    val info: GmpInfo,
    val bannerPath:String,
    val imagePath:String,
    val iconPath:String,
    val createTime: Long,
    var readStatus: Int = 1
) : ToggleState {
    override var value: Int
        get() = readStatus
        set(value) {
            readStatus = value
        }
}
