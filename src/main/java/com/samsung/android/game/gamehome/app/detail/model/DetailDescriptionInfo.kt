/*
 * Description item wrapping a single description text for display.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class DetailDescriptionInfo(
    val description: String
) : DetailInfo(VIEW_TYPE_DESCRIPTION)
