/*
 * Adjusts accessibility according to a fixed mode. Mode 0 drops scroll events but leaves node info
 * unchanged. Mode 1 leaves events unchanged and reports the host as an enabled, clickable Button.
 * Any other mode passes both through.
 */
package app.foryou

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

class SwitchableAccessibilityDelegate(private val mode: Int) : View.AccessibilityDelegate() {

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        when (mode) {
            // drops scroll events
            0 -> if (eventType != AccessibilityEvent.TYPE_VIEW_SCROLLED)
                super.sendAccessibilityEvent(host, eventType)
            else -> super.sendAccessibilityEvent(host, eventType)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (mode) {
            // announces the host as a clickable button
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // These values are set after the super call, so they replace the defaults it
                // filled in.
                info.className = "android.widget.Button"
                info.isClickable = true
                info.isEnabled = true
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }
}
