/*
 * Holds one RecyclerView item view and drives its binder's onStart and onStop from two sources:
 * window attach and detach callbacks, and the adapter's lifecycle owner. The attached and started
 * flags guard every transition, so onStart and onStop alternate and are never repeated for the
 * same state. While attached, the holder observes the owner's lifecycle, so a lifecycle stop stops
 * items on screen and a later start restarts them. Nothing is started until binding is set.
 */
package evvevex.lib.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/**
 * BindableViewHolder.
 */
public final class BindableViewHolder extends RecyclerView.ViewHolder
        implements Bindable, View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    public final ViewBinderAdapter adapter;

    public ViewBinderEntry binder;

    public ViewBinding stateHolder;

    public Object item;

    public Object payload;

    public boolean initialized;

    /**
     * Entry of the binder that gets onStart and onStop; set once attach listening begins.
     */
    public ViewBinderEntry binding;

    public boolean attached;

    public boolean started;


    public BindableViewHolder(View itemView, ViewBinderAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        new SparseArray<>();
        this.initialized = false;
        this.binding = null;
        this.attached = false;
        this.started = false;
    }

    /* -----------------------------------------------------------------------------------------
     * public
     */

    /**
     * Item position.
     * It is data position.
     *
     * @return position
     */
    public int getDataPosition() {
        // Maps getAdapterPosition() through the adapter's wrapPosition, so the value returned can
        // differ from the raw adapter position.
        return adapter.wrapPosition(getAdapterPosition());
    }

    /* -----------------------------------------------------------------------------------------
     * override
     */

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return adapter.getLifecycleOwner();
    }

    @Override
    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (attached == false) {
            attached = true;

            // Starts the item on attach only if a binding exists and nothing has started it
            // already.
            if (binding != null && started == false) {
                started = true;
                // The item passed is the one this holder is bound to now.
                binding.viewBinder.onStart(this, item);
            }

            // addObserver replays events up to the owner's current state, so onStart(owner) may
            // run at once; the started flag set above keeps the item from starting twice.
            if (adapter.getLifecycleOwner() != null) {
                adapter.getLifecycleOwner().getLifecycle().addObserver(this);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (attached) {
            attached = false;

            if (binding != null && started) {
                started = false;
                binding.viewBinder.onStop(this, item);
            }

            // Pairs with the add on attach, so a detached holder no longer receives lifecycle
            // events.
            if (adapter.getLifecycleOwner() != null) {
                adapter.getLifecycleOwner().getLifecycle().removeObserver(this);
            }
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // A lifecycle start restarts only a holder that is attached, bound and currently stopped.
        if (attached && binding != null && started == false) {
            started = true;
            binding.viewBinder.onStart(this, item);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (attached && binding != null && started) {
            started = false;
            binding.viewBinder.onStop(this, item);
        }
    }
}
