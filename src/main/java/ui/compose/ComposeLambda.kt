/*
 * Implements a single three-argument callback whose behaviour is chosen by kind, with payload and
 * extra captured at construction and cast in each branch. Kind 0 resolves a font for a styled text
 * range and sets a typeface span on a Spannable. Kind 1 runs captured composable content inside a
 * go-to-top scope. Kind 2 draws a scrollbar thumb with active and inactive token colours, and any
 * other kind draws the notification list's delete button. Each branch returns Unit, and the casts
 * throw if the arguments do not match the kind.
 */
package ui.compose

import android.graphics.Typeface
import android.text.Spannable
import app.consent3.ConsentHandler
import app.dispatch.BranchInvoker
import app.dispatch.DetailViewModel
import app.mapper.SpanFontStyle
import app.notification.list.NotificationListUiState
import app.notification.ui.DeleteButtons
import app.ui.widget.ScrollbarThumb
import app.util5.AppHelper
import com.samsung.android.game.gamehome.R
import com.samsung.sesl.compose.component.tokens.SeslListColorSchemeKeyTokens
import composition.Composer
import kotlin.jvm.functions.Function0 as Supplier2
import kotlin.jvm.functions.Function3 as ThreeArgBlock
import graphics.ColorMath
import modifier.EmptyModifier
import modifiers.PaddingModifiers
import app.ui.BasicGoToTopScope
import app.ui.SeslScrollbarColors
import spans.FontTypefaceSpan
import text.font.FontResolver
import text.font.FontWeightValue
import text.font.ImmutableTypeface
import ui.events.EventChannel
import sg.AppUtils

class ComposeLambda(private val kind: Int, private val payload: Any?, private val extra: Any?) :
    ThreeArgBlock {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val spannable = payload as Spannable
                val invoker = extra as BranchInvoker
                val style = p1 as SpanFontStyle
                // p2 and p3 are the start and end offsets of the range styled by p1.
                val start = (p2 as Int).toInt()
                val end = (p3 as Int).toInt()
                val fontFamily = style.fontFamily
                val weight = style.fontWeight
                // Unset values fall back to the default weight, a style value of 0 and a synthesis
                // value of 65535.
                val fontWeight = weight ?: FontWeightValue.DEFAULT
                val fontStyle = style.fontStyle
                val styleValue = fontStyle?.value ?: 0
                val synthesis = style.fontSynthesis
                val synthesisValue = synthesis?.value ?: 65535
                val intrinsics = invoker.payload as DetailViewModel
                val result = (intrinsics.fontFamilyResolver as FontResolver).resolve(fontFamily, fontWeight, styleValue, synthesisValue)
                // Only non-immutable results are chained into typefaceState, each new
                // ConsentHandler wrapping the previous state; immutable results are used directly.
                val typeface = if (result !is ImmutableTypeface) {
                    // Mutable results are tracked so later changes can be detected
                    val previous = intrinsics.typefaceState
                    val tracked = ConsentHandler(result, previous)
                    intrinsics.typefaceState = tracked
                    tracked.value
                } else {
                    result.value
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not take the typeface.
                spannable.setSpan(FontTypefaceSpan(typeface as Typeface, 1), start, end, 33)
                return Unit
            }

            1 -> {
                val content = payload as androidx.compose.runtime.internal.a_2
                val scope = extra as BasicGoToTopScope
                val composer = p2 as Composer

                // Only the composer from p2 is passed on; p1 and p3 are unused in this branch.
                content.c(scope, composer, 6)
                return Unit
            }

            2 -> {
                val scrollState = payload as com.samsung.sesl.compose.foundation.scroll.a_2
                val eventChannel = extra as EventChannel
                val thumbScope = p1 as ScrollbarThumb
                val composer = p2 as Composer
                var changed = p3 as Int
                // Compose change flags: record whether the receiver scope changed
                if ((changed and 6) == 0) {
                    // With changed = 0, an unchanged thumbScope makes changed 2 and a changed one
                    // makes it 4.
                    changed =
                        changed or if (composer.changed(thumbScope)) 4 else 2
                }
                // The body runs when (changed and 19) differs from 18; with changed = 18 (bits 16
                // and 2) it may be skipped.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 19) != 18
                    )
                ) {
                    // The final argument moves bits 1 to 3 of changed into bits 13 to 15; for
                    // example, changed = 4 gives 4 shl 12 = 0x4000, which survives the mask.
                    thumbScope.scrollbar(
                        scrollState,
                        SeslScrollbarColors(
                            AppHelper.getTokenColorValue(
                                SeslListColorSchemeKeyTokens.ScrollbarThumbActivate,
                                composer
                            ),
                            AppHelper.getTokenColorValue(
                                SeslListColorSchemeKeyTokens.ScrollbarThumbInActivate,
                                composer
                            )
                        ),
                        eventChannel,
                        null,
                        composer,
                        (changed shl 12) and 0xe000
                    )
                } else {
                    // When the body is skipped, the composer moves to the group end instead of
                    // emitting the scrollbar.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val uiState = payload as NotificationListUiState
                val onDelete = extra as Supplier2
                val composer = p2 as Composer
                val isAllSelected = uiState.isAllSelected
                // The button fills the width, with top and bottom padding read from dimension
                // resources.
                val modifier = PaddingModifiers.padding(
                    PaddingModifiers.fillMaxWidth(
                        EmptyModifier
                    ), 0f,
                    AppHelper.getDimensionInDp(
                        R.dimen.notificationlist_delete_button_padding_top,
                        composer
                    ), 0f,
                    AppHelper.getDimensionInDp(
                        R.dimen.notificationlist_delete_button_padding_bottom,
                        composer
                    ), 5
                )
                // The container colour is the brightest surface colour at 80% alpha.
                val containerColor = ColorMath.copyWithAlpha(
                    AppUtils.getColorLong(
                        R.color.basic_token_sys_surface_brightest,
                        composer
                    ), 0.8f
                )
                // The button receives whether every item is selected and the captured delete
                // callback.
                DeleteButtons.DeleteButton(
                    isAllSelected,
                    onDelete,
                    modifier,
                    ColorMath(containerColor),
                    composer,
                    0
                )
            }
        }
        // Only the last branch reaches this line; the other branches return earlier.
        return Unit
    }
}
