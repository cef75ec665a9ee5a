/*
 * Reports a view to accessibility services as a checkable radio button with a fixed checked state;
 * ProfileImageCatalog.applyContentDescription installs one on each image view.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.view.View
import android.widget.RadioButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class RadioAccessibilityDelegate(
    private val checked: Boolean,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        // The base call fills in default node info first, so the settings below override it.
        super.onInitializeAccessibilityNodeInfo(host, info)

        info.isCheckable = true
        info.className = RadioButton::class.qualifiedName
        // The state is fixed when the delegate is built, so a changed selection needs a new
        // delegate.
        info.isChecked = checked
    }
}
