/*
 * Orders apps by score with the highest first, by comparing negated values: 9 sorts before 5
 * because -9 < -5.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity

class HistoryScoreComparator : Comparator<AppEntity> {
    override fun compare(a: AppEntity, b: AppEntity): Int {
        return compareValues(-a.score, -b.score)
    }
}
