/*
 * Click handler that ignores the DefaultHolder it receives and launches a coroutine in the given
 * scope that calls scrollToTop on the wrapped scroll state.
 */
package com.samsung.sesl.compose.component

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.DefaultHolder

internal class GoToTopClickHandler(
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollStateWrapper
) : (DefaultHolder) -> Unit {
    override fun invoke(holder: DefaultHolder) {
        coroutineScope.launch {
            scrollToTop(scrollState)
        }
    }
}
