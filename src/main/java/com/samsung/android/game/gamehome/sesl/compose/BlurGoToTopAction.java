/*
 * A no-argument callback that launches a coroutine on the scroll state in the given scope, then
 * runs onComplete and returns Unit. launch only schedules the coroutine, so onComplete can run
 * before the scroll work has finished.
 */
package com.samsung.android.game.gamehome.sesl.compose;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BlurGoToTopAction implements Function0 {
    public final CoroutineScope scope;
    public final Function0 onComplete;
    public final com.samsung.sesl.compose.foundation.scroll.a_2 scrollState;

    public BlurGoToTopAction(CoroutineScope coroutineScope, Function0 onCompleteAction, com.samsung.sesl.compose.foundation.scroll.a_2 scrollStateHolder) {
        scope = coroutineScope;
        onComplete = onCompleteAction;
        scrollState = scrollStateHolder;
    }

    @Override
    public final Object invoke() {
        BlurGoToTopKt$BlurGoToTop$3$1$1$2$1$1 blurGoToTopKt$BlurGoToTop$3$1$1$2$1$1 = new BlurGoToTopKt$BlurGoToTop$3$1$1$2$1$1(scrollState, null);
        // The empty context adds nothing to the scope's own context, and CoroutineStart.DEFAULT
        // schedules the block rather than running it in place.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, blurGoToTopKt$BlurGoToTop$3$1$1$2$1$1);
        onComplete.invoke();
        return Unit.INSTANCE;
    }
}
