package com.samsung.android.mas.internal.ui;

import com.samsung.android.mas.utils.KeyguardUtil;

/**
 * Records the video view's click once the keyguard is dismissed (kind 0: the slim view, kind 1:
 * the top view; both record the click the same way).
 */
public final class VideoViewDismissCallback implements KeyguardUtil.DismissCallback {
    public final AbstractVideoAdView view;
    public final int kind;

    public VideoViewDismissCallback(AbstractVideoAdView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        view.recordClick();
    }
}
