/*
 * A list item carrying one HTML ad slot's load-result flow and the tracking values sent with its
 * events.
 */
package com.samsung.android.game.gamehome.app.main.ad.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdLoadResult
import kotlinx.coroutines.flow.StateFlow

data class HtmlAdCard(
    val id: String,
    val htmlAdTask: StateFlow<AdLoadResult?>,
    var isAdTaskSuccessDone: Boolean,
    val displayOrder: Int,
    val loopback: String,
    val utmInfo: String,
    val pcAlgoId: String
) : ListItem() {

    /**
     * The id doubles as the title, which the view binder passes on as the slot id.
     */
    override val title: String
        get() = id
}
