package app.ad.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class ViewAttachListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;
    public final View view;

    public ViewAttachListener(int kind, View view, Object target) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    /**
     * Shortcut for kind 0. The target is the parent the view is later removed from.
     */
    public ViewAttachListener(View view, ViewGroup viewGroup) {
        this.kind = 0;
        this.view = view;
        this.target = viewGroup;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Kind 0 only: R8 merged two other listeners here (a post of a lambda whose body stands
        // nowhere, and a ViewVisibilityTracker that stands nowhere); nothing builds those kinds.
        // Remove the view from its parent once the owning lifecycle is destroyed
        v.removeOnLayoutChangeListener(this);
        View view = this.view;
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        // If no lifecycle owner is found for the view, nothing is registered and the view
        // stays attached.
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(new RemoveViewOnDestroyObserver(view, (ViewGroup) this.target));
            }
        }
    }
}
