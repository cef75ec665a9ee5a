package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlin.math.roundToInt

/**
 * 시트가 열려 있으면, 프로필 offset 이 이전 offset 보다 0.5 넘게 커진 만큼
 * 페이지 스크롤을 내린 뒤 시트 상태를 닫힘으로 되돌린다.
 */
internal suspend fun profileRestoreScrollOnClose(
    chips: ChipState,
    scrollState: ScrollState,
    offset: MutableFloatState,
    prevOffset: MutableFloatState,
) {
    if (!chips.sheetOpen.value) return
    try {
        val appthrough = spacingSmall.value
        val profileDelta = offset.floatValue - prevOffset.floatValue
        // Deltas of 0.5 or less and shrinking offsets are ignored; scroll 100 plus delta 12.6
        // targets 113.
        if (profileDelta > 0.5f) {
            val targetScroll =
                (scrollState.value + profileDelta).roundToInt()
            scrollState.animateScrollTo(targetScroll)
        }
    } finally {
        // In finally so the sheet is marked closed even if the animated scroll is cancelled or
        // throws.
        chips.setSheetOpen(false)
    }
}
