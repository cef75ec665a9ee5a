/*
 * Holds the floating app bar's visibility state. Two snapshot-backed Booleans are read by
 * composables such as FloatingAppBarLayout, alongside plain fields for an accumulated scroll
 * amount, two jobs and a nested scroll connection. visibleState drives getVisibilityFraction,
 * actionVisibleState is set through setActionVisible, and isFullyVisible is written by
 * AppBarStateUpdater.
 */
package app.appbar;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class FloatingAppBarPolicyState {
    public Job flingJob;
    public NestedScrollConnection scrollConnection;
    public Job settleJob;
    public final MutableState<Boolean> actionVisibleState;
    public final boolean enabled;
    public float accumulatedScroll;
    public boolean isFullyVisible;
    public final float maxHeight;
    public final MutableState<Boolean> visibleState;

    public FloatingAppBarPolicyState(final float maxHeight, final boolean enabled, final boolean initiallyVisible) {
        this.enabled = enabled;
        this.maxHeight = maxHeight;
        // A disabled state starts hidden whatever initiallyVisible says, and actions always start
        // hidden.
        this.visibleState = SnapshotStateKt.mutableStateOf(enabled && initiallyVisible, SnapshotStateKt.structuralEqualityPolicy());
        this.actionVisibleState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final float getVisibilityFraction() {
        float fraction;
        // Only 0 or 1 is ever returned; there are no intermediate fractions.
        if ((boolean) this.visibleState.getValue()) {
            fraction = 1.0f;
        } else {
            fraction = 0.0f;
        }
        return fraction;
    }

    public final void reset() {
        final Job flingJob = this.flingJob;
        // Cancels a pending fling if one is set, then zeroes accumulatedScroll whether or not a
        // job existed.
        if (flingJob != null) {
            flingJob.cancel((CancellationException) null);
        }
        this.accumulatedScroll = 0.0f;
    }

    public final void setActionVisible(final boolean b) {
        this.actionVisibleState.setValue(b);
    }
}
