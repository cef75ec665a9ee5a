/*
 * Holds one card's data for the main list: state flows for its game items, the loaded status and a
 * nullable landscape-layout flag, plus an ordering value and tracking strings. Its title is its
 * id.
 */
package com.samsung.android.game.gamehome.app.main.mygames.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo

class MyGamesCardModel(
    val id: String,
    val itemList: kotlinx.coroutines.flow.StateFlow<List<MyGamesItemInfo>>,
    val isDataLoaded: kotlinx.coroutines.flow.StateFlow<Boolean>,
    val isLandscapeItemLayout: kotlinx.coroutines.flow.StateFlow<Boolean?>,
    val displayOrder: Int,
    val rcuId: String,
    val algoId: String,
    val loopback: String,
    val utmInfo: String,
    val pcAlgoId: String
) : ListItem() {
    override val title: String
        get() = id
}
