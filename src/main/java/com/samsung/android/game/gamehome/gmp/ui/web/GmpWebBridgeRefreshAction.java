package com.samsung.android.game.gamehome.gmp.ui.web;

import gz.g0_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import nz.d_2;

public final class GmpWebBridgeRefreshAction implements vy.a_2 {
    public final GmpWebBridge bridge;

    public GmpWebBridgeRefreshAction(GmpWebBridge gmpWebBridge) {
        this.bridge = gmpWebBridge;
    }

    @Override
    public final Object invoke() {
        GmpWebBridge gmpWebBridge = this.bridge;
        d_2 dispatcherHolder = g0_2.a;
        // The refresh is bound to the bridge's own scope and gets g0_2.a as its context. The
        // action always returns Unit.INSTANCE.
        BuildersKt.launch(gmpWebBridge.scope, dispatcherHolder, CoroutineStart.DEFAULT, new GmpWebBridge$refreshAuthorization$1$1(gmpWebBridge, null));
        return Unit.INSTANCE;
    }
}
