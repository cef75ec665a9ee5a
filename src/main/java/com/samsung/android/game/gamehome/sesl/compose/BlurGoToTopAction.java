package com.samsung.android.game.gamehome.sesl.compose;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import lang.Unit;

/**
 * Action that launches the go-to-top scroll of scrollState in scope, then calls onComplete.
 */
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
        // onComplete runs as soon as launch returns; it does not wait for the launched scroll to
        // finish.
        CoroutineLauncher.launch(scope, null, null, blurGoToTopKt$BlurGoToTop$3$1$1$2$1$1, 3);
        onComplete.invoke();
        return Unit.INSTANCE;
    }
}
