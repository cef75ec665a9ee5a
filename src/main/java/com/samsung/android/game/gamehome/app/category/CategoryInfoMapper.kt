/*
 * Wraps a Category in a CategoryInfo that always starts unselected.
 */
package com.samsung.android.game.gamehome.app.category

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category

fun Category.toCategoryInfo(): CategoryInfo {
    return CategoryInfo(this, false)
}
