package app.common.viewholder;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResumePauseObserver implements LifecycleEventObserver {
    public ResumePauseObserver(LifecycleViewHolder lifecycleViewHolder) {
    }

    /**
     * A null event throws NullPointerException; the holder passed to the constructor is not
     * stored.
     */
    @Override // lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only dereferences the event; no state change is handled here.
        event.ordinal();
    }
}
