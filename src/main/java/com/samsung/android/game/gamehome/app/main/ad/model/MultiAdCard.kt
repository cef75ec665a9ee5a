/*
 * A list item carrying a multi-ad slot's load-result flow and tracking values, with an id and flow
 * that can be reassigned.
 */
package com.samsung.android.game.gamehome.app.main.ad.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdLoadResult
import kotlinx.coroutines.flow.StateFlow

data class MultiAdCard(
    var id: String,
    var multiAdResult: StateFlow<AdLoadResult?>,
    var isAdTaskSuccessDone: Boolean,
    val displayOrder: Int,
    val loopback:String,
    val utmInfo:String,
    val pcAlgoId: String
) : ListItem() {

    /**
     * The title reads the id on each access, so reassigning the id changes the title too.
     */
    override val title: String
        get() = id
}
