/*
 * A compound row that inflates check_connect_view into itself and shows a title, a hint and one of
 * three status controls: an open button, a progress bar or a selected icon. setState picks which
 * control is visible and returns the view for chaining. Taps on the open button are forwarded to
 * clickListener when one is set, and the view fields are found again on attach and cleared on
 * detach.
 */
package com.selvato.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvato.sdk.R;

public class CheckConnectView extends RelativeLayout {

    public ImageView selectedIcon;

    public TextView titleText;

    public TextView hintText;

    public TextView openButton;

    public ProgressBar switchProgress;

    /**
     * The owner sets this directly. It is cleared on detach and not restored on reattach, so it
     * has to be set again.
     */
    public OpenClickListener clickListener;

    /**
     * setState maps loading to the progress bar, loadSucceed to the icon, and both loadReady and
     * loadFailed to the open button.
     */
    public enum LoadState {
        /**
         * 默认状态
         */
        loadReady,
        /**
         * 检测中
         */
        loading,
        /**
         * 成功
         */
        loadSucceed,
        /**
         * 失败
         */
        loadFailed;
    }

    public interface OpenClickListener {
        void onOpenRequested();
    }

    public CheckConnectView(Context context) {
        this(context, null);
    }

    public CheckConnectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.check_connect_view, this);
        titleText = findViewById(R.id.tv_title);
        hintText = findViewById(R.id.tv_hint);
        openButton = findViewById(R.id.btn_open);
        selectedIcon = findViewById(R.id.iv_selected);
        switchProgress = findViewById(R.id.pb_switch);
        // The lambda goes through onOpenClicked, so a listener that is set or replaced later still
        // receives taps.
        openButton.setOnClickListener(view -> onOpenClicked(view));
    }

    private void onOpenClicked(View view) {
        if (this.clickListener != null) {
            this.clickListener.onOpenRequested();
        }
    }

    /**
     * 更新UI
     */
    public CheckConnectView setState(LoadState state) {
        // A null state matches no branch and leaves visibility unchanged.
        if (state == LoadState.loading) {
            openButton.setVisibility(GONE);
            selectedIcon.setVisibility(GONE);
            switchProgress.setVisibility(VISIBLE);
        } else if (state == LoadState.loadSucceed) {
            openButton.setVisibility(GONE);
            switchProgress.setVisibility(GONE);
            selectedIcon.setVisibility(VISIBLE);
        } else if (state == LoadState.loadFailed || state == LoadState.loadReady) {
            switchProgress.setVisibility(GONE);
            selectedIcon.setVisibility(GONE);
            openButton.setVisibility(VISIBLE);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Finds again the same child views that a previous detach set to null; the button keeps
        // its click lambda from initViews.
        titleText = findViewById(R.id.tv_title);
        hintText = findViewById(R.id.tv_hint);
        openButton = findViewById(R.id.btn_open);
        selectedIcon = findViewById(R.id.iv_selected);
        switchProgress = findViewById(R.id.pb_switch);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Views and listener are nulled here, so setState must not be called while detached.
        selectedIcon = null;
        titleText = null;
        hintText = null;
        openButton = null;
        switchProgress = null;
        clickListener = null;
    }
}
