/*
 * Handles a fragment result by reading its "step" int, logging it and finishing that step in a
 * coroutine. The request key is unused, and a bundle without "step" yields 0.
 */
package com.samsung.android.game.gamehome.app.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.Logger

internal class StartPopupStepResultListener(private val fragment: HomeFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        val step = result.getInt("step")
        Logger.debug("setFragmentResultListener $step")
        fragment.lifecycleScope.launch(block = StartPopupStepFinisher(fragment, step))
    }
}
