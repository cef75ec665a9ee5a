/*
 * Fills the accessibility node info through the default handler, then passes true, RadioButton's
 * qualified name and the constructor's checked flag to the node.
 */
package app.profile.avatar

import android.view.View
import android.widget.RadioButton
import d4.b_2
import e4.d_2

class RadioCheckedDelegate(val checked: Boolean) : b_2() {
    override fun d(host: View, info: d_2) {
        a.onInitializeAccessibilityNodeInfo(host, info.a)
        with(info) {
            h(true)
            j(RadioButton::class.qualifiedName)
            i(checked)
        }
    }
}
