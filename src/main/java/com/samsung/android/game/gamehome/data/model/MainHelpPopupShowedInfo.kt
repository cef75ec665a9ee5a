package com.samsung.android.game.gamehome.data.model

/**
 * 角色：[小提示popup]首页小提示弹窗的展示数据类
 */
data class MainHelpPopupShowedInfo(
    val type:Int,                   // [弹窗类型]
    val needShowedCount:Int = 1,    // [需要展示次数]默认展示一次
    var showedCount:Int = 0,        // [已展示次数]默认没有展示过
    var lastShowedTime: Long? = null, // when it was last shown; null: never
) {
    // 判断是否完成展示
    fun done() = showedCount >= needShowedCount
}
