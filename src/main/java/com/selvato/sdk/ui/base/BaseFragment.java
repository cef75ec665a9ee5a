/*
 * Base fragment that builds its view once from getLayoutRes2, optionally wrapping it in a shared
 * header with a title bar. It then runs initViews, shows the loading state and posts loadData 200
 * ms later. The root view is cached across onCreateView calls and released in onDestroy. The
 * fragment is registered with the event bus from onCreate to onDestroy. Back, retry and header
 * buttons route through onClick, and a bottom popup opens two further pages.
 */
package com.selvato.sdk.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import app.core.page.nav.DeviceChecker;
import lib.core.util.view.title.TitleBarHolder;
import support.common.tools.bus.EventBusUtils;

import com.selvato.common.utils.ViewUtils;
import com.selvato.common.widget.MultiStateView;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Cached tree returned from every onCreateView until onDestroy clears it.
     */
    public View rootView;
    public TitleBarHolder titleBar;
    public MultiStateView stateView;
    /**
     * Set true by initContent and read by onViewCreated and setUserVisibleHint; no code here sets
     * it back to false.
     */
    public boolean refreshing;
    public PopupWindow morePopup;
    public boolean userVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance while attached, so getArguments and getActivity are
        // available to subclasses.
        readArguments();
    }

    /**
     * 获取布局资源id
     */
    @LayoutRes
    public abstract int getLayoutRes2();

    /**
     * 初始化view
     */
    public abstract void initViews(View rootView);

    public boolean hasHeader() {
        return false;
    }

    /**
     * 初始化Intent参数
     */
    public void readArguments() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutRes = getLayoutRes2();
        // Zero is rejected here, so a subclass without a layout resource must override
        // onCreateView itself.
        if (layoutRes == 0) {
            throw new IllegalArgumentException(
                    "getLayoutRes() returned 0, which is not allowed. "
                            + "If you don't want to use getLayoutRes() but implement your own view for this fragment manually, "
                            + "then you have to override onCreateView();");
        }

        // Because the view is cached, a later onCreateView on the same instance returns the same
        // tree without running initContent again.
        if (rootView == null) {
            if (hasHeader()) {

                rootView = inflater.inflate(R.layout.head_first, container, false);
                LinearLayout rootLayout = rootView.findViewById(R.id.root_View);
                // Content is inflated without a parent and added to root_View with MATCH_PARENT in
                // both directions, so it fills the header layout's container.
                View view = inflater.inflate(layoutRes, null);
                rootLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                // Only the header path creates titleBar; without a header, setTitle changes
                // nothing and returns null.
                titleBar = new TitleBarHolder(rootView, this);
            } else {
                rootView = inflater.inflate(layoutRes, container, false);
            }

            // Stays null when the layout has no view with this id, and the state methods then
            // return early.
            stateView = ViewUtils.findView(rootView, R.id.stateView);

            //再初始化内部控件
            initContent(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();

        // Child views are removed and the reference dropped, so this fragment no longer holds the
        // state views.
        if (stateView != null) {
            stateView.removeAllViews();
            stateView = null;
        }

        rootView = null;
        titleBar = null;
    }

    /**
     * Order matters: views are bound first, then the flag is set and loading is shown, and
     * loadData is posted with a 200 ms delay rather than called inline.
     */
    public final void initContent(View rootView) {
        initViews(rootView);
        refreshing = true;
        showLoadingState();
        LApplication.postDelayed(this::loadData, 200);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once initContent has set refreshing, lazyLoad runs on every view creation that follows.
        if (refreshing) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible) {
            // Content is initialised here only when a root view exists and refreshing is still
            // false.
            if (rootView != null && !refreshing) {
                initContent(rootView);
                lazyLoad();
            }
        }
    }

    public void lazyLoad() {

    }

    public TitleBarHolder setTitle(int str) {
        // Any exception is printed and swallowed, and the possibly null titleBar is still
        // returned.
        try {
            if (titleBar != null) {
                TextView titleView = titleBar.titleView;
                if (titleView != null) {
                    titleView.setText(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return titleBar;
    }

    public void showLoadingState() {
        if (stateView == null) {
            return;
        }

        // Returns early above when the layout has no stateView, so loading is then not shown.
        stateView.setViewState(4);
        View loadView = stateView.getStateView(4);
        if (loadView != null) {
        }
    }

    public void loadData() {

    }

    public void onPageReady() {

    }

    public void onBackPressed() {

    }

    public void onRetry() {
        // Unlike initContent, this shows loading and calls loadData immediately, with no delay.
        showLoadingState();
        loadData();
    }

    public final void showMorePopup(View anchorView) {
        try {
            // An open popup is dismissed first, which runs onMorePopupDismissed, before a new
            // popup replaces the reference.
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }

            View view = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.dialog_more_popup_window, null);
            morePopup = new PopupWindow(view);
            ViewUtils.fitPopupWindowOverStatusBar(morePopup);
            morePopup.setOnDismissListener(this::onMorePopupDismissed);
            morePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

            // The popup's two buttons report to this fragment's onClick, which opens their pages
            // by numeric id.
            ViewUtils.findViewAttachOnclick(view,R.id.btn_faq,this);
            ViewUtils.findViewAttachOnclick(view,R.id.btn_setting,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMorePopupDismissed() {
        // Clearing the reference lets the next showMorePopup skip the dismiss step.
        morePopup = null;
    }

    @Override
    public void onClick(View view) {
        // Clicks arriving while no activity is attached are ignored.
        if (getActivity() == null) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.ivBack) {
            getActivity().onBackPressed();
        } else if (viewId == R.id.rlEmpty) {

        } else if (viewId == R.id.tvRetry) {
            // Both retry buttons share onRetry.
            onRetry();
        } else if (viewId == R.id.tvRetryNet) {
            onRetry();
        } else if (viewId == R.id.ivGamePlay) {
            DeviceChecker.openPage(getContext(), 4169);
        } else if (viewId == R.id.ivMore) {
            showMorePopup(view);
        } else if (viewId == R.id.btn_faq) {
            DeviceChecker.openPage(getContext(), 4176);
        } else if (viewId == R.id.btn_setting) {
            DeviceChecker.openPage(getContext(), 4177);
        }
    }
}
