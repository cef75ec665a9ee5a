/*
 * Installs an OverflowMenuClickListener, built from the enabled and selected flags and both click
 * callbacks, on the given view, then hands that view to onBind and returns Unit.
 */
package app.notification.ui

import android.view.View

class ButtonClickListenerBinder(
    @JvmField val onPrimaryClick: Function0<Any?>,
    @JvmField val onSecondaryClick: Function0<Any?>,
    @JvmField val onBind: Function1<Any?, Any?>,
    @JvmField val enabled: Boolean,
    @JvmField val selected: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(button: Any?): Any {

        // 获取按钮 view。
        val buttonView: View = button as View

        // 给按钮绑定点击监听。
        buttonView.setOnClickListener(OverflowMenuClickListener(enabled, selected, onPrimaryClick, onSecondaryClick))

        // 执行传入的 onBind 回调。
        onBind.invoke(buttonView)
        return Unit
    }
}
