package evvevex.lib.recyclerview;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Bindable.
 */
public interface Bindable {

    /**
     * Lifecycle owner of the adapter the holder belongs to; null when no lifecycle was bound.
     *
     * @return lifecycle owner
     */
    LifecycleOwner getLifecycleOwner();

    /**
     * Context of the item view.
     *
     * @return context
     */
    Context getContext();
}
