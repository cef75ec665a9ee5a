/*
 * Holds the main screen's promotion text state and starts its coroutines in a scope the caller
 * passes in. initialize keeps the close callback and launches a coroutine given this delegate and
 * that callback. registerClose launches a second coroutine only when the title source is a
 * NamedTextSource, then replaces the source with an empty one and runs the stored callback.
 * onClose stays null until initialize runs, so registerClose called before then invokes nothing.
 */
package com.samsung.android.game.gamehome.app.main.promotion;

import com.samsung.android.game.gamehome.app_domain.usecase.main.GetMainPromotionDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.RemoveMainPromotionTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import promotionstate.EmptyTextSource;
import app.model.text.NamedTextSource;
import app.model.text.TextSource;

public final class PromotionFeatureDelegate {

    public final GetMainPromotionDataTask promotionUseCase;
    public final RemoveMainPromotionTask mainUseCase;

    public int pendingCount;

    public String promotionTitle;

    public String promotionImage;

    public String promotionLink;

    public TextSource titleSource;

    public vy.a_2 onClose;

    public PromotionFeatureDelegate(
            GetMainPromotionDataTask promotionUseCase,
            RemoveMainPromotionTask mainUseCase
    ) {
        this.promotionUseCase = promotionUseCase;
        this.mainUseCase = mainUseCase;
        // Text fields start as empty strings, never null.
        promotionTitle = "";
        promotionImage = "";
        promotionLink = "";
        titleSource = new EmptyTextSource(null);
    }

    public final void initialize(c5.a_2 coop$viewModelScope, vy.a_2 onClose) {
        this.onClose = onClose;
        BuildersKt.launch(coop$viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromotionFeatureDelegate$initialize$1(this, onClose, null));
    }

    public final void registerClose(c5.a_2 coop$viewModelScope) {
        Object titleSource = this.titleSource;
        NamedTextSource namedTextSource = null;
        if (titleSource instanceof NamedTextSource) namedTextSource = (NamedTextSource) titleSource;

        if (namedTextSource != null) {
            BuildersKt.launch(coop$viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromotionFeatureDelegate$registerClose$1$1(this, namedTextSource, null));
        }
        // Cleared whether or not a coroutine was launched; the launched coroutine keeps its own
        // reference to the old named source.
        this.titleSource = new EmptyTextSource(null);

        vy.a_2 closeCallback = this.onClose;
        if (closeCallback != null) closeCallback.invoke();
    }
}
