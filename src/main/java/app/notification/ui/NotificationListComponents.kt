/*
 * Holds the shared pieces of the notification-type settings list: two corner shapes for the outer
 * rows, an element placed between rows, a radio row, and a screen wrapper. Each composable calls
 * composer.Z with its own key and works out change bits for its arguments. It runs its body only
 * when composer.O agrees, and otherwise calls composer.R. When composer.r returns a scope, it
 * stores its arguments in a restart object assigned to that scope's d field.
 */
package app.notification.ui

import com.samsung.android.game.gamehome.R

import app.data.query.t0_2

import i0.c1_2
import i0.i1_2
import i0.q0_2

import app.ui.c0_2

import sg.y0_2

import t1.e0_2

import androidx.compose.runtime.Composer as d0_2
object NotificationListComponents {
    /**
     * Puts the 26f radii on the top corners and leaves the bottom flat; NotificationListContent
     * gives it to the first option row.
     */
    @JvmField
    val topRoundedShape = o0.e_2.b(26f, 26f, 0.0f, 0.0f, 12)

    /**
     * Mirrors topRoundedShape with the 26f radii on the bottom corners, for the last option row.
     */
    @JvmField
    val bottomRoundedShape = o0.e_2.b(0.0f, 0.0f, 26f, 26f, 3)

    /**
     * Emits the element between option rows: c0_2.v gets the outline-low color and a modifier with
     * a rectangle background and padding from the divider dimension. With changed 0, as every
     * caller here passes, the second argument to composer.O is false.
     */
    @JvmStatic
    fun plotLineData(changed: Int, composer: d0_2) {
        composer.Z(661593140)
        if (composer.O(changed and 1, changed != 0)) {
            val dividerColor = y0_2.l(R.color.basic_token_sys_outline_low, composer)
            // Reads the same composition-local field (vw.c_2.e) that the options panel in
            // NotificationListContent uses for its background.
            val background = (composer.j(vw.b_2.c) as vw.c_2).e
            val rectangle = t1.l_2.a_4
            c0_2.v(
                q0_2.p(
                    e0.f_2.e(m1.f_2.a, background, rectangle),
                    td.d_2.x(R.dimen.notificationlist_manage_game_notifications_divider_padding_horizontal, composer),
                    2
                ),
                0.0f,
                dividerColor,
                composer,
                0,
                2
            )
        } else {
            composer.R()
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            // The restart object keeps the original changed value, not a recomputed one.
            restartScope.d = t0_2(changed, 25)
        }
    }

    /**
     * Emits one radio row, clipped to shape and at least the item min height tall, with selected
     * state, an indication built from 0.98f and the shape, and onClick. Inside it sit a radio, the
     * text, and a trailing element.
     */
    @JvmStatic
    fun createSystem(
        text: String,
        selected: Boolean,
        onClick: Function0<Any?>,
        shape: e0_2,
        composer: d0_2,
        changed: Int
    ) {
        composer.Z(-406755344)
        // Each argument adds one of two bits: text 4 if composer.f reports a change, else 2;
        // selected 32 or 16; onClick 256 or 128. For example, changed 3072 with all three
        // unchanged gives 3072|2|16|128 = 3218.
        val dirty = changed or
            (if (composer.f(text)) 4 else 2) or
            (if (composer.g(selected)) 32 else 16) or
            (if (composer.h(onClick)) 256 else 128)
        // 0x493 keeps bits 1, 2, 16, 128 and 1024. From 3218 the masked value is 1170, so the
        // second argument is false. If only text changed (bit 4 instead of 2), it is 1168 and the
        // argument is true.
        if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
            val centerVertically = m1.a_2.k
            val modifierCompanion = m1.f_2.a
            val fillWidth = i1_2.c(1.0f, modifierCompanion)
            val clipped = q1.e_2.b(
                i1_2.e(td.d_2.x(R.dimen.notificationlist_manage_game_notifications_item_min_height, composer), fillWidth),
                shape
            )
            val defaults = tw.a_2.b
            // The selectable modifier is built before the end padding, so the padding sits inside
            // the clipped, clickable area.
            val clickable = q0_2.r(
                n0.c_2.a(
                    clipped,
                    selected,
                    null,
                    mw.s_2.b(mw.d0_2(0.98f, mw.y_2.a), shape, null, 10),
                    true,
                    r2.j_2(3),
                    onClick
                ),
                0.0f,
                0.0f,
                td.d_2.x(R.dimen.notificationlist_manage_game_notifications_item_padding_end, composer),
                0.0f,
                11
            )
            val rowPolicy = c1_2.a(i0.i.a, centerVertically, composer, 48)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = androidx.compose.ui.b_2.c(clickable, composer)
            val nodeFactory = androidx.compose.ui.node.d_2.b
            // When composer.S is true the row node is created from nodeFactory, otherwise l0 is
            // called. The five w0.o_2 calls then write policy, locals, key hash, callback and
            // modifier in that order.
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            w0.o_2.w(rowPolicy, androidx.compose.ui.node.d_2.e, composer)
            w0.o_2.w(locals, androidx.compose.ui.node.d_2.d, composer)
            w0.o_2.w(keyHash, androidx.compose.ui.node.d_2.f, composer)
            w0.o_2.t(androidx.compose.ui.node.d_2.g, composer)
            w0.o_2.w(materialized, androidx.compose.ui.node.d_2.c, composer)
            // The shift moves selected's bits into the lowest slot. If selected changed (32), 32
            // shr 3 = 4, masked to 4, then or 0x30 gives 52.
            c0_2.z(
                selected,
                q0_2.r(
                    modifierCompanion,
                    td.d_2.x(R.dimen.notificationlist_manage_game_notifications_radio_margin_start, composer),
                    0.0f,
                    td.d_2.x(R.dimen.basic_radio_button_margin_end, composer),
                    0.0f,
                    10
                ),
                null,
                false,
                null,
                composer,
                ((dirty shr 3) and 0xe) or 0x30
            )
            // dirty and 0xe below forwards only text's change bits (2 or 4) to the text call.
            val textStyle = (composer.j(vw.k_2.a) as vw.d_2).j
            yv.a_2.c(
                text,
                null,
                y0_2.l(R.color.basic_token_sys_on_surface_container_highest, composer),
                0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, dirty and 0xe, 0, 131066
            )
            q0_2.f(i1_2.k(1, modifierCompanion), composer)
            // Pairs with composer.b0 above; the radio, text and trailing element are emitted
            // between the two.
            composer.p(true)
        } else {
            composer.R()
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            // RadioItemRestarter holds all four arguments and the original changed flags.
            restartScope.d = RadioItemRestarter(text, selected, onClick, shape, changed)
        }
    }

    /**
     * Wraps content in vw.h_2.a. The lambda from c0.t0_2 captures onNavigateUp, selectedType and
     * onManageTypeSelected and is passed through g1.i.d under key 467155759.
     */
    @JvmStatic
    fun setTranstactions(
        selectedType: Int,
        onNavigateUp: Function0<Any?>,
        onManageTypeSelected: Function1<Any?, Any?>,
        modifier: m1.i?,
        composer: d0_2,
        changed: Int
    ) {
        var resolvedModifier = modifier
        composer.Z(862343232)
        // Only selectedType (4 or 2) and onManageTypeSelected (256 or 128) are probed;
        // onNavigateUp and modifier add no bits, and 0xc00 is always set.
        val dirty = (if (composer.d(selectedType)) 4 else 2) or
            changed or
            (if (composer.h(onManageTypeSelected)) 256 else 128) or
            0xc00
        if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
            vw.h_2.a(
                false,
                null,
                g1.i.d(467155759, c0.t0_2(onNavigateUp, selectedType, onManageTypeSelected), composer),
                composer,
                384
            )
            // Only the run branch replaces the passed modifier with m1.f_2.a; the skip branch
            // keeps the caller's value for the restart object.
            resolvedModifier = m1.f_2.a
        } else {
            composer.R()
        }
        val finalModifier = resolvedModifier
        val restartScope = composer.r()
        if (restartScope != null) {
            // The restart object receives finalModifier, the original changed and the constant 7.
            restartScope.d = g1.c_2(selectedType, onNavigateUp, onManageTypeSelected, finalModifier, changed, 7)
        }
    }

}
