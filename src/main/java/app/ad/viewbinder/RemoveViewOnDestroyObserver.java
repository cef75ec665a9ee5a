package app.ad.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Detaches child from parent when the observed lifecycle is destroyed. This class never removes
 * itself as an observer.
 */
public final class RemoveViewOnDestroyObserver implements DefaultLifecycleObserver {
    public final ViewGroup parent;
    public final View child;

    public RemoveViewOnDestroyObserver(View child, ViewGroup parent) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.parent.removeView(this.child);
    }

    // Observers of the same views are equal, so a lifecycle keeps one however often the ad view
    // is bound, and they do not pile up until the screen is destroyed.
    @Override
    public boolean equals(Object other) {
        return other instanceof RemoveViewOnDestroyObserver
                && ((RemoveViewOnDestroyObserver) other).child == this.child
                && ((RemoveViewOnDestroyObserver) other).parent == this.parent;
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(this.child) + System.identityHashCode(this.parent);
    }
}
