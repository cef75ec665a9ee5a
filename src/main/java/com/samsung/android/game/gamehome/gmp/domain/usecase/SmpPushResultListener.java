package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import app.logging.Forest;
import app.helper.AppHelper;

import com.samsung.android.sdk.smp.SmpListeners;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import functions.ListenerFunction;

import mainthread.MainThreadDispatcher;

import text.StringFormatter;

import suspension.CoroutineContextType;


import kotlinx.coroutines.CoroutineDispatcher;

public final class SmpPushResultListener implements SmpListeners.SmpPushResultListener {
    public final ListenerFunction listener;
    public final CoroutineContextType scope;

    public SmpPushResultListener(CoroutineContextType scope, ListenerFunction listener) {
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public final void onFail(String pushType, String errorCode, String message) {
        Forest.error(StringFormatter.builderOf("InitSmpUseCase pushType = ", pushType, ", errorCode = ", errorCode, ", mes = ").append(message).toString());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainThreadDispatcher mainCoroutineDispatcher = Dispatchers.getMain();
        // On failure the listener is notified from the main dispatcher, within the caller's
        // context.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(AppHelper.plusContext(mainCoroutineDispatcher, this.scope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSmpUseCase$initSmp$pushListener$1$onFail$1(this.listener, null));
    }

    @Override
    public final void onSuccess(String pushType, String pushToken) {
        // Only whether a token arrived is logged, never the token itself.
        Forest.debug("InitSmpUseCase pushType = " + pushType + ", pushToken = " + (pushToken != null));
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The immediate main dispatcher may start the block before launch returns when already on
        // main. onFail always dispatches.
        MainThreadDispatcher mainCoroutineDispatcher = Dispatchers.getMain().immediate;
        // The listener is not handed to the success block; only onFail passes it on.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(AppHelper.plusContext(mainCoroutineDispatcher, this.scope)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSmpUseCase$initSmp$pushListener$1$onSuccess$1(2, null));
    }
}
