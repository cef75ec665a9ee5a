package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.view.accessibility.AccessibilityManager

object AccessibilityUtil {

    /** The screen reader (Voice Assistant, TalkBack) is on: accessibility with touch exploration. */
    @JvmStatic
    fun isVoiceAssistantEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager? ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
