package app.appbar;

import com.samsung.android.game.gamehome.sesl.compose.appbar.FloatingAppBarScrollConnection;

import gz.e1_2;
import gz.m1_2;

import w0.b1_2;

public final class FloatingAppBarPolicyState {
    public m1_2 flingJob;
    public FloatingAppBarScrollConnection scrollConnection;
    public m1_2 settleJob;
    public final b1_2 actionVisibleState;
    public final boolean enabled;
    public float accumulatedScroll;
    public boolean isFullyVisible;
    public final float maxHeight;
    public final b1_2 visibleState;

    /**
     * visibleState starts true only when both enabled and initiallyVisible are true;
     * actionVisibleState always starts false.
     */
    public FloatingAppBarPolicyState(final float maxHeight, final boolean enabled, final boolean initiallyVisible) {
        this.enabled = enabled;
        this.maxHeight = maxHeight;
        this.visibleState = androidx.compose.runtime.h_2.d(enabled && initiallyVisible);
        this.actionVisibleState = androidx.compose.runtime.h_2.d(Boolean.FALSE);
    }

    /**
     * Only ever 0 or 1, so callers can compare with 1.0f exactly.
     */
    public final float getVisibilityFraction() {
        float fraction;
        if ((boolean) this.visibleState.getValue()) {
            fraction = 1.0f;
        } else {
            fraction = 0.0f;
        }
        return fraction;
    }

    /**
     * accumulatedScroll is zeroed even when there is no flingJob; settleJob is left untouched.
     */
    public final void reset() {
        final e1_2 flingJob = this.flingJob;
        if (flingJob != null) {
            flingJob.d(null);
        }
        this.accumulatedScroll = 0.0f;
    }

    public final void setActionVisible(final boolean b) {
        this.actionVisibleState.setValue(b);
    }
}
