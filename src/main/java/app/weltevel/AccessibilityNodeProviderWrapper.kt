/*
 * Forwards every AccessibilityNodeProvider call unchanged to delegate and adds side effects on
 * owner after performAction. Failed HTML-element navigation ends traversal, clearing accessibility
 * focus empties owner.visibleRect, and any other successful action schedules owner.settleRunnable
 * again.
 */
package app.weltevel

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView

class AccessibilityNodeProviderWrapper(val owner: NestedScrollWebView, val delegate: AccessibilityNodeProvider) : AccessibilityNodeProvider() {

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        val result = delegate.performAction(virtualViewId, action, arguments)
        // 0x400 and 0x800 are the platform's next and previous HTML-element actions, so a failed
        // step means the web content has no further element in that direction.
        if (!result && (action == 0x400 || action == 0x800))
            owner.onAccessibilityTraversalEnd?.invoke()

        if (result) {
            // 0x80 is the clear-accessibility-focus action; it returns early so the settle
            // runnable is not posted.
            if (action == 0x80) {
                owner.visibleRect.setEmpty()
                return result
            }
            // Removing the runnable before posting leaves at most one pending copy, and
            // savedScrollY is reset to 0 before it runs.
            owner.apply {
                val runnable = settleRunnable
                removeCallbacks(runnable)
                savedScrollY = 0
                postOnAnimation(runnable)
            }
        }
        return result
    }

    override fun addExtraDataToAccessibilityNodeInfo(virtualViewId: Int, info: AccessibilityNodeInfo, extraDataKey: String, arguments: Bundle?) {
        delegate.addExtraDataToAccessibilityNodeInfo(virtualViewId, info, extraDataKey, arguments)
    }

    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? {
        return delegate.createAccessibilityNodeInfo(virtualViewId)
    }

    override fun findAccessibilityNodeInfosByText(text: String?, virtualViewId: Int): MutableList<AccessibilityNodeInfo>? {
        return delegate.findAccessibilityNodeInfosByText(text, virtualViewId)
    }

    override fun findFocus(focus: Int): AccessibilityNodeInfo? {
        return delegate.findFocus(focus)
    }
}
