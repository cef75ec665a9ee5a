/*
 * Renders one chip from four untyped arguments: a k0.c_2 scope, an item index, the Composer and an
 * Int of flags. The flags decide whether the body runs. Inside the body, a click handler is kept
 * in the composer. A position handler is also kept, but only for the item that matches searchText
 * and has requestScroll set. Each handler is rebuilt only when its inputs test as changed, and
 * ChipItem then receives both.
 */
package app.weltevel

import com.samsung.android.game.gamehome.secret.compose.ChipItemKt
import com.samsung.android.game.gamehome.secret.compose.SelectedChipPositionHandler
import app.stella.model.ChipModel
import androidx.compose.runtime.Composer as d0_2
import w0.s0_2

class LazyItemContent(
    val items: List<ChipModel>,
    val onSelect: (Any) -> Any,
    val state: gz.w_2,
    val listState: androidx.compose.foundation.lazy.b_2,
    val searchText: s0_2,
    val callbacks: ChipScrollTracker
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val lazyListItemScope = p1 as k0.c_2
        val itemIdx = (p2 as Number).toInt()
        val composer = p3 as d0_2
        val modifierInt = (p4 as Number).toInt()

        // If neither bit 2 nor bit 4 is set, one is added from composer.f(scope): 4 when it
        // returns true, 2 otherwise. The next step does the same for the index with bits 32 or 16.
        val bitmask = if ((modifierInt and 6) == 0) {
            modifierInt or (if (composer.f(lazyListItemScope)) 4 else 2)
        } else modifierInt

        val finalBitmask = if ((bitmask and 48) == 0) {
            bitmask or (if (composer.d(itemIdx)) 32 else 16)
        } else bitmask

        // The second argument is false only when bits 0x80, 0x10 and 0x02 are set and bit 0x01 is
        // clear, as in 0x92. With bit 0x04 in place of 0x02 (0x94) it is true.
        if (composer.O(finalBitmask and 1, (finalBitmask and 0x93) != 0x92)) {
            val profileItem = items[itemIdx]

            composer.X(-33323376)
            val itemClickInvalidated = composer.h(profileItem) or composer.f(onSelect)
            var itemClickCallback: Any? = composer.L()

            // The value from composer.L() is reused unless composer.h(item) or
            // composer.f(onSelect) is true, or the slot holds w0.i.a. In those cases a new
            // ChipClickHandler is stored with composer.i0.
            if (itemClickInvalidated || itemClickCallback === w0.i.a) {
                val finalProfileItem = profileItem
                val finalOnSelect = onSelect
                val finalSearchText = searchText
                itemClickCallback = ChipClickHandler(finalProfileItem, finalOnSelect, finalSearchText)
                composer.i0(itemClickCallback)
            }
            val onItemClick = itemClickCallback as () -> Unit

            // The cast throws if searchText holds null or a non-String value, and only an exact
            // match with the item's characterKey can lead to scrolling.
            val isKeyMatch = (searchText.value as String) == profileItem.profile.characterKey
            var pixelShifterModifier: m1.i = m1.f_2.a

            if (isKeyMatch && profileItem.requestScroll) {
                composer.X(-32996854)
                // The index also counts when flags and 0x30 equal 32, or when (flags and 0x70) xor
                // 0x30 exceeds 32 and composer.d(itemIdx) is true. For example, flags 0x40 give
                // 0x70 and so make the call, while 0x10 gives exactly 32 and skips it.
                val shifterInvalidated = composer.h(profileItem) or composer.h(state) or composer.f(listState) or
                    ((((finalBitmask and 0x70) xor 0x30) > 32 && composer.d(itemIdx)) || (finalBitmask and 0x30) == 32)
                var shifterCallback: Any? = composer.L()

                if (shifterInvalidated || shifterCallback === w0.i.a) {
                    val finalProfileItem = profileItem
                    val finalState = state
                    val finalSearchText = searchText
                    val finalCallbacks = callbacks
                    val finalListState = listState
                    shifterCallback = SelectedChipPositionHandler(
                        finalProfileItem, finalState, finalSearchText, finalCallbacks, finalListState, itemIdx
                    )

                    composer.i0(shifterCallback)
                }
                val finalShifterCallback = shifterCallback as (j2.g_2) -> Unit
                // Only the matching chip gets this wrapped modifier; every other chip keeps the
                // plain m1.f_2.a.
                pixelShifterModifier = j2.j_2.h(pixelShifterModifier, finalShifterCallback)
                composer.p(false)
            } else {
                composer.X(-32129319)
                composer.p(false)
            }

            ChipItemKt.ChipItem(profileItem, onItemClick, pixelShifterModifier, composer, 0)
            composer.p(false)
        } else {
            composer.R()
        }
        return Unit
    }
}
