/*
 * Installed games from the database; totalCount starts as list.size instead of a separate total.
 */
package com.samsung.android.game.gamehome.ui.search

import com.samsung.android.game.gamehome.data.db.entity.GameItem

class ResultInstalledGame(val list: List<GameItem>) : ResultType(list.size) {
}
