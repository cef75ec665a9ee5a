/*
 * Pairs a network Category with a mutable selection flag that counts in equality.
 */
package com.samsung.android.game.gamehome.app.category

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category

data class CategoryInfo(val entity: Category, var isSelected: Boolean)
