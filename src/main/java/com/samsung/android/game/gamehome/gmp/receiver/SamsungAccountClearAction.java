package com.samsung.android.game.gamehome.gmp.receiver;

import account.AccountClearHelper;

import gz.g0_2;
import gz.x_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import lz.k_2;

import nz.d_2;

/**
 * Passes the helper into a clear block on each invoke. The result is always Unit.INSTANCE, whatever that
 * block does.
 */
public final class SamsungAccountClearAction implements vy.a_2 {
    public final AccountClearHelper helper;

    public SamsungAccountClearAction(AccountClearHelper accountClearHelper) {
        this.helper = accountClearHelper;
    }

    @Override
    public final Object invoke() {
        d_2 dispatcherHolder = g0_2.a;
        BuildersKt.launch(x_2.b(k_2.a.f), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SamsungAccountEventReceiverHelper$clear$1$1$1(this.helper, null));
        return Unit.INSTANCE;
    }
}
