package com.samsung.sesl.compose.component

import com.samsung.sesl.compose.foundation.scroll.ScrollStateWrapper
import androidx.compose.animation.core.tween
import app.ui.GoToTopDefaults

suspend fun scrollToTop(scrollAnimator: ScrollStateWrapper) {
    // The animation's duration grows with the distance: (distance × 0.0002 + 0.45) s, e.g. 650 ms for 1000.
    scrollAnimator.goToTop { distance -> tween(((distance * 0.0002 + 0.45) * 1000).toInt(), easing = GoToTopDefaults.easing) }
}
