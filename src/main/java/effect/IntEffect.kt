/*
 * Applies value to the invoked object according to mode. Modes 0 and 1 reflectively call
 * SemBlurInfo.Builder setters for a color curve preset and a background color, and do nothing when
 * the lookup finds no method. Mode 2 reads the current snapshot and its read observer, then
 * restores it after making it current. Any other mode formats a GameItem as one text row and
 * returns that String instead of Unit.
 */
package effect

import androidx.compose.foundation.lazy.b_2
import kotlin.jvm.functions.Function1 as OneArgCallback
import app.common2.CommonUtils
import app.game.model.GameItem
import lazylayout.LayoutItemScope
import snapshot.ActivityModule
import strings.StringFormatter
import app.gamehome.support.TextUtils2

class IntEffect(val value: Int, val mode: Int) : OneArgCallback<Any, Any> {

    /**
     * The state argument is not stored; this constructor only selects mode 2.
     */
    constructor(state: b_2, value: Int) : this(value, 2)

    override fun invoke(obj: Any): Any {
        when (mode) {
            0 -> {
                val method = CommonUtils.findMethodByClassName(
                    "android.view.SemBlurInfo\$Builder",
                    "setColorCurvePreset",
                    Int::class.javaPrimitiveType!!
                )
                method?.let {
                    it.isAccessible = true
                    CommonUtils.invokeReflective(obj, it, value)
                    Unit
                }
            }

            1 -> {
                val method = CommonUtils.findMethodByClassName(
                    "android.view.SemBlurInfo\$Builder",
                    "hidden_setBackgroundColor",
                    Int::class.javaPrimitiveType!!
                )
                method?.let {
                    it.isAccessible = true
                    CommonUtils.invokeReflective(obj, it, value)
                    Unit
                }
            }

            2 ->{
                // The cast throws ClassCastException for any object that is not a LayoutItemScope.
                val scope = obj as LayoutItemScope
                val snapshot = ActivityModule.current()
                val observer = snapshot?.readObserver()
                ActivityModule.restore(
                    snapshot,
                    ActivityModule.makeCurrent(snapshot),
                    observer
                )
            }
            else -> {
                val item = obj as GameItem
                // The package name is limited and padded to 16 characters, the item type fills the
                // %2d slot at format time, and the formatted play time is padded by padStart to
                // width value, e.g. value 8 gives an eight-character duration column.
                val name = TextUtils2.padStart(
                    TextUtils2.limitLength(
                        16,
                        item.packageName
                    ), 16, ' '
                )
                val type = item.itemType
                val pattern = StringFormatter.concat(
                    name,
                    " %2d ",
                    TextUtils2.padStart(
                        CommonUtils.formatDuration(item.totalPlayTime),
                        value,
                        ' '
                    )
                )
                return java.lang.String.format(
                    pattern,
                    *arrayOf<Any>(type)
                )
            }
        }
        return Unit
    }
}
