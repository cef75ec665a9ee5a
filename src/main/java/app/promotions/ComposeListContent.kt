/*
 * Turns a promotions list into a LazyListScope builder, so it can be passed wherever a lambda over
 * that scope is expected. It emits one PromotionItem per promotion, each given the shared flags,
 * geometry holder and animation handlers.
 */
package app.promotions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import promotionui.PromotionHandler

/**
 * Content of the promotions list: one item per promotion.
 */
class ComposeListContent(
    val promotions: List<PromotionModel>,
    val isExpanded: Boolean,
    val geometry: PromotionStateHolder,
    val promotionAlpha: PromotionHandler,
    val scale: PromotionHandler,
    val rotationX: PromotionHandler,
    val topPadding: PromotionHandler,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Keys come from hash codes, so no two promotions in the list may hash alike.
        lazyListScope.items(promotions, key = { it.hashCode() }) { promotion ->
            PromotionItem(
                promotion, promotions, isExpanded,
                geometry, promotionAlpha, scale, rotationX, topPadding
            )
        }
    }
}
