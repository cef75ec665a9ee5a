/*
 * Holds one item view's state for ViewAdapterImpl: its bound data, its binder, the payload of the
 * current bind, and a cache of the child views it has looked up. The data index comes from the
 * binding-adapter position corrected through the adapter. The view type is translated through the
 * current binder, so a binder must be set first. Appearing and disappearing events ride on the
 * item view's window attach and detach.
 */
package evvevex.lib.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The ViewHolder that ViewAdapterImpl creates: it keeps the bound data, its binder, the payload of
 * the running bind and the views looked up by id.
 */
class ViewHolderImpl extends RecyclerView.ViewHolder implements ViewHolder {

    interface OnViewAppearingEventListener {

        void onViewAppeared();

        void onViewDisappeared();
    }

    /**
     * This back-reference is used for position correction and for getAdapter.
     */
    private final ViewAdapterImpl adapter;
    private final SparseArray<View> views = new SparseArray<>();
    private Object data;
    private Object payload;
    private ViewBinderImpl<?> viewBinderImpl;
    private View.OnAttachStateChangeListener attachStateChangeListener;

    ViewHolderImpl(View itemView, ViewAdapterImpl adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public View getRoot() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T get(int id) {
        // A lookup that returns null is stored as null and reads back as absent, so a missing id
        // is searched again on each call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    @Override
    public int getDataIndex() {
        // When the holder has no position, getBindingAdapterPosition returns -1 (NO_POSITION), and
        // that value is passed on to correctPosition as is.
        return adapter.correctPosition(getBindingAdapterPosition());
    }

    @Override
    public ViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public int getViewType() {
        // After clearViewBinderImpl, or before any binder is set, this throws
        // NullPointerException.
        return viewBinderImpl.convertToBinderViewType(getItemViewType());
    }

    @Override
    public boolean hasPayload() {
        // A null payload marks a full bind rather than a partial update.
        return payload != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getPayload() {
        return (T) payload;
    }

    void setPayload(Object payload) {
        this.payload = payload;
    }

    void clearPayload() {
        payload = null;
    }

    void setData(Object data) {
        this.data = data;
    }

    Object getData() {
        return data;
    }

    void setViewBinderImpl(ViewBinderImpl<?> viewBinderImpl) {
        this.viewBinderImpl = viewBinderImpl;
    }

    ViewBinderImpl<?> getViewBinderImpl() {
        return viewBinderImpl;
    }

    void clearViewBinderImpl() {
        viewBinderImpl = null;
    }

    boolean isViewAppearingEventEnabled() {
        return attachStateChangeListener != null;
    }

    /**
     * The item view's attach and detach to the window are its appearing and disappearing.
     */
    void enableViewAppearingEvent(OnViewAppearingEventListener listener) {
        // Pair each call with disableViewAppearingEvent. The field holds only the latest listener,
        // and only that one gets removed.
        attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onViewAppeared();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onViewDisappeared();
            }
        };
        itemView.addOnAttachStateChangeListener(attachStateChangeListener);
    }

    void disableViewAppearingEvent() {
        itemView.removeOnAttachStateChangeListener(attachStateChangeListener);
        // Clearing the field makes isViewAppearingEventEnabled report false again.
        attachStateChangeListener = null;
    }
}
