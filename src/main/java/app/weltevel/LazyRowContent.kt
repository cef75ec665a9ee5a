/*
 * Fills a lazy row with one interval of items.size entries, each keyed by IndexedItemKey, typed by
 * IndexedContentType and drawn by LazyItemContent. When showFooter is true it then adds one entry
 * keyed "plus" whose FooterButtonContent calls onScrollEnd. The footer interval is added second,
 * so it follows every chip.
 */
package app.weltevel

import app.support.FixedKey
import app.stella.model.ChipModel
import app.game.model.FixedContentType
import hi.LazyListEntry
import app.ui.SingleItemContent
import app.handlers.IndexedItemKey
import app.notice.IndexedContentType
import app.notification.list.FooterButtonContent
import app.mapper.ItemKeySelector
import w0.s0_2

class LazyRowContent(
    val items: List<ChipModel>,
    val showFooter: Boolean,
    val itemKey: (Any) -> Any,
    val state: gz.w_2,
    val listState: androidx.compose.foundation.lazy.b_2,
    val searchText: s0_2,
    val callbacks: ChipScrollTracker,
    val onScrollEnd: () -> Unit
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val listScope = p1 as k0.g_2

        val listKey = ItemKeySelector(4, 0.toByte())
        val itemCount = items.size
        val listContentType = IndexedItemKey(8, listKey, items)
        val listItemContent = IndexedContentType(items, 3)
        // itemKey is passed where LazyItemContent takes its onSelect callback, so it is the
        // function each chip's ChipClickHandler receives.
        val listHeader = LazyItemContent(items, itemKey, state, listState, searchText, callbacks)

        val composableLambda = androidx.compose.runtime.internal.a_2(2039820996, listHeader, true)
        val lazyListIntervalContent = LazyListEntry(listContentType, listItemContent, composableLambda, 3)

        // An empty list adds an interval of zero entries, and the footer is still appended when
        // showFooter is set.
        listScope.a.d(itemCount, lazyListIntervalContent)

        if (showFooter) {
            val scrollEndCallback = onScrollEnd
            val scrollEndLambda = FooterButtonContent(4, scrollEndCallback)
            val composableFooterLambda = androidx.compose.runtime.internal.a_2(1688232415, scrollEndLambda, true)

            val key = "plus"
            val footerKey = FixedKey(key, 28)
            val footerContentType = FixedContentType(27)
            val footerAction = SingleItemContent(composableFooterLambda, 1)

            val composableFooterAction = androidx.compose.runtime.internal.a_2(-857469575, footerAction, true)
            val lazyListIntervalFooter = LazyListEntry(footerKey, footerContentType, composableFooterAction, 3)

            listScope.a.d(1, lazyListIntervalFooter)
        }
    }
}
