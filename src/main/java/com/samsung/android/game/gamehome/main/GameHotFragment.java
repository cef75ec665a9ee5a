/*
 * Shows a paged list of hot games in a RecyclerView, with a no-network layout and a retry button
 * as a fallback. onCreateView starts LoadHotDataTask, which fetches entries 1 to 20 off the main
 * thread. On the UI thread it then replaces the shared static gameList, builds the adapter and
 * sets the paging state. After that, scrolling near the end runs loadNextPage on a plain
 * background thread while mState is 1, and each fetched page is appended on the UI thread through
 * recyclerView.post. hasMore, taken from the data's end-of-list flag, gates further loads, and
 * setState forwards mState to the adapter's footer.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.foundmore.CategoryInfo;
import com.samsung.android.game.gamehome.foundmore.DiscoveryDataHelper;
import com.samsung.android.game.gamehome.foundmore.EndlessRecyclerOnScrollListener;
import com.samsung.android.game.gamehome.foundmore.GameHotAdapter;
import com.samsung.android.game.gamehome.foundmore.GameInfo;

import java.util.ArrayList;

public class GameHotFragment extends GameLauncherBaseFragment {

    /**
     * The first-page task replaces the list contents; each loadNextPage call appends to it.
     */
    static ArrayList<GameInfo> gameList = new ArrayList<>();
    /**
     * Static like gameList, so it outlives a single fragment instance; showList replaces it on
     * each call, and it is null until the first page is shown, which loadNextPage and updateFooter
     * check for.
     */
    private static GameHotAdapter adapter;
    private View rootView;
    RecyclerView recyclerView;
    /**
     * Stays 0 until updatePagingState sets it to 20 after the first page loads; loadNextPage
     * multiplies pageIndex by it.
     */
    private int pageSize;
    private int pageIndex;
    /**
     * Set false in onCreateView so the scroll listener requests nothing before the first page has
     * arrived.
     */
    boolean hasMore;
    private int startIndex;
    private int endIndex;
    private CategoryInfo categoryInfo;
    private RelativeLayout noNetworkLayout;
    private Button tryAgainButton;
    protected Context appContext;

    private String okStatus = "GET_DATA_OK";

    private final IntentFilter intentFilter = PackageIntentReceiver.createIntentFilter();
    /**
     * Registered in onCreateView on the application context and unregistered in onDestroy; its
     * added, removed and changed callbacks have empty bodies.
     */
    private PackageIntentReceiver packageReceiver = new PackageIntentReceiver() {
        @Override
        public void onAdded(String packageName) {
        }

        @Override
        public void onRemoved(String packageName) {
        }

        @Override
        public void onChanged(String packageName) {

        }
    };


    final boolean isNetworkAvailable() {
        // Uses the fragment's own context, whereas updateNetworkView asks with the application
        // context.
        return (NetworkUtil.INSTANCE.getNetworkType(getContext()) != NetworkUtil.NetworkType.NONE);
    }

    private void loadInitialData() {
        new LoadHotDataTask().execute(0);
    }

    /**
     * Shows footer state 1 while the next page loads on a background thread, then state 0; unlike
     * the scroll listener, it does not consult hasMore or mState before starting.
     */
    final void refresh() {
        setState(1);
        Thread loadingThread = new Thread(() -> {
            loadNextPage();
            setState(0);
        });
        loadingThread.start();
    }


    private void updatePagingState() {
        pageSize = 20;

        // Comparing against the literal first means a null end-of-list flag counts as more data
        // available.
        if ("true".equals(categoryInfo.getEndOfList())) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }

    private void showList() {
        LogUtil.d("showView");
        // Runs before the adapter is built, so visibility is decided from the list the first-page
        // task has just filled.
        updateNetworkView();
        adapter = new GameHotAdapter(gameList, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Retry re-evaluates which layout is visible and fetches the first page again if nothing is loaded.
        tryAgainButton.setOnClickListener(v -> {
            updateNetworkView();
            if (gameList.isEmpty()) {
                loadInitialData();
            }
        });
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("lifecycle onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_category_game_hot_list, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noNetworkLayout = rootView.findViewById(R.id.ll_no_network);
        tryAgainButton = rootView.findViewById(R.id.network_try_again);
        hasMore = false;

        appContext.getApplicationContext().registerReceiver(packageReceiver, intentFilter);
        loadInitialData();
        registerScrollListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUtil.d("lifecycle onDestroy");
        super.onDestroy();
        // Setting the receiver to null after the first attempt makes any later onDestroy skip
        // unregistering; the catch covers a receiver that is not registered.
        if (null != packageReceiver) {
            try {
                appContext.getApplicationContext().unregisterReceiver(packageReceiver);
            } catch (IllegalArgumentException ignored) {
                LogUtil.e("unregister receiver illegally");
            }
            packageReceiver = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == categoryInfo) {

        }
    }

    public static GameHotFragment newInstance() {
        return new GameHotFragment();
    }

    final void updateNetworkView() {
        LogUtil.d("CheckNetwork");
        // The fallback layout appears only for an empty list: once items are loaded, the list
        // stays visible even offline.
        if ((NetworkUtil.INSTANCE.getNetworkType(appContext) == NetworkUtil.NetworkType.NONE)
                && gameList.isEmpty()) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches synchronously, so it must run off the main thread. Example: after the first page,
     * pageIndex is 0 and pageSize is 20, so the first call sets pageIndex 1, startIndex 20 and
     * endIndex 40 and requests entries 21 to 40, continuing the 1 to 20 range of the initial task.
     */
    final void loadNextPage() {
        ++pageIndex;
        startIndex = pageIndex * pageSize;
        endIndex = startIndex + pageSize;
        CategoryInfo nextPageData = DiscoveryDataHelper.getGameHotData(getContext(), startIndex + 1, endIndex);
        if (nextPageData.getEndOfList().equals("true")) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // The shared list and the adapter are touched only on the UI thread, so the append is
        // posted rather than done on this worker thread.
        recyclerView.post(() -> {
            gameList.addAll(nextPageData.getCategoryGames());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void registerScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            // Skips the request when the last page reported end of list or a load is already
            // running (state 1). Setting state 1 before the thread starts keeps repeated scroll
            // callbacks from starting overlapping loads.
            if (hasMore) {
                if (mState != 1) {
                    setState(1);
                    new Thread(() -> {
                        loadNextPage();
                        setState(0);
                    }).start();
                }
            }
        }
    };

    protected void setState(int state) {
        // Also guards getActivity(), which returns null once the fragment is detached.
        if (!isAdded()) {
            // isAdded() method returns true if fragment is added to activity
            return;
        }
        mState = state;
        // This method 'runOnUiThread' is to
        // change the properties/content of main thread's views.
        getActivity().runOnUiThread(this::updateFooter);
    }

    protected void updateFooter() {
        // Pushes the current state to the adapter's footer, if there is one
        if (adapter != null && adapter.mFooterHolder != null) {
            adapter.mFooterHolder.setData(mState);
        }
    }

    // Footer state; set to 1 while a page is loading
    int mState = 0;

    class LoadHotDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... integers) {
            // Always requests entries 1 to 20 whatever index was passed, and returns okStatus, so
            // onPostExecute's check passes whenever this returns normally.
            categoryInfo = DiscoveryDataHelper.getGameHotData(getContext(), 1, 20);
            return okStatus;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (okStatus.equals(s)) {
                // Clearing first makes a retry replace the list instead of duplicating it;
                // pageIndex 0 restarts paging, so the next scroll load fetches entries 21 to 40.
                gameList.clear();
                gameList.addAll(categoryInfo.getCategoryGames());
                pageIndex = 0;
                LogUtil.d("GLM-game_hot_all_size=" + gameList.size());
                showList();
                // Runs after showList, so hasMore can only become true once the adapter is
                // attached.
                updatePagingState();
            }
        }
    }


}
