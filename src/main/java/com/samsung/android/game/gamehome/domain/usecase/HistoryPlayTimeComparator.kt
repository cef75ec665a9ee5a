/*
 * Orders apps by playTime with the largest first, by comparing negated values: 250 sorts before
 * 100 because -250 < -100.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity

class HistoryPlayTimeComparator : Comparator<AppEntity> {
    override fun compare(a: AppEntity, b: AppEntity): Int {
        return compareValues(-a.playTime, -b.playTime)
    }
}
