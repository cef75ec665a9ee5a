/*
 * A click callback for one profile chip that acts only while the shared selected key equals this
 * chip's character key; the argument it receives is never read.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.weltevel.WebViewState
import app.stella.model.StellaGameProfileInfoName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** When the pending selected key is this chip's, clears it and scrolls the row to the chip. */
class ChipClickHandler(
    private val item: StellaGameProfileInfoName,
    private val scope: CoroutineScope,
    private val selectedKeyState: MutableState<String?>,
    private val chipState: WebViewState,
    private val lazyListState: LazyListState,
    private val chipIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (selectedKeyState.value != item.profile.characterKey) return

        // The key is cleared before the scroll is launched, so any later invocation returns early
        // until the key is set again.
        selectedKeyState.value = null
        scope.launch(block = scrollToChip(chipState, lazyListState, chipIndex, item))
    }
}
