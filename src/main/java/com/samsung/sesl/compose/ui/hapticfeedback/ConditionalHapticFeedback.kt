/*
 * Wraps a HapticFeedbackHandler so that perform forwards to it only when the config's viewCheck
 * returns true for the given view.
 */
package com.samsung.sesl.compose.ui.hapticfeedback

import android.view.View
import feedback.HapticFeedbackHandler
import haptic.HapticConfig

class ConditionalHapticFeedback(
    private val base: HapticFeedbackHandler ,

    private val view: View ,
    private val condition: HapticConfig ) : HapticFeedbackHandler {
    override fun perform() {
        if (condition.viewCheck.invoke(view) as Boolean)
            base.perform()
    }
}
