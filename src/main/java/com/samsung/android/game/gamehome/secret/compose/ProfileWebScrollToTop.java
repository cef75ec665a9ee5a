/*
 * Scrolls a nested-scroll web view back to its origin, then launches a coroutine on the captured
 * scope that receives the stored back-stack entry.
 */
package com.samsung.android.game.gamehome.secret.compose;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import app.data.query.BackStackEntry;

import kotlin.Unit;

public final class ProfileWebScrollToTop implements Function0 {
    public final NestedScrollWebView $webView;
    public final CoroutineScope scope;
    public final BackStackEntry state;

    public ProfileWebScrollToTop(NestedScrollWebView nestedScrollWebView, CoroutineScope coroutineScope, BackStackEntry backStackEntry) {
        this.$webView = nestedScrollWebView;
        this.scope = coroutineScope;
        this.state = backStackEntry;
    }

    @Override
    public final Object invoke() {
        // The view jumps to the top on the calling thread before the coroutine is even scheduled,
        // so the launched work starts with the view already at 0, 0.
        this.$webView.scrollTo(0, 0);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StellaProfileWebViewKt$StellaProfileWebView$2$3$1$4$1(this.state, null));
        return Unit.INSTANCE;
    }
}
