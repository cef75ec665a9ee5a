/*
 * Orders apps by lastPlayed with the largest first, by comparing negated values: 200 sorts before
 * 100 because -200 < -100.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity

class HistoryLastPlayedComparator : Comparator<AppEntity> {
    override fun compare(a: AppEntity, b: AppEntity): Int {
        return compareValues(-a.lastPlayed, -b.lastPlayed)
    }
}
