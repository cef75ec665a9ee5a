/*
 * Makes accessibility services describe the host view as a checkable box, using the description
 * and checked state fixed at construction.
 */
package app.welcome

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CheckBoxAccessibilityDelegate(val checked: Boolean, val index: Int, val announce: String): AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfoCompat
    ) {
        // The base call fills in default node data first, which the lines below then override.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = announce
        info.isCheckable = true
        info.isChecked = checked
    }
}
