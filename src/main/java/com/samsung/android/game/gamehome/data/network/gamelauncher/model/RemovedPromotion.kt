/*
 * Records a promotion id, its package name and a Long timestamp.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.model

data class RemovedPromotion(val id: String, val packageName: String, val timestamp: Long)
