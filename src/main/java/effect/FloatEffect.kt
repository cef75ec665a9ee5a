/*
 * Applies radius to the object it is invoked with, as chosen by mode, and always returns Unit.
 * Mode 0 reflectively calls a corner-radius setter on SemBlurInfo.Builder and does nothing if that
 * method is not found. Every other mode casts the object to LayerScope and sets its layer value,
 * and mode 1 also switches compositing to 2.
 */
package effect

import kotlin.jvm.functions.Function1 as OneArgCallback
import app.common2.CommonUtils
import graphics.LayerScope

class FloatEffect(val radius: Float, val mode: Int) : OneArgCallback<Any, Any> {
    override fun invoke(obj: Any): Any {
        when (mode) {
            0 -> {
                val method = CommonUtils.findMethodByClassName(
                    "android.view.SemBlurInfo\$Builder",
                    "hidden_setBackgroundCornerRadius",
                    Float::class.javaPrimitiveType!!
                )
                method?.let {
                    it.isAccessible = true
                    CommonUtils.invokeReflective(obj, it, radius)
                    Unit
                }
            }

            1 -> {
                val scope = obj as LayerScope
                scope.setLayerValue(radius)
                // Mark the strategy as changed only when it differs.
                if (scope.compositing != 2) {
                    scope.dirtyFlags = scope.dirtyFlags or 32768
                    scope.compositing = 2
                }
            }

            else -> {
                val scope = obj as LayerScope
                scope.setLayerValue(radius)
            }
        }
        return Unit
    }
}
