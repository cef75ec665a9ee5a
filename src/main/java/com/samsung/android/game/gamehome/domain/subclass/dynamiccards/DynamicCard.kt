/*
 * Holds one dynamic card's server-supplied fields, with rank, video and related apps optional. The
 * methods derive checks only from template and typeId: isValid rejects a "List" card with no
 * related apps, and the type checks look for substrings of typeId.
 */
package com.samsung.android.game.gamehome.domain.subclass.dynamiccards

import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

data class DynamicCard(
    val priority: String,
    val packageName: String,
    val gameGenre: String,
    val dynamicCardId: String,
    val template: String,
    val typeId: String,
    val action: Int,
    val link: String,
    val text: String,
    val image: String,
    val groupType: String,
    val groupId: String,
    val rank: StatsInfo.Rank? = null,
    val youtubeVideo : YoutubeVideo? = null,
    val relatedAppsList : List<DynamicListAppInfo> = emptyList(),
){

    // List 템플릿이면 아이템이 1개라도 있어야 유효하고, 그 외의 템플릿은 무조건 유효
    fun isValid(): Boolean {
        // Exact, case-sensitive match, so "list" or "LIST" counts as another template.
        if (template == "List") {
            if (relatedAppsList.isEmpty()) return false
        }
        return true
    }

    fun isFixedType() : Boolean {
        // Substring test, so a typeId holding both "FI" and "OP" is fixed and operation type at
        // once.
        return typeId.contains("FI")
    }

    fun isOperationType() : Boolean {
        return typeId.contains("OP")
    }
}
