package app.ad.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import lifecycle.LifecycleCallbacks;
import androidx.lifecycle.LifecycleOwner;

/**
 * Detaches child from parent when the observed lifecycle is destroyed. This class never removes
 * itself as an observer.
 */
public final class RemoveViewOnDestroyObserver implements LifecycleCallbacks {
    public final ViewGroup parent;
    public final View child;

    public RemoveViewOnDestroyObserver(View child, ViewGroup parent) {
        this.parent = parent;
        this.child = child;
    }

    @Override // lifecycle.LifecycleCallbacks
    public final void onDestroy(LifecycleOwner owner) {
        this.parent.removeView(this.child);
    }
}
