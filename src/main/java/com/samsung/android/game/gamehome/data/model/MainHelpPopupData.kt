package com.samsung.android.game.gamehome.data.model

/**
 * 角色：[小提示popup]列表数据类
 */
data class MainHelpPopupData(
    val dataList:List<MainHelpPopupShowedInfo>
)
