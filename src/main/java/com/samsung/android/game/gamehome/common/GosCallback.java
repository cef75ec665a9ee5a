package com.samsung.android.game.gamehome.common;

import android.content.Context;

import com.samsung.android.game.common.gos.GOSBindListener;
import com.samsung.android.game.common.gos.GOSManagerInterface;
import com.samsung.android.game.common.utility.LogUtil;

import tuning.TuningController;

/**
 * Hands the bound game optimizing service (or the failed bind) to TuningService's controller; the
 * context is the one the bind was made with.
 */
public class GosCallback implements GOSBindListener {
    private final TuningController controller;
    private final int requestId;

    public GosCallback(Context context, TuningController controller, int requestId) {
        this.controller = controller;
        this.requestId = requestId;
    }

    @Override
    public void onBindSuccess(GOSManagerInterface gosManagerInterface) {
        controller.onGosBound(gosManagerInterface);
    }

    @Override
    public void onBindFail() {
        LogUtil.e("GOS bind failed, request " + requestId);
        controller.onGosUnavailable();
    }
}
