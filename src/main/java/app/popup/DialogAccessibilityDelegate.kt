/*
 * Fills in a dialog view's accessibility node in one of two ways, chosen by dialogType. Type 0
 * adds a click action labelled with the platform "close" string, and every other type labels the
 * node by the dialog's text field. The dialog is stored as Any and cast per type, so a mismatched
 * type and dialog throw ClassCastException.
 */
package app.popup

import android.content.res.Resources
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import textfield.TextInputHolder

class DialogAccessibilityDelegate(
    private val dialog: Any,
    private val dialogType: Int
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (dialogType) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val resources = (dialog as ResourceHolder).resources
                // An unknown identifier comes back as 0, which getString rejects with an
                // exception, so the literal "close" is used instead.
                val closeString: String = try {
                    resources.getString(
                        Resources.getSystem().getIdentifier("close", "string", "android")
                    )
                } catch (e: Throwable) {
                    "close"
                }
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        closeString
                    )
                )
            }
            else -> {
                // No label is set when the text input layout has no edit text.
                super.onInitializeAccessibilityNodeInfo(host, info)
                (dialog as TextInputHolder).textInputLayout.editText?.let { editText ->
                    info.setLabeledBy(editText)
                }
            }
        }
    }
}
