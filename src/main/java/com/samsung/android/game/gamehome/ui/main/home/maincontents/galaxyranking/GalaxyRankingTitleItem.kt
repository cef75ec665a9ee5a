/*
 * Ranking section header that copies the title, description, type and id from a
 * DiscoveryContentsResponse.Group once at construction.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse

class GalaxyRankingTitleItem(private val group: DiscoveryContentsResponse.Group) {

    val title: String = group.title
    val description: String = group.description
    val groupType: String = group.groupType
    val groupId: String = group.groupId
}
