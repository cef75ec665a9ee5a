package com.samsung.android.game.gamehome.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import androidx.preference.Preference
import com.samsung.android.game.gamehome.utility.PlatformUtil

object DialogUtil {

    fun isSemSetAnchorSupported(context: Context) : Boolean{
        return PlatformUtil.overSep11_5(context)
    }

    fun AlertDialog.semSetAnchor(preference: Preference) {
        val bound = Rect()
        preference.seslGetPreferenceBounds(bound)
        // Anchors at the horizontal centre of the preference's bottom edge: left 100, right 300
        // gives x 200.
        semSetAnchor(bound.left + (bound.right - bound.left) / 2, bound.bottom)
    }

}
