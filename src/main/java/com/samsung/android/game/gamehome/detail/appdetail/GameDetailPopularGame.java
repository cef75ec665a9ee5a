/*
 * Shows a horizontal row of recommended games on the game detail screen and tracks their download
 * progress. The host calls initView to inflate the layout and wire the arrow, then calls
 * refreshView with a game list. After the RecyclerView's post, refreshView installs a fresh
 * DownloadPopularGameAdapter, which updateDownloadPopularGameAdapterr later redraws. Download
 * state arrives through updateGameDownloadData into a static map shared by every instance.
 * getDownloadProgress and the row binder both read that map to turn downloaded and total sizes
 * into a whole percentage.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.downloadable.DownloadPopularGameAdapter;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.mypage.push.PushActivity;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class GameDetailPopularGame extends GameDetailBase<ArrayList<SearchRecommend.SearchGames>> {

    RecyclerView popularGameRecy;

    /**
     * Activity used both as the Intent's context and to start the push screen when the arrow is
     * clicked.
     */
    private GameDetailActivity gameDetailActivity;
    private LinearLayout ivArrow;
    private ViewAdapter<SearchRecommend.SearchGames> mPopularGameViewAdapter;
    private ViewBinder<SearchRecommend.SearchGames> mPopularGamesViewBinder;
    /**
     * Null until the first non-empty refreshView runs its posted task, so
     * updateDownloadPopularGameAdapterr does nothing before then.
     */
    private DownloadPopularGameAdapter mDownloadPopularGameAdapter;
    private ArrayList<SearchRecommend.SearchGames> mSearchGamesList;
    private ArrayList<SearchRecommend.SearchGames> mGameList;

    public GameDetailPopularGame(GameDetailActivity gameDetailActivity) {
        super();
        this.gameDetailActivity = gameDetailActivity;

    }

    @Override
    public View initView() {

        // Inflated with no parent, so the caller must attach the returned view.
        View view = View.inflate(GameDetailUtils.getContext(), R.layout.game_detail_popular_game, null);

        popularGameRecy = view.findViewById(R.id.popular_game);

        ivArrow = view.findViewById(R.id.ll_game_detail_next);

        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(gameDetailActivity, PushActivity.class);
                // PushActivity receives the discover deep link as its data URI.
                intent.setData(Uri.parse("gamelauncher://com.samsung.android.game.gamehome/discover"));
                // FLAG_ACTIVITY_NEW_TASK starts PushActivity in a new task, and
                // FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from getting
                // onUserLeaveHint for this switch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                gameDetailActivity.startActivity(intent);
            }
        });
        return view;
    }

    public void updateDownloadPopularGameAdapterr(){

        LogUtil.d("GLG---1-1");
        if(mDownloadPopularGameAdapter != null){
            LogUtil.d("GLG---1-7");
            mDownloadPopularGameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshView(ArrayList<SearchRecommend.SearchGames> gameList){

        // The list is stored even when empty, but an empty list leaves the current adapter and its
        // items on screen untouched.
        this.mGameList = gameList;
        if(!gameList.isEmpty()) {
            // Posting queues the adapter setup on the view's UI thread after work already pending
            // there, rather than running it inside this call.
            popularGameRecy.post(() ->{
                // Each call builds a new adapter and layout manager instead of updating the old
                // ones, so earlier adapter state is dropped.
                mDownloadPopularGameAdapter = new DownloadPopularGameAdapter(gameList);
                popularGameRecy.setLayoutManager(new LinearLayoutManager(GameDetailUtils.getContext(), LinearLayoutManager.HORIZONTAL, false));
                popularGameRecy.setAdapter(mDownloadPopularGameAdapter);
                mDownloadPopularGameAdapter.notifyDataSetChanged();
            });
        }
    }


    /**
     * Keyed by package name and static, so data recorded through one instance is visible to all; a
     * repeated package name overwrites the earlier entry.
     */
    private static HashMap<String, AppData> mDownloadApp = new HashMap<>();

    public void updateGameDownloadData(String packageName, AppData data) {
        mDownloadApp.put(packageName, data);
    }

    public int getDownloadProgress(String packageName) {
        AppData data = mDownloadApp.get(packageName);
        // no progress while the total size is still unknown
        if(data == null || data.getTotal() <= 0)
            return 0;

        // Integer percent truncated toward zero: 512 of 2048 gives 100*512/2048 = 25, and 999 of
        // 1000 gives 99.
        return (int)(100 * data.getDownloaded() / data.getTotal());
    }


    /**
     * Builds the row binder that addPopularGame hands to the builder, so it must run first or
     * addPopularGame passes a null binder.
     */
    private void newPopularGamesViewBinder() {
        mPopularGamesViewBinder = new ViewBinder<SearchRecommend.SearchGames>() {


            @Override
            public int getViewType(SearchRecommend.SearchGames games, int position) {
                // Every row uses one view type, so all items share the same item layout.
                return 0;
            }

            @Override
            public void init(ViewPreparer preparer) {
                // Reserving these ids lets provider.get look them up later in bind and
                // updateDownloadProgress.
                preparer.reserve(R.id.game_title, R.id.game_icon,
                        R.id.game_item_container, R.id.downloadBtn,
                        R.id.game_download_view);

            }

            @Override
            public void bind(ViewProvider provider, SearchRecommend.SearchGames searchGames, int position) {

                // Rows for games with recorded download data switch to the progress view before
                // the shared fields are filled.
                if (mDownloadApp.get(searchGames.getAppPackage()) != null) {
                    updateDownloadProgress(provider, searchGames);
                }

                TextView name = provider.get(R.id.game_title);
                ImageView icon = provider.get(R.id.game_icon);
                LinearLayout fContainer = provider.get(R.id.game_item_container);
                Button downloadBtn = provider.get(R.id.downloadBtn);

                ImageLoader.loadForCN(icon, searchGames.getAppIconUrl(), 3);
                name.setText(searchGames.getAppName());

                fContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the download event first, then starts installation with the
                        // game's package, name and icon URL.
                        GameLauncherUtil.savePackageNameAndBigData(GameDetailUtils.getContext(), "Download", searchGames.getAppName());
                        GameLauncherUtil.installDirectly(GameDetailUtils.getContext(), searchGames.getAppPackage(), searchGames.getAppName(), searchGames.getAppIconUrl());
                    }
                });
            }


            // Hides the download button and shows the progress view, then fills both the bar and
            // the percentage label from the shared map. gameInfo must already have an entry there,
            // which bind checks before calling.
            public void updateDownloadProgress(ViewProvider provider, SearchRecommend.SearchGames gameInfo) {
                if (provider.get(R.id.game_download_view) != null) {

                    if(provider.get(R.id.downloadBtn).getVisibility() == View.VISIBLE)
                        provider.get(R.id.downloadBtn).setVisibility(View.GONE);

                    if(provider.get(R.id.game_download_view).getVisibility() == View.GONE)
                        provider.get(R.id.game_download_view).setVisibility(View.VISIBLE);


                    int progress = 0;
                    // Progress stays 0 unless total is positive and downloaded is non-negative,
                    // which avoids dividing by an unknown size; 300 of 1200 shows 25 and "25%".
                    if (mDownloadApp.get(gameInfo.getAppPackage()).getTotal() > 0 && mDownloadApp.get(gameInfo.getAppPackage()).getDownloaded() >= 0)
                        progress = (int) (100 * mDownloadApp.get(gameInfo.getAppPackage()).getDownloaded() / mDownloadApp.get(gameInfo.getAppPackage()).getTotal());

                    ProgressBar progressBar = provider.get(R.id.game_download_view).findViewById(R.id.game_download_progress_btn);
                    progressBar.setProgress(progress);

                    TextView textView = provider.get(R.id.game_download_view).findViewById(R.id.game_download_percent);
                    String mainProgressText = progress + "%";
                    textView.setText(mainProgressText);

                }
            }

        };
    }

    /**
     * Builds a horizontal list with the horizontal item layout and mPopularGamesViewBinder, and
     * keeps the result in mPopularGameViewAdapter.
     */
    private void addPopularGame(RecyclerView popularGameRecy) {

        mPopularGameViewAdapter = new RecyclerViewBuilder<SearchRecommend.SearchGames>(GameDetailUtils.getContext())
                .setRecyclerView(popularGameRecy)
                .setLayoutManager(new LinearLayoutManager(GameDetailUtils.getContext(), LinearLayoutManager.HORIZONTAL, false))
                .setItemViewLayoutRes(R.layout.view_discovery_more_gamelist_item_horitonzal)
                .setViewBinder(mPopularGamesViewBinder)
                .build();
    }






}
