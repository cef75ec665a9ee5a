/*
 * Wraps a list of achievement items so a single list row can bind them as one group.
 */
package com.samsung.android.game.gamehome.ui.history

import com.samsung.android.game.gamehome.data.db.entity.AchievementItem

class Achievements(val list : List<AchievementItem>)
