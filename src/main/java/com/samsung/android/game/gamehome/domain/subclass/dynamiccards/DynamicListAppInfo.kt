/*
 * One entry of a DynamicCard's relatedAppsList: app identity, icon, link with its type, and rank
 * defaulting to 0.
 */
package com.samsung.android.game.gamehome.domain.subclass.dynamiccards

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image

data class DynamicListAppInfo(
    val packageName: String,
    val appName: String,
    val company: String,
    val iconImage : Image,
    val link : String,
    val linkType : String,
    val rank: Int = 0
)
