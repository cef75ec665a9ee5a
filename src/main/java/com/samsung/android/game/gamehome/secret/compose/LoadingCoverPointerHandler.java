/*
 * Stateless pointer-input handler, shared through INSTANCE, that runs the loading cover's gesture
 * block inside the given pointer scope.
 */
package com.samsung.android.game.gamehome.secret.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import pointer.PointerScope;

import kotlin.Unit;

public final class LoadingCoverPointerHandler implements PointerInputEventHandler {
    public static final LoadingCoverPointerHandler INSTANCE = new LoadingCoverPointerHandler();

    @Override
    public final Object invoke(PointerScope pointerScope, Continuation continuation) {
        Object objJ0 = ((androidx.compose.ui.input.pointer.f_2) pointerScope).J0(new ProfileViewerContentKt$ProfileViewerLoadingCover$1$1$1(2, null), continuation);
        // The suspension marker is passed up unchanged so the caller resumes later; any finished
        // result is reported as Unit.
        return objJ0 == CoroutineSingletons.COROUTINE_SUSPENDED ? objJ0 : Unit.INSTANCE;
    }
}
