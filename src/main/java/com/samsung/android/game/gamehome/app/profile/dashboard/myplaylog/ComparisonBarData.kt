/*
 * Bundles the user's and others' values with their bar views and shared container.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.myplaylog

import android.view.View

data class ComparisonBarData(
    val youValue: Long,
    val othersValue: Long,
    val youBar: View,
    val othersBar: View,
    val container: View,
)
