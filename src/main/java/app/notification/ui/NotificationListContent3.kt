/*
 * Renders the notification-type settings body: a scrolled, padded column holding a description
 * text and a rounded panel with three radio rows. Calls to NotificationListComponents.plotLineData
 * separate the rows. The launcher, panel and both rows are selected when selectedType is 1, 2 or
 * 0. Their clicks are g0_2 with codes 1, 2 and 3 wrapped around onTypeSelected. Each column is
 * emitted between composer.b0 and a matching composer.p(true), with five w0.o_2 writes in between.
 */
package app.notification.ui

import com.samsung.android.game.gamehome.R

import i0.i1_2
import i0.q0_2

import app.ui.g0_2

import sg.y0_2

import app.mapper.l0_2

import androidx.compose.runtime.Composer as d0_2
class NotificationListContent(
    @JvmField val scope: pu.i,
    @JvmField val selectedType: Int,
    @JvmField val onTypeSelected: Function1<Any?, Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The casts throw ClassCastException if the caller passes other types.
     */
    override fun invoke(scrollScreenScope: Any?, rawScreenScope: Any?, rawComposer: Any?, rawChanged: Any?): Any {
        val screenScope = rawScreenScope as pu.j_2
        val composer = rawComposer as d0_2
        var changed = rawChanged as Int
        // Mark the screen scope as changed or unchanged when the caller left it unknown.
        if ((changed and 0x30) == 0) {
            val screenScopeChanged =
                if ((changed and 0x40) == 0) composer.f(screenScope) else composer.h(screenScope)
            changed = changed or (if (screenScopeChanged) 32 else 16)
        }
        val applier = composer.a
        // 0x91 keeps bits 1, 16 and 128. With screenScope unchanged (16) and caller bit 128, the
        // masked value is 144, which makes the second argument to composer.O false.
        if (composer.O(changed and 1, (changed and 0x91) != 144)) {
            // Scrolling uses screenScope.c and scope.a; the padding is applied on top of the
            // scroll modifier.
            val scrollModifier = e0.f_2.p(i1_2.c.c(screenScope.c), scope.a, false, 14)
            val spacing = 10f
            // 10f goes in the first and third padding slots, screenScope.a and screenScope.b in
            // the second and fourth.
            val paddedModifier = q0_2.q(scrollModifier, spacing, screenScope.a, spacing, screenScope.b)
            val verticalArrangement = i0.i.c
            val horizontalAlignment = m1.a_2.m
            val columnPolicy = i0.u_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = androidx.compose.ui.b_2.c(paddedModifier, composer)
            val nodeFactory = androidx.compose.ui.node.d_2.b
            // composer.S chooses between creating the outer column from nodeFactory and calling
            // l0. The setter handles are kept in locals so the inner column reuses them.
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            val setPolicy = androidx.compose.ui.node.d_2.e
            w0.o_2.w(columnPolicy, setPolicy, composer)
            val setLocals = androidx.compose.ui.node.d_2.d
            w0.o_2.w(locals, setLocals, composer)
            val setKeyHash = androidx.compose.ui.node.d_2.f
            w0.o_2.w(keyHash, setKeyHash, composer)
            val nodeCallback = androidx.compose.ui.node.d_2.g
            w0.o_2.t(nodeCallback, composer)
            val setModifier = androidx.compose.ui.node.d_2.c
            w0.o_2.w(materialized, setModifier, composer)
            val description = xy.a_2.b0(R.string.notificationlist_manage_game_notifications_description, composer)
            // The description style starts from the n field of the vw.d_2 style and overrides two
            // values with j00.c_2.v(14) and j00.c_2.v(21).
            val descriptionStyle = l0_2.a(
                (composer.j(vw.k_2.a) as vw.d_2).n,
                0L,
                j00.c_2.v(14),
                null,
                null,
                0L,
                null,
                j00.c_2.v(21),
                null,
                null,
                16646141
            )
            val descriptionColor = y0_2.l(R.color.basic_token_sys_on_surface_container_high, composer)
            val modifierCompanion = m1.f_2.a
            val fillWidth = i1_2.c(1.0f, modifierCompanion)
            yv.a_2.c(
                description,
                q0_2.o(
                    td.d_2.x(R.dimen.notificationlist_manage_game_notifications_description_padding_horizontal, composer),
                    td.d_2.x(R.dimen.notificationlist_manage_game_notifications_description_padding_vertical, composer),
                    fillWidth
                ),
                descriptionColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131064
            )
            // The options panel is full width, passed through r2.o_2.a with k1.a_2(26), and given
            // a background clipped to o0.e_2.a(26). The 26 matches the 26f corners of
            // topRoundedShape and bottomRoundedShape.
            val layout = e0.f_2.e(
                r2.o_2.a(i1_2.c(1.0f, modifierCompanion), k1.a_2(26)),
                (composer.j(vw.b_2.c) as vw.c_2).e,
                o0.e_2.a(26)
            )
            // The inner column uses the same arrangement and alignment as the outer one and is
            // emitted inside it.
            val optionsPolicy = i0.u_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val optionsKeyHash = composer.T.hashCode()
            val optionsLocals = composer.l()
            val optionsMaterialized = androidx.compose.ui.b_2.c(layout, composer)
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            w0.o_2.w(optionsPolicy, setPolicy, composer)
            w0.o_2.w(optionsLocals, setLocals, composer)
            w0.o_2.w(optionsKeyHash, setKeyHash, composer)
            w0.o_2.t(nodeCallback, composer)
            w0.o_2.w(optionsMaterialized, setModifier, composer)
            val launcherText = xy.a_2.b0(R.string.notificationlist_in_game_launcher, composer)
            val type = selectedType
            val isLauncher = type == 1
            val callback = onTypeSelected
            // Remembered click callbacks are recreated only when the selection callback changes.
            val launcherCallbackChanged = composer.f(callback)
            var launcherClick: Any? = composer.L()
            // Compared by identity with the value from composer.L. A match, or a changed callback,
            // builds a new g0_2 and stores it with composer.i0, so later passes reuse the same
            // instance.
            val empty = w0.i.a
            if (launcherCallbackChanged || launcherClick === empty) {
                launcherClick = g0_2(1, callback)
                composer.i0(launcherClick)
            }
            // Passing 3072 as changed sets bits 1024 and 2048. With all three probes unchanged,
            // createSystem's mask then yields 1170.
            NotificationListComponents.createSystem(
                launcherText,
                isLauncher,
                launcherClick as Function0<Any?>,
                NotificationListComponents.topRoundedShape,
                composer,
                3072
            )
            NotificationListComponents.plotLineData(0, composer)
            val panelText = xy.a_2.b0(R.string.notificationlist_in_the_notification_panel, composer)
            val isPanel = type == 2
            val panelCallbackChanged = composer.f(callback)
            var panelClick: Any? = composer.L()
            if (panelCallbackChanged || panelClick === empty) {
                panelClick = g0_2(2, callback)
                composer.i0(panelClick)
            }
            // The middle row uses the plain rectangle t1.l_2.a_4, so only the outer rows are
            // rounded.
            NotificationListComponents.createSystem(panelText, isPanel, panelClick as Function0<Any?>, t1.l_2.a_4, composer, 3072)
            NotificationListComponents.plotLineData(0, composer)
            val bothText = xy.a_2.b0(R.string.notificationlist_both, composer)
            // Any selectedType other than 0, 1 or 2 leaves all three rows unselected.
            val isBoth = type == 0
            val bothCallbackChanged = composer.f(callback)
            var bothClick: Any? = composer.L()
            if (bothCallbackChanged || bothClick === empty) {
                bothClick = g0_2(3, callback)
                composer.i0(bothClick)
            }
            NotificationListComponents.createSystem(
                bothText,
                isBoth,
                bothClick as Function0<Any?>,
                NotificationListComponents.bottomRoundedShape,
                composer,
                3072
            )
            // The first p(true) ends the options panel column and the second ends the outer
            // column, matching the two b0 calls.
            composer.p(true)
            composer.p(true)
        } else {
            composer.R()
        }
        return Unit
    }

}
