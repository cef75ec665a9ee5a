package com.samsung.sesl.compose.component

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper
import app.game.model.FunctionDispatcher

suspend fun scrollToTop(scrollAnimator: ScrollStateWrapper) {
    // The same FunctionDispatcher(20) is passed on every call.
    scrollAnimator.goToTop(FunctionDispatcher(20))
}
