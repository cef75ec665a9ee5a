package ui

import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment

/**
 * In selection mode the selection header's title shows as the app bar collapses (the expanded
 * bar shows the same text as its big title). Kind 0 is the only one used.
 */
class OffsetListener(private val fragment: PlayTimeFragment, private val kind: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        fragment.binding.selectionHeader.title.alpha =
            if (range == 0) 1f else -verticalOffset.toFloat() / range
    }
}
