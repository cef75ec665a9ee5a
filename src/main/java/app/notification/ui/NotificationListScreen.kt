/*
 * Composes the screen body as a column node built on a modifier from q0_2.r with screenScope.a.
 * That node holds j00.k_2.a, which is fed state.c and the negation of state.b, and below it a
 * second node whose policy comes from i0.n.d. state.f chooses that node's child: either an empty
 * message with plural subtext, or the list from j00.c_2.d with the items, selection values and
 * callbacks. Both nodes are opened with the same composer sequence and are closed by the two
 * composer.p(true) calls at the end. When composer.O returns false, composer.R() runs instead.
 */
package app.notification.ui

import com.samsung.android.game.gamehome.R
import app.data.query.u0_2
import i0.i1_2
import i0.q0_2
import androidx.compose.runtime.Composer as d0_2
class NotificationListScreen(
    @JvmField val state: qm.c_2,
    @JvmField val onItemClick: Function1<Any?, Any?>,
    @JvmField val onSelectionChange: Function0<Any?>,
    @JvmField val scaffoldState: u0_2,
    @JvmField val screenState: pu.g_2,
    @JvmField val onDeleteClick: Function1<Any?, Any?>,
    @JvmField val onSettingsClick: Function1<Any?, Any?>,
    @JvmField val topInset: Float
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val boxScope = p1 as i0.r_2
        val screenScope = p2 as pu.j_2
        val composer = p3 as d0_2
        var changed = p4 as Int

        // When bit 0x40 is clear, composer.f checks screenScope, otherwise composer.h does; a true
        // result adds 32 and a false one adds 16. No check runs if the caller already set bits
        // 0x30.
        if ((changed and 0x30) == 0) {
            val screenScopeChanged = if ((changed and 0x40) == 0) composer.f(screenScope) else composer.h(screenScope)
            changed = changed or (if (screenScopeChanged) 32 else 16)
        }
        // Example: changed 128 with a false check becomes 144; 144 and 0x91 is 144, so
        // shouldCompose is false.
        val shouldCompose = (changed and 0x91) != 144
        val finalChanged = changed and 1

        if (composer.O(finalChanged, shouldCompose)) {
            val fullSizeModifier = i1_2.c
            // screenScope.a is the only non-zero float given to q0_2.r.
            val containerModifier = q0_2.r(fullSizeModifier, 0.0f, screenScope.a, 0.0f, 0.0f, 13)
            val columnPolicy = i0.u_2.a(i0.i.c, m1.a_2.m, composer, 0)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = androidx.compose.ui.b_2.c(containerModifier, composer)
            val nodeConstructor = androidx.compose.ui.node.d_2.b
            composer.b0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.d_2.e
            w0.o_2.w(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = androidx.compose.ui.node.d_2.d
            w0.o_2.w(localMap, setLocalMap, composer)
            val setCompositeKeyHash = androidx.compose.ui.node.d_2.f
            w0.o_2.w(compositeKeyHash, setCompositeKeyHash, composer)
            val applyNode = androidx.compose.ui.node.d_2.g
            w0.o_2.t(applyNode, composer)
            val setModifier = androidx.compose.ui.node.d_2.c
            w0.o_2.w(materializedModifier, setModifier, composer)
            val state = state
            // This runs in both the empty and the list cases, since it comes before the state.f
            // check.
            j00.k_2.a(state.c, !state.b, onItemClick, onSelectionChange, null, composer, 0)

            val contentModifier = i0.w_2.a(1.0f, m1.f_2.a)
            val boxPolicy = i0.n.d(m1.a_2.a, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.l()
            val materializedContentModifier = androidx.compose.ui.b_2.c(contentModifier, composer)
            composer.b0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.l0()
            }
            w0.o_2.w(boxPolicy, setMeasurePolicy, composer)
            w0.o_2.w(boxLocalMap, setLocalMap, composer)
            w0.o_2.w(boxKeyHash, setCompositeKeyHash, composer)
            w0.o_2.t(applyNode, composer)
            w0.o_2.w(materializedContentModifier, setModifier, composer)

            // The empty branch uses scaffoldState in its modifier, while the list branch uses
            // topInset; the plural subtext gets a fixed quantity and format argument.
            if (state.f) {
                composer.X(1139574550)
                val emptyMessage = xy.a_2.b0(R.string.notificationlist_empty_message_text, composer)
                val emptySubMessage = xy.a_2.N(R.plurals.notification_list_empty_message_subtext, 7, arrayOf<Any?>(7), composer)
                rd.b_2.a(
                    emptyMessage,
                    e0.f_2.p(fullSizeModifier.c(screenScope.c), scaffoldState, false, 14),
                    emptySubMessage,
                    composer,
                    0,
                    0
                )
                composer.p(false)
            } else {
                composer.X(1140352991)
                val items = state.a
                val selectionMode = state.b
                val selectedCount = state.c
                val lazyDefaults = NotificationListDefaults.lazyDefaults
                val listModifier = screenScope.c
                // Example: screenScope.b 56 and topInset 24 give bottomPadding 80.
                val bottomPadding = screenScope.b + topInset
                // Only the list gets the 10f horizontal padding; the empty message instead uses
                // fullSizeModifier combined with screenScope.c.
                val horizontalPaddingModifier = q0_2.p(fullSizeModifier, 10f, 2)

                j00.c_2.d(
                    items,
                    selectionMode,
                    selectedCount,
                    lazyDefaults,
                    onDeleteClick,
                    onSettingsClick,
                    listModifier,
                    bottomPadding,
                    horizontalPaddingModifier,
                    composer,
                    100663296
                )
                composer.p(false)
            }
            // There is one composer.p(true) per composer.b0(), inner node first.
            composer.p(true)
            composer.p(true)
        } else {
            composer.R()
        }

        return Unit
    }
}
