package com.samsung.android.game.gamehome.gmp.receiver;

import account.AccountClearHelper;

import gz.g0_2;
import gz.x_2;

import hy.q_2;

import lz.k_2;

import nz.d_2;

/**
 * Passes the helper into a clear block on each invoke. The result is always q_2.a, whatever that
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
        x_2.n(x_2.b(k_2.a.f), null, null, new SamsungAccountEventReceiverHelper$clear$1$1$1(this.helper, null), 3);
        return q_2.a;
    }
}
