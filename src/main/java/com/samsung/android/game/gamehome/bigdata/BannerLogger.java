package com.samsung.android.game.gamehome.bigdata;

import androidx.lifecycle.h;
import androidx.lifecycle.v_2;

public final class BannerLogger implements h {

    @Override
    public final void b(v_2 owner) {
        throw null;
    }

    @Override
    public final void e(v_2 owner) {
        throw null;
    }
}
