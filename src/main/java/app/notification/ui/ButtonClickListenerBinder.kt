package app.notification.ui

import android.view.View

class ButtonClickListenerBinder(
    @JvmField val onPrimaryClick: vy.a_2,
    @JvmField val onSecondaryClick: vy.a_2,
    @JvmField val onBind: vy.c_2,
    @JvmField val enabled: Boolean,
    @JvmField val selected: Boolean,
) : vy.c_2 {

    override fun invoke(button: Any?): Any {

        // 获取按钮 view。
        val buttonView: View = button as t.x_2

        // 给按钮绑定点击监听。
        buttonView.setOnClickListener(OverflowMenuClickListener(enabled, selected, onPrimaryClick, onSecondaryClick))

        // 执行传入的 onBind 回调。
        onBind.invoke(buttonView)
        return hy.q_2.a
    }
}
