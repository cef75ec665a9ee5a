package com.samsung.android.game.gamehome.gmp.domain.usecase;

import app.logging.Forest;
import app.helper.AppHelper;

import com.samsung.android.sdk.smp.SmpListeners;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import functions.ListenerFunction;

import mainthread.MainThreadDispatcher;

import text.StringFormatter;

import suspension.CoroutineContextType;

import internal.MainDispatcherHolder;

import scheduling.SchedulerDispatcher;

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
        SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        MainThreadDispatcher mainCoroutineDispatcher = MainDispatcherHolder.main;
        // On failure the listener is notified from the main dispatcher, within the caller's
        // context.
        CoroutineLauncher.launch(CoroutineLauncher.scope(AppHelper.plusContext(mainCoroutineDispatcher, this.scope)), null, null, new InitSmpUseCase$initSmp$pushListener$1$onFail$1(this.listener, null), 3);
    }

    @Override
    public final void onSuccess(String pushType, String pushToken) {
        // Only whether a token arrived is logged, never the token itself.
        Forest.debug("InitSmpUseCase pushType = " + pushType + ", pushToken = " + (pushToken != null));
        SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        // The immediate main dispatcher may start the block before launch returns when already on
        // main. onFail always dispatches.
        MainThreadDispatcher mainCoroutineDispatcher = MainDispatcherHolder.main.immediate;
        // The listener is not handed to the success block; only onFail passes it on.
        CoroutineLauncher.launch(CoroutineLauncher.scope(AppHelper.plusContext(mainCoroutineDispatcher, this.scope)), null, null, new InitSmpUseCase$initSmp$pushListener$1$onSuccess$1(2, null), 3);
    }
}
