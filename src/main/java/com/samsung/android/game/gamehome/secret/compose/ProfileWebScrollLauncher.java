/*
 * Fires one coroutine per call on the captured scope, hands it the nested scroll connection, and
 * returns Unit without waiting.
 */
package com.samsung.android.game.gamehome.secret.compose;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared supplier: kind 0 serves the web link content, any other kind the profile web view.
 */
public final class ProfileWebScrollLauncher implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    /**
     * Shared by both branches; it is the only captured value the launched coroutines receive.
     */
    public final androidx.compose.ui.input.nestedscroll.a_2 connection;

    public ProfileWebScrollLauncher(CoroutineScope coroutineScope, androidx.compose.ui.input.nestedscroll.a_2 connection, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        // Kind 0 starts the web link content's coroutine; 1 and any other value start the profile
        // web view's.
        switch (this.kind) {
            case 0:
                // Each call launches a new independent job, so repeated calls can have several
                // running at once on the scope.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileWebLinkViewerScreenKt$ProfileWebLinkContent$4$2$4$1$4$1(this.connection, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StellaProfileWebViewKt$StellaProfileWebView$2$3$1$5$1(this.connection, null));
                return Unit.INSTANCE;
        }
    }
}
