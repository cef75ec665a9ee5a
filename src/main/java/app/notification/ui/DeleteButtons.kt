/*
 * Composes a delete button from two nested nodes: an outer one sized by two dimension resources
 * that holds a RoundedSurface, and an inner one carrying the click modifier, an icon and a label.
 * isDeleteAll picks the label resource, containerColor overrides the default background, and
 * onDeleteClick is reached only through the inner node's modifier. Both nodes are opened by the
 * same sequence of composer calls and are closed together at the end. After either branch, a
 * DeleteButtonRestart holding the original arguments is stored on the scope from composer.r() when
 * that scope is not null.
 */
package app.notification.ui

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.sesl.compose.SeslSurfaces
import i0.i1_2
import sg.y0_2
import androidx.compose.runtime.Composer as d0_2
/**
 * 삭제 버튼 UI 컴포넌트.
 */
object DeleteButtons {
    /**
     * 삭제 버튼.
     * @param isDeleteAll true면 전체 삭제 문구, false면 삭제 문구
     */
    @JvmStatic
    fun DeleteButton(
        isDeleteAll: Boolean,
        onDeleteClick: Function0<Any?>,
        modifier: m1.i,
        containerColor: t1.o_2?,
        composer: d0_2,
        changed: Int
    ) {
        composer.Z(385451121)
        // 각 인자의 변경 여부를 비트 플래그로 합친다.
        val dirty = changed or (if (composer.g(isDeleteAll)) 4 else 2) or
            (if (composer.h(onDeleteClick)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128) or
            (if (composer.f(containerColor)) 2048 else 1024)
        // Example: with changed 0 and all four checks false, dirty is 2+16+128+1024 = 1170, which
        // equals the masked value, so the second argument is false; any true check replaces one of
        // those bits and makes it true.
        if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
            val remembered = composer.L()
            // When composer.L() returns the w0.i.a object, a new value comes from c_2.e(composer);
            // any other result is reused, and either one is cast to g0.j_2 for the click modifier.
            val interactionSource = (if (remembered === w0.i.a) com.google.android.gms.internal.ads.c_2.e(composer) else remembered) as g0.j_2
            val backgroundColor: Long
            // A null containerColor falls back to the basic_token_sys_on_surface_container_lowest
            // color, while a non-null one supplies its field a directly.
            if (containerColor == null) {
                composer.X(1051348819)
                backgroundColor = y0_2.l(R.color.basic_token_sys_on_surface_container_lowest, composer)
                composer.p(false)
            } else {
                composer.X(1051348230)
                composer.p(false)
                backgroundColor = containerColor.a
            }
            // 너비와 높이를 하나의 Long 값으로 묶은 버튼 크기
            val buttonSize = com.bumptech.glide.d_2.c(
                td.d_2.x(R.dimen.notificationlist_delete_button_width, composer),
                td.d_2.x(R.dimen.notificationlist_delete_button_height, composer)
            )
            // The upper 32 bits become the first float and the lower 32 bits the second; for
            // example, 0x42C8000042480000 gives 100f and 50f.
            val sizedModifier = i1_2.j(
                Float.fromBits((buttonSize shr 32).toInt()),
                Float.fromBits((0xffffffffL and buttonSize).toInt()),
                modifier
            )
            val boxPolicy = i0.n.d(m1.a_2.a, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = androidx.compose.ui.b_2.c(sizedModifier, composer)
            val nodeConstructor = androidx.compose.ui.node.d_2.b
            // composer.S selects either composer.k(nodeConstructor) or composer.l0(); the five
            // w0.o_2 calls then run in the same order for both nodes.
            composer.b0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.d_2.e
            w0.o_2.w(boxPolicy, setMeasurePolicy, composer)
            val setLocalMap = androidx.compose.ui.node.d_2.d
            w0.o_2.w(localMap, setLocalMap, composer)
            val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
            w0.o_2.w(compositeKeyHash, setCompositeKeyHash, composer)
            val applyNode = androidx.compose.ui.node.d_2.g
            w0.o_2.t(applyNode, composer)
            val setModifier = androidx.compose.ui.node.d_2.c
            w0.o_2.w(materializedModifier, setModifier, composer)
            val surfaceColor = y0_2.l(R.color.basic_token_sys_surface, composer)
            SeslSurfaces.RoundedSurface(1.0f, buttonSize, null, null, backgroundColor, buttonPadding, surfaceColor, composer, 196614, 12)
            val horizontalAlignment = m1.a_2.n
            val verticalArrangement = i0.i.d
            val clippedModifier = q1.e_2.b(i1_2.c, o0.e_2.a)
            // 0.96f goes into mw.d0_2 for the value built by mw.s_2.b; onDeleteClick appears only
            // here and in the restart object.
            val clickableModifier = e0.f_2.g(
                clippedModifier, interactionSource, mw.s_2.b(mw.d0_2(0.96f, mw.z_2.a), null, null, 14), false, null,
                onDeleteClick, 28
            )
            val columnPolicy = i0.u_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val columnKeyHash = composer.T.hashCode()
            val columnLocalMap = composer.l()
            val columnModifier = androidx.compose.ui.b_2.c(clickableModifier, composer)
            composer.b0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.l0()
            }
            w0.o_2.w(columnPolicy, setMeasurePolicy, composer)
            w0.o_2.w(columnLocalMap, setLocalMap, composer)
            w0.o_2.w(columnKeyHash, setCompositeKeyHash, composer)
            w0.o_2.t(applyNode, composer)
            w0.o_2.w(columnModifier, setModifier, composer)
            val icon = t9.f_2.k0(R.drawable.ic_bottom_bar_delete, composer, 6)
            val iconColor = y0_2.l(R.color.selector_notification_delete_button_text, composer)
            val iconTint = t1.k_2(iconColor, 5)
            e0.f_2.b(
                icon, null, i1_2.i(td.d_2.x(R.dimen.notificationlist_delete_button_icon_size, composer), m1.f_2.a), null,
                null, 0.0f, iconTint, composer, 56, 56
            )
            // The label and the icon tint both take the selector_notification_delete_button_text
            // color resource.
            yv.a_2.c(
                xy.a_2.b0(if (isDeleteAll) R.string.delete_all else R.string.delete, composer), null,
                y0_2.l(R.color.selector_notification_delete_button_text, composer),
                j00.c_2.F(4294967296L, td.d_2.x(R.dimen.notificationlist_delete_button_text_size, composer)), null, 0L,
                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262122
            )
            // There is one composer.p(true) for each composer.b0() above.
            composer.p(true)
            composer.p(true)
        } else {
            composer.R()
        }
        // The restart object keeps the caller's changed value, not the computed dirty.
        val scope = composer.r()
        if (scope != null) {
            scope.d = DeleteButtonRestart(isDeleteAll, onDeleteClick, modifier, containerColor, changed)
        }
    }

    const val buttonPadding = 8f
}
