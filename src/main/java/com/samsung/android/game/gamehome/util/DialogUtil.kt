/*
 * Helpers for anchoring an AlertDialog to a preference on supporting firmware, where the support
 * check is meant to be called before semSetAnchor.
 */
package com.samsung.android.game.gamehome.util

import com.samsung.android.game.libse.SemMembers
import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import androidx.preference.Preference
import com.samsung.android.game.gamehome.utility.PlatformUtil

object DialogUtil {

    fun isSemSetAnchorSupported(context: Context) : Boolean{
        return PlatformUtil.overSep11_5(context)
    }

    /**
     * Anchors at the horizontal middle of the preference's bottom edge, e.g. left 100, right 300,
     * bottom 500 gives (200, 500); it does not check support itself.
     */
    fun AlertDialog.semSetAnchor(preference: Preference) {
        val bound = Rect()
        // Both members are the Samsung (SESL) library's and firmware's; elsewhere they throw.
        SemMembers.call(RuntimeException::class.java, preference, "seslGetPreferenceBounds", bound)
        SemMembers.call(RuntimeException::class.java, this, "semSetAnchor", bound.left + (bound.right - bound.left) / 2, bound.bottom)
    }

}
