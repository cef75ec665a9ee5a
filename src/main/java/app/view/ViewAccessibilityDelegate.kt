/*
 * Supplies accessibility behaviour for several unrelated widgets, with kind deciding how target is
 * cast and what is changed. Most kinds let the default delegate fill the node first and then
 * adjust it. Kind 0 blanks a single-page app bar's description, kinds 1 and 4 expose dismiss, kind
 * 2 reports a button's position in a toggle group, kind 5 mirrors a checkable button's state, and
 * other kinds mark a navigation item checkable. Kind 3 instead forwards node setup and actions to
 * a list item delegate.
 */
package app.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import c1.CollectionItemInfoFactory
import com.google.android.material.appbar.model.view.ViewPagerAppBarView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.NavigationMenuItemView
import d4.AccessibilityDelegateBase
import e4.AccessibilityNodeWrapper
import ne.CancelableDialog
import q7.AccessibleAdapter
import q7.ListItemAccessibility
import qf.DismissController
import qf.DismissHost

class ViewAccessibilityDelegate(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : AccessibilityDelegateBase() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeWrapper) {
        when (kind) {
            0 -> {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info)
                val view1 = target as ViewPagerAppBarView
                val viewpager = view1.viewpager
                if (viewpager != null) {
                    val adapter = viewpager.adapter
                    // Clears the description only when the adapter has exactly one item and it is
                    // the current one. With two or more pages, the default description stays.
                    if (adapter != null && adapter.itemCount == 1) {
                        val viewpager1 = view1.viewpager
                        if (viewpager1 != null && viewpager1.currentItem == 0) {
                            info.setContentDescription("")
                        }
                    }
                }
            }
            1 -> {
                val nodeInfo = info.info
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo)
                // The dismiss action and flag follow the dialog's cancelable flag, which keeps
                // them in line with performAccessibilityAction, where only a cancelable dialog is
                // cancelled.
                if ((target as CancelableDialog).cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS)
                    nodeInfo.isDismissable = true
                } else {
                    nodeInfo.isDismissable = false
                }
            }
            2 -> {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info)
                val group: ViewGroup = target as MaterialButtonToggleGroup
                val toggleGroupConstant = MaterialButtonToggleGroup.q
                // Counts only visible MaterialButton children before host. For example, children
                // [button, gone button, other view, host] give 1. It stays -1 if host is not found
                // among the children.
                var buttonIndex = -1
                if (host is MaterialButton) {
                    var viewCount = 0
                    for (i in 0 until group.childCount) {
                        if (group.getChildAt(i) === host) {
                            buttonIndex = viewCount
                            break
                        }
                        if ((group.getChildAt(i) is MaterialButton) &&
                            group.getChildAt(i).visibility != View.GONE
                        ) {
                            viewCount++
                        }
                    }
                }

                // Passes buttonIndex along with the host's p value, so host must be a
                // MaterialButton at this point.
                info.setCollectionItemInfo(
                    CollectionItemInfoFactory.obtain((host as MaterialButton).p, 0, 1, buttonIndex, 1)
                )
            }
            3 -> {
                val listAccessibility = target as ListItemAccessibility
                listAccessibility.itemDelegate.onInitializeAccessibilityNodeInfo(host, info)
                val recyclerView: RecyclerView = listAccessibility.recyclerView
                // The position for host from RecyclerView.W reaches the adapter only when it
                // implements AccessibleAdapter.
                val position = RecyclerView.W(host)
                val adapter = recyclerView.adapter
                if (adapter is AccessibleAdapter) adapter.onItemAccessibility(position)

            }
            4 -> {
                val nodeInfo = info.info
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo)
                // Unlike kind 1, kind 4 is always dismissable, with no condition checked.
                info.addAction(AccessibilityNodeInfo.ACTION_DISMISS)
                nodeInfo.isDismissable = true
            }
            5 -> {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info)
                val button = target as CheckableImageButton
                // Checkable comes from f and checked from e, and onInitializeAccessibilityEvent
                // copies e as well so events match the node.
                info.setCheckable(button.f)
                info.setChecked(button.e)
            }
            else -> {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info)
                val itemView = target as NavigationMenuItemView
                // Only checkability is set from x. The checked state is left to the default
                // delegate.
                info.setCheckable(itemView.x)
            }
        }
    }

    /**
     * Only kind 5 adds anything to the event, setting its checked state from the button's e.
     */
    override fun onInitializeAccessibilityEvent(view: View, event: AccessibilityEvent) {
        when (kind) {
            5 -> {
                super.onInitializeAccessibilityEvent(view, event)
                val button = target as CheckableImageButton
                event.isChecked = button.e
            }
            else -> {
                super.onInitializeAccessibilityEvent(view, event)
            }
        }
    }

    override fun performAccessibilityAction(view: View, action: Int, args: Bundle?): Boolean {
        return when (kind) {
            1 -> {
                // Cancels and consumes dismiss only for a cancelable dialog. Otherwise the action
                // falls through to the default handling.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    val dialog = target as CancelableDialog
                    if (dialog.cancelable) {
                        dialog.cancel()
                        return true
                    }
                }
                super.performAccessibilityAction(view, action, args)
            }
            3 -> {
                (target as ListItemAccessibility).itemDelegate.performAccessibilityAction(view, action, args)
            }
            4 -> {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((target as DismissHost) as DismissController).dismiss(3)
                    true
                } else {
                    super.performAccessibilityAction(view, action, args)
                }
            }
            else -> {
                super.performAccessibilityAction(view, action, args)
            }
        }
    }


}
