package com.samsung.android.game.gamehome.app.extension

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.seslSetPredictiveBackEnabled

/**
 * Turns on the predictive back animation for the nav host fragment with the given id. An id that
 * holds no fragment changes nothing.
 */
fun enablePredictiveBack(activity: FragmentActivity, navHostId: Int) {
    activity.supportFragmentManager.findFragmentById(navHostId)?.seslSetPredictiveBackEnabled(true)
}
