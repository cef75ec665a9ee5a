/*
 * Category header row holding title and color ints; compareWithMe treats two as the same only when
 * both are equal.
 */
package com.samsung.android.game.gamehome.discord.ui.main.list.entity

data class CategoryModel(val title: Int, val color: Int) : DiscordListModel() {
    override val type: Int
        get() = DISCORD_LIST_MODEL_CATEGORY

    override fun compareWithMe(rhs: Any?): Boolean {
        return rhs is CategoryModel && rhs.title == title && rhs.color == color
    }
}
