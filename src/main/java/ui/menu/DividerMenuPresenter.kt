/*
 * A menu presenter whose only active callback is c; every other override is a no-op or returns
 * false, null or id 0. c calls menuView.c when there are menu items and menuView.f when there are
 * none. menuView must be assigned before the first c call, or the lateinit access throws.
 */
package ui.menu

import android.content.Context
import android.os.Parcelable
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import s.j_2
import s.l_2
import s.t_2
import s.z_2

// Shows or hides the divider button layout whenever the menu view is updated, unless suppressed.
class DividerMenuPresenter : t_2 {

    lateinit var menuView: DividerButtonLayout
    var suppressed: Boolean = false

    override fun getId(): Int = 0

    override fun j(context: Context, menu: j_2?) {}

    override fun b(menu: j_2?, allMenusArClosing: Boolean) {}

    override fun d(): Boolean = false

    override fun h(menu: j_2?, item: l_2): Boolean = false

    override fun k(menu: j_2?, item: l_2?): Boolean = false

    override fun e(subMenu: z_2): Boolean = false

    override fun i(): Parcelable? = null

    override fun f(dataParcelable: Parcelable?) {}

    override fun c(hasMenuItems: Boolean) {
        // While suppressed is set, updates leave menuView untouched.
        if (suppressed) return
        if (hasMenuItems) {
            menuView.c()
        } else {
            menuView.f()
        }
    }
}
