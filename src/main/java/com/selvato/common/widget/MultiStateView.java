/*
 * Switches a FrameLayout between one content child and up to five state views (loading, error,
 * empty, network error, login) by toggling their visibility. Every addView and addViewInLayout
 * overload passes each child through canBeContentView, so the first ordinary child, normally the
 * first one declared in XML, becomes contentView. The other state views are inflated from layout
 * ids read in parseAttributes the first time updateView needs them, then added as children.
 * setViewState stores a new state and calls updateView, which shows the matching view and hides
 * the rest. onAttachedToWindow requires a content view and applies the initial state.
 */
package com.selvato.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selvato.sdk.R;

public class MultiStateView extends FrameLayout {
    /**
     * Created in parseAttributes, before any state view can be inflated, and used only for lazy
     * inflation in updateView.
     */
    public LayoutInflater inflater;
    /**
     * When true, the loading state leaves the content view visible under the loading view. It is
     * read only inside updateView, so it must be set before the loading state is applied.
     */
    public boolean loadingViewOverlay;
    /**
     * State views stay null until their state is first shown. contentView is the first child
     * accepted by canBeContentView.
     */
    public View contentView, loadingView, errorView, emptyView, networkErrorView, toLoginView;
    /**
     * Layout resource ids from XML. -1 means none was given, and updateView then throws if that
     * state is shown while its view is still null.
     */
    public int loadingViewId = -1;
    public int emptyViewId = -1;
    public int errorViewId = -1;
    public int networkErrorViewId = -1;
    public int toLoginViewId = -1;
    /**
     * One of the VIEW_STATE constants. The initializer runs before the constructor body, so it is
     * 0 (content) unless the XML viewState attribute maps to another case.
     */
    public int viewState = 0;

    /**
     * With null attrs, every id stays -1 and the state stays content.
     */
    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public final void parseAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        loadingViewId = a.getResourceId(R.styleable.MultiStateView_loadingView, -1);
        emptyViewId = a.getResourceId(R.styleable.MultiStateView_emptyView, -1);
        errorViewId = a.getResourceId(R.styleable.MultiStateView_errorView, -1);
        networkErrorViewId = a.getResourceId(R.styleable.MultiStateView_networkErrorView, -1);
        toLoginViewId = a.getResourceId(R.styleable.MultiStateView_toLoginView, -1);
        // Maps the XML enum value to a state constant. 0, 1, 2 and 3 map to the constants of the
        // same value, and 5 maps to loading, whose constant is 4. A value of 4, or any other
        // unmatched value, hits no case, so viewState stays 0 and the view starts on content.
        int state = a.getInt(R.styleable.MultiStateView_viewState, VIEW_STATE_CONTENT);
        switch (state) {
            case 0:
                viewState = VIEW_STATE_CONTENT;
                break;
            case 1:
                viewState = VIEW_STATE_ERROR;
                break;
            case 2:
                viewState = VIEW_STATE_NETWORK_ERROR;
                break;
            case 3:
                viewState = VIEW_STATE_EMPTY;
                break;
            case 5:
                viewState = VIEW_STATE_LOADING;
                break;
        }
        a.recycle();
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Each overload records a qualifying child as contentView before handing it to FrameLayout.
     * XML children and the lazily inflated state views both reach the view through these methods.
     */
    @Override
    public void addView(View child) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        super.addView(child, width, height);
    }

    /**
     * The addViewInLayout overloads are covered as well, so children added during layout are still
     * checked.
     */
    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (canBeContentView(child)) {
            contentView = child;
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The content view must exist by the time the view is attached. updateView then applies
        // the state parsed from XML, or the one set earlier through setViewState.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        }
        updateView();
    }

    /**
     * True only when no content view is set yet, or v already is it. v must also not be the
     * loading, error, empty, network-error or login view. The first such child becomes the content view,
     * and later children never replace it.
     */
    public final boolean canBeContentView(View v) {
        if (contentView != null && contentView != v)
            return false;
        return v != loadingView && v != errorView
                && v != emptyView && v != networkErrorView && v != toLoginView;
    }

    /**
     * Returns the view for a state constant, or null for an unknown value or a state view that has
     * not been inflated yet.
     */
    @Nullable
    public View getStateView(int viewType) {
        switch (viewType) {
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_ERROR:
                return errorView;
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_NETWORK_ERROR:
                return networkErrorView;
            case VIEW_STATE_LOADING:
                return loadingView;
            case VIEW_STATE_TOLOGIN:
                return toLoginView;
        }
        return null;
    }

    /**
     * Values: content 0, error 1, network error 2, empty 3, loading 4, login 5. These constants
     * are private, so callers of setViewState pass the raw ints.
     */
    private static final int VIEW_STATE_CONTENT = 0;
    private static final int VIEW_STATE_ERROR = VIEW_STATE_CONTENT + 1;
    private static final int VIEW_STATE_EMPTY = VIEW_STATE_CONTENT + 3;
    private static final int VIEW_STATE_NETWORK_ERROR = VIEW_STATE_CONTENT + 2;
    private static final int VIEW_STATE_LOADING = VIEW_STATE_CONTENT + 4;
    private static final int VIEW_STATE_TOLOGIN = VIEW_STATE_CONTENT + 5;

    public final void updateView() {
        switch (viewState) {
            case VIEW_STATE_CONTENT:
            // Unknown values share the content branch, so setViewState(7) shows the content view.
            default:
                if (contentView == null) {
                    throw new NullPointerException("Content View");
                }
                contentView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (toLoginView != null) {
                    toLoginView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;
            case VIEW_STATE_ERROR:
                if (errorView == null) {
                    // The state view is built only once. Later calls reuse the existing instance
                    // and just change visibility.
                    if (errorViewId > -1) {
                        // The field is assigned before addView so that canBeContentView sees the
                        // child as the error view and never takes it as content, even while
                        // contentView is still null.
                        errorView = inflater.inflate(errorViewId, this, false);
                        // Inflating with this as the parent, without attaching, gives the view
                        // FrameLayout layout params from its own layout root, and they are passed
                        // on here.
                        addView(errorView, errorView.getLayoutParams());
                    }
                    // Reached with a null view only when no layout id was configured, so showing
                    // an unconfigured state fails immediately.
                    if (errorView == null) {
                        throw new NullPointerException("Error View");
                    }
                }
                errorView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (toLoginView != null) {
                    toLoginView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;
            case VIEW_STATE_EMPTY:
                if (emptyView == null) {
                    if (emptyViewId > -1) {
                        emptyView = inflater.inflate(emptyViewId, this, false);
                        // Unlike the other state views, the empty view ignores the layout params
                        // of its layout and always fills the whole frame.
                        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                        addView(emptyView, layoutParams);
                    }
                    if (emptyView == null) {
                        throw new NullPointerException("Empty View");
                    }
                }
                emptyView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (toLoginView != null) {
                    toLoginView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case VIEW_STATE_NETWORK_ERROR:
                if (networkErrorView == null) {
                    if (networkErrorViewId > -1) {
                        networkErrorView = inflater.inflate(networkErrorViewId, this, false);
                        addView(networkErrorView, networkErrorView.getLayoutParams());
                    }
                    if (networkErrorView == null) {
                        throw new NullPointerException("Error View");
                    }
                }
                networkErrorView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (toLoginView != null) {
                    toLoginView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                break;
            case VIEW_STATE_LOADING:
                if (loadingView == null) {
                    if (loadingViewId > -1) {
                        loadingView = inflater.inflate(loadingViewId, this, false);
                        addView(loadingView, loadingView.getLayoutParams());
                    }
                    if (loadingView == null) {
                        throw new NullPointerException("Loading View");
                    }
                }
                loadingView.setVisibility(View.VISIBLE);
                // FrameLayout draws later children on top. Because the loading view is added after
                // the content, it covers the content when overlay mode keeps the content visible.
                if (contentView != null && !loadingViewOverlay) {
                    contentView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (toLoginView != null) {
                    toLoginView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                break;
            // Login has no XML mapping in parseAttributes, so it is reached only through
            // setViewState(5).
            case VIEW_STATE_TOLOGIN:
                if (toLoginView == null) {
                    if (toLoginViewId > -1) {
                        toLoginView = inflater.inflate(toLoginViewId, this, false);
                        addView(toLoginView, toLoginView.getLayoutParams());
                    }
                    if (toLoginView == null) {
                        throw new NullPointerException("Error View");
                    }
                }
                toLoginView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (networkErrorView != null) {
                    networkErrorView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * This does not refresh the current state. It takes effect the next time updateView runs.
     */
    public void setLoadingViewOverlay(boolean loadingViewOverlay) {
        this.loadingViewOverlay = loadingViewOverlay;
    }

    /**
     * Setting the current state again is a no-op. Otherwise updateView runs at once, even before
     * attachment, and throws if the new state has neither a view nor a layout id.
     */
    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            updateView();
        }
    }
}
