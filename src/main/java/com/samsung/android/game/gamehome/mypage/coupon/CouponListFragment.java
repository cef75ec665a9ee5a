/*
 * Shared base for coupon list pages. A subclass supplies a binder, and this fragment inflates the
 * coupon layout, builds a RecyclerView adapter with that binder and switches between loading,
 * no-network, empty and list states. onAttach must run before onCreateView because it sets the
 * application context and the retry listener used there. showCoupons takes new data and sets
 * mState to 1, which onCreateView checks when the view is built again.
 */
package com.samsung.android.game.gamehome.mypage.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.glserver.MyCoupon;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;

import java.util.ArrayList;

public abstract class CouponListFragment extends GameLauncherBaseFragment {
    protected View rootView;
    protected RecyclerView recyclerView;
    protected ViewAdapter<MyCoupon> adapter;
    protected ViewBinder<MyCoupon> binder;
    protected ProgressBar progressBar;
    protected View noNetworkView;
    protected Button retryButton;
    protected View emptyView;
    protected RetryListener retryListener;
    /**
     * Factories set this first; showCoupons then sets it to 1, which tells onCreateView that a
     * result was delivered.
     */
    protected int mState;
    private SamsungAccountManager accountManager;
    /**
     * Starts empty rather than null, so the adapter has a list before any coupons arrive.
     */
    protected ArrayList<MyCoupon> coupons = new ArrayList<>();
    protected Context appContext;

    /**
     * Must assign binder, because setupRecyclerView passes it to the builder right after this
     * call.
     */
    protected abstract void createBinder();

    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.coupon_list);
        adapter = new RecyclerViewBuilder<MyCoupon>(appContext)
                .setItemViewLayoutRes(R.layout.my_coupon_list_item_vertical)
                .setRecyclerView(recyclerView)
                .setViewBinder(binder)
                .build();

        // The adapter shows the current list at once; showList passes the list again after each
        // update.
        adapter.setDataList(coupons);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // Hidden views use INVISIBLE, not GONE, so they keep their layout space.
        noNetworkView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        progressBar.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        // Reuses the shared empty layout, hiding its icon and putting in the no-data text.
        emptyView.findViewById(R.id.empty_item_icon).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.empty_item_text)).setText(R.string.DREAM_GH_NPBODY_NO_DATA_COLLECTED);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        // The listener is set each time this state shows. It forwards taps to the host activity
        // stored in onAttach.
        retryButton.setOnClickListener(v -> retryListener.onRetry());
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        adapter.setDataList(coupons);
    }


    /**
     * Checks in order: loading, then network, then a null or empty list. The field is replaced
     * only when the list has items, so an empty result keeps the old coupons. Example: loading
     * false, network up and three coupons stores the list and shows it.
     */
    public void showCoupons(ArrayList<MyCoupon> coupons, boolean loading) {
        if (loading) {
            showLoading();
        } else if (!NetworkUtil.INSTANCE.isNetworkAvailable(appContext)) {
            showNoNetwork();
        } else if (coupons == null || coupons.isEmpty()) {
            showEmpty();
        } else {
            this.coupons = coupons;
            showList();
        }
        // Runs after every branch, including loading and no network.
        mState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("onAttach");
        appContext = context.getApplicationContext();
        // Throws ClassCastException if the host does not implement RetryListener.
        retryListener = (RetryListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_page_coupon, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        noNetworkView = rootView.findViewById(R.id.ll_no_network);
        retryButton = rootView.findViewById(R.id.network_try_again);
        emptyView = rootView.findViewById(R.id.notification_no_item);
        accountManager = SamsungAccountManager.getInstance(appContext);

        // The binder must exist before setupRecyclerView gives it to the builder.
        createBinder();
        setupRecyclerView();

        // With no network the no-network view shows whatever the state. With state 1 and an empty
        // list the empty view shows. A non-empty list keeps the data set in setupRecyclerView.
        // When nothing is loaded and no account is logged in, only the progress bar is hidden.
        if (!NetworkUtil.INSTANCE.isNetworkAvailable(appContext)) {
            showNoNetwork();
        } else if (mState == 1) {
            progressBar.setVisibility(View.GONE);
            if (coupons != null && coupons.isEmpty()) {
                showEmpty();
            } else if (coupons != null && !coupons.isEmpty()) {
                for (int i = 0; i < coupons.size(); i++) {
                    MyCoupon c = coupons.get(i);
                }
            }
        } else if (!accountManager.isSamsungAccountLogin(appContext)) {
            progressBar.setVisibility(View.GONE);
        }
        return rootView;
    }

    public interface RetryListener {
        void onRetry();
    }
}
