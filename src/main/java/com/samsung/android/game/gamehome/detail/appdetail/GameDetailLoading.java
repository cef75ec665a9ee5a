/*
 * Frame layout that stacks a loading view, an error view with a retry button, and a content view
 * created on demand, showing whichever one matches the integer state. The constructor builds the
 * first two views and applies visibility. load() resets a finished state to 0 and queues a
 * StateUpdateTask on the shared TaskExecutor. Subclasses supply the content view and a
 * LoadingState, whose values 2, 3 and 4 use the same numbering as the state field.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.game.gamehome.R;

public abstract class GameDetailLoading extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View contentView;

    // 0 and 1 show the loading view, 3 the error view, 4 the content view
    int state = 0;

    /**
     * STATE_EMPTY (2) hides the loading, error and content views alike, since no branch of
     * updateViewVisibility makes a view visible for 2.
     */
    public enum LoadingState {
        STATE_SUCCESS(4),
        STATE_EMPTY(2),
        STATE_ERROR(3);
        private int value;

        LoadingState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public GameDetailLoading(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs from the constructor; the null checks stop a second call from adding duplicate views.
     */
    private void initViews() {
        if (loadingView == null) {
            loadingView = createLoadingView();
            addView(loadingView);
        }

        if (errorView == null) {
            errorView = createErrorView();
            errorView.findViewById(R.id.btn_retry).setOnClickListener(new RetryClickListener(this));
            addView(errorView);
        }
        updateViewVisibility();
    }

    private View createErrorView() {
        return GameDetailUtils.inflate(R.layout.layout_error);
    }

    private View createLoadingView() {
        return GameDetailUtils.inflate(R.layout.layout_loading);
    }

    /**
     * Visibility values are View.VISIBLE (0) and View.GONE (8). The content view is created only
     * the first time state is 4, and a null result is not added. Later calls just toggle it.
     */
    final void updateViewVisibility() {
        int i = 8;
        if (loadingView != null) {
            loadingView.setVisibility(
                    state == 1 || state == 0 ? 0 : 8
            );
        }

        if (errorView != null) {
            errorView.setVisibility(
                    state == 3 ? 0 : 8
            );
        }

        if (contentView == null && state == 4) {
            contentView = createContentView();
            if (contentView != null) {
                addView(contentView);
            }
        }

        if (contentView != null) {
            if (state == 4) {
                i = 0;
            }
            contentView.setVisibility(i);
        }
    }

    /**
     * While state is 1 this does nothing, so repeated calls queue no extra task.
     */
    public void load() {
        if (state == 2 || state == 3 || state == 4) {
            state = 0;
        }
        if (state == 0) {
            TaskExecutor.getInstance().execute(new StateUpdateTask(this));
        }
    }

    public abstract LoadingState getState();

    public abstract View createContentView();

}
