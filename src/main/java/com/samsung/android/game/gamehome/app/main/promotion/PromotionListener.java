/*
 * Callbacks for a PromotionState.PromotionItem. A click passes only the item, while impression and
 * dismiss both carry its display order and the same cardId, loopback, title and pcAlgoId strings.
 */
package com.samsung.android.game.gamehome.app.main.promotion;

import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState;

public interface PromotionListener {
    void onPromotionClick(PromotionState.PromotionItem promotionItem);
    void onPromotionImpression(PromotionState.PromotionItem item, int displayOrder, String cardId, String loopback, String title, String pcAlgoId);
    void onPromotionDismiss(PromotionState.PromotionItem item, int displayOrder, String cardId, String loopback, String title, String pcAlgoId);
}
