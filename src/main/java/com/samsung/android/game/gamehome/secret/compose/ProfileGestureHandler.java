/*
 * Routes a Compose pointer-input call to one of three gesture coroutines and hands each one the
 * two captured objects. The types of first and second depend on kind and are cast inside invoke,
 * so the constructor arguments must match the kind, or a ClassCastException follows.
 */
package com.samsung.android.game.gamehome.secret.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import pointer.PointerScope;

import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController;
import app.weltevel.WebViewRef;
import app.weltevel.WebViewState;

import kotlin.Unit;

import uistate.ComposeState;

/**
 * Shared pointer handler: kind selects the chip row, the viewer content or the web link gesture.
 */
public final class ProfileGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProfileGestureHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation continuation) {
        // Kind 0 expects a WebViewState and a ComposeState, and kind 1 a WebViewRef and a
        // ChipState; kind 2 and any other value take the web link branch.
        switch (this.kind) {
            case 0:
                Object chipRowResult = androidx.compose.foundation.gestures.f_2.d(pointerScope, new ChipRowKt$ChipRow$3$1$1((WebViewState) this.first, (ComposeState) this.second, null), continuation);
                // Each branch passes the suspension marker through and turns completion into Unit.
                return chipRowResult == CoroutineSingletons.COROUTINE_SUSPENDED ? chipRowResult : Unit.INSTANCE;
            case 1:
                Object contentResult = androidx.compose.foundation.gestures.f_2.d(pointerScope, new ProfileViewerContentKt$ProfileViewerContent$6$1$1((WebViewRef) this.first, (ChipState) this.second, null), continuation);
                return contentResult == CoroutineSingletons.COROUTINE_SUSPENDED ? contentResult : Unit.INSTANCE;
            default:
                // The argument order differs here: second, as a WebViewHolder, goes first, and
                // first, as the controller, goes last.
                Object webLinkResult = androidx.compose.foundation.gestures.f_2.d(pointerScope, new ProfileWebLinkViewerScreenKt$ProfileWebLinkContent$2$1$1((WebViewHolder) this.second, null, (ProfileWebLinkViewerController) this.first), continuation);
                return webLinkResult == CoroutineSingletons.COROUTINE_SUSPENDED ? webLinkResult : Unit.INSTANCE;
        }
    }
}
