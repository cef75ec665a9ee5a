/*
 * Displays one list of gifts in one of four view states: loading, no network, empty, or the list
 * itself. onAttach keeps the application context and takes the host as retry listener.
 * onCreateView inflates the layout, asks the subclass for its row binder and builds the adapter,
 * and updateGifts later switches the state as data arrives. Both paths share gifts and mState, and
 * mState 1 tells onCreateView that data was already delivered.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.common.gift.GiftReadStatus;
import com.samsung.android.game.gamehome.glserver.MyGift;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;

import java.util.ArrayList;

public abstract class GiftListFragment extends GameLauncherBaseFragment {
    protected Context context;
    protected View rootView;
    protected RecyclerView recyclerView;
    protected View noNetworkView;
    protected View emptyView;
    protected Button retryButton;
    protected ProgressBar progressBar;
    /**
     * Starts empty rather than null, and a caller's list replaces it through newInstance or
     * updateGifts.
     */
    protected ArrayList<MyGift> gifts = new ArrayList<>();
    /**
     * Every updateGifts call sets this to 1, and onCreateView shows delivered data only when it is
     * 1.
     */
    protected int mState;
    protected ViewBinder<MyGift> viewBinder;
    protected ViewAdapter<MyGift> adapter;
    protected OnRetryListener listener;

    private SamsungAccountManager accountManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.gift_list);
        // viewBinder must already be set here, so createViewBinder has to run before this method.
        adapter = new RecyclerViewBuilder<>(context).setItemViewLayoutRes(R.layout.my_gift_list_item_vertical)
                .setRecyclerView(recyclerView)
                .setViewBinder(viewBinder)
                .build();
        adapter.setDataList(gifts);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        progressBar.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.INVISIBLE);
        emptyView.findViewById(R.id.empty_item_icon).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.empty_item_text)).setText(R.string.DREAM_GH_NPBODY_NO_DATA_COLLECTED);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        // Retry is forwarded to the host captured in onAttach, and the handler is set again on
        // every call.
        retryButton.setOnClickListener(view -> listener.onRetryClick());
    }

    private void showList() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.INVISIBLE);
        adapter.setDataList(gifts);
    }

    /**
     * Checks run in priority order: loading wins over everything, then a missing network, then a
     * null or empty list. For example, isLoading false with the network up and an empty list shows
     * the empty view and keeps the previous gifts.
     */
    public void updateGifts(ArrayList<MyGift> myGifts, boolean isLoading) {
        if(isLoading) {
            showLoading();
        } else if(!NetworkUtil.INSTANCE.isNetworkAvailable(context)) {
            showNoNetwork();
        } else if (myGifts == null || myGifts.isEmpty()) {
            showEmpty();
        }  else {
            gifts = myGifts;
            showList();
        }
        // This is set even while loading, so a view created later takes the delivered-data branch
        // in onCreateView.
        mState = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("onAttach");
        this.context = context.getApplicationContext();
        // The host must implement OnRetryListener, and any other host throws ClassCastException
        // during attach.
        this.listener = (OnRetryListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_gift, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        noNetworkView = rootView.findViewById(R.id.ll_no_network);
        retryButton = rootView.findViewById(R.id.network_try_again);
        emptyView = rootView.findViewById(R.id.notification_no_item);

        accountManager = SamsungAccountManager.getInstance(context);

        // Order matters here, because initRecyclerView hands viewBinder to the builder and a
        // binder created afterwards would never reach the adapter.
        createViewBinder();
        initRecyclerView();

        // Network loss takes precedence. Otherwise a list delivered before the view existed
        // (mState 1) is shown or marked read, and with no delivery and no signed-in account only
        // the spinner is hidden.
        if(!NetworkUtil.INSTANCE.isNetworkAvailable(context))
            showNoNetwork();
        else if (mState == 1) {
            progressBar.setVisibility(View.GONE);

            if (gifts != null && gifts.isEmpty()) {
                showEmpty();
            } else if (gifts != null && !gifts.isEmpty()) {
                // Each unread gift is set to READ through the adapter's item at the same index,
                // which relies on the adapter data matching gifts index for index.
                for (int i = 0; i < gifts.size(); i++) {
                    MyGift myGift = gifts.get(i);
                    if (myGift.getReadStatus() == GiftReadStatus.UNREAD) {
                        adapter.getData(i).setReadStatus(GiftReadStatus.READ);
                    }
                }
            }
        } else if (!accountManager.isSamsungAccountLogin(context)) {
            progressBar.setVisibility(View.GONE);
        }
        return rootView;
    }

    protected abstract void createViewBinder();

    public interface OnRetryListener {
        void onRetryClick();
    }
}
