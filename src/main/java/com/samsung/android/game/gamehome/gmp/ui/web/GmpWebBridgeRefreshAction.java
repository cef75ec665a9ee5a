package com.samsung.android.game.gamehome.gmp.ui.web;

import gz.g0_2;
import gz.x_2;

import hy.q_2;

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
        // action always returns q_2.a.
        x_2.n(gmpWebBridge.scope, dispatcherHolder, null, new GmpWebBridge$refreshAuthorization$1$1(gmpWebBridge, null), 2);
        return q_2.a;
    }
}
