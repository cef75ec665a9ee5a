/*
 * Shows the details screen for one game as four sections: game info, video list, player stats and
 * related games. Each section's data object is paired with a ViewUpdater that rebinds its view
 * holder from that object. The game comes either from the intent together with its theme, or from
 * a deep link as just a package name. In the deep-link case the game is first fetched from the
 * recommend request, and if that fails it is built from the installed app's label. A package
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, refreshes the
 * game-info section whenever the shown package changes. The scroll offset is saved on pause and
 * restored on resume.
 */
package com.samsung.android.game.gamehome.discovery;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.Toolbar;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.network.model.discovery.RecommendResult;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscoveryGameDetailsActivity extends DiscoveryBaseActivity {
    private DiscoveryGameInfo discoveryGameInfo;
    private String deepLinkPackageName;
    private DiscoveryTheme.GameListThemeInfo gameListThemeInfo;
    private ScrollWatchableScrollView scrollWatchableScrollView;
    private View gameListThemeView;
    private View themeDividerView;

    /**
     * Each data object is created once with the activity and held by its ViewUpdater, so calling
     * setData on the object and then update() on the updater refreshes that section.
     */
    private DiscoveryGameDetails.GameInfo gameInfo = new DiscoveryGameDetails.GameInfo();
    private DiscoveryGameDetails.YouTubeVideoInfo youTubeVideoInfo = new DiscoveryGameDetails.YouTubeVideoInfo();
    private DiscoveryGameDetails.GalaxyGamerInfo galaxyGamerInfo = new DiscoveryGameDetails.GalaxyGamerInfo();
    private DiscoveryGameDetails.RelatedGamesInfo relatedGamesInfo = new DiscoveryGameDetails.RelatedGamesInfo();

    private ViewUpdater gameInfoViewUpdater;
    private ViewUpdater youTubeVideoInfoViewUpdater;
    private ViewUpdater galaxyGamerInfoViewUpdater;
    private ViewUpdater relatedGamesInfoViewUpdater;

    /**
     * Kept only in fields across pause and resume; they are not written to the saved-instance
     * Bundle, so a recreated activity starts at 0,0.
     */
    private int lastScrollX;
    private int lastScrollY;

    private final IntentFilter packageIntentFilter = PackageIntentReceiver.createIntentFilter();

    /**
     * Added, removed, replaced and changed events all go to updateGameInfoView(String), which
     * refreshes only for the package on display.
     */
    private final PackageIntentReceiver packageIntentReceiver = new PackageIntentReceiver() {
        @Override
        public void onAdded(String packageName) {
            updateGameInfoView(packageName);
        }

        @Override
        public void onRemoved(String packageName) {
            updateGameInfoView(packageName);
        }

        @Override
        public void onReplaced(String packageName) {
            updateGameInfoView(packageName);
        }

        @Override
        public void onChanged(String packageName) {
            updateGameInfoView(packageName);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discovery_game_details;
    }

    @Override
    protected boolean tryInitIntent() {
        // Two valid shapes: an intent game together with its theme, or no game and a non-empty
        // "packageName" extra. Example: no game and an empty "packageName" gives false.
        if (super.tryInitIntent()) {
            final Intent intent = getIntent();
            discoveryGameInfo = DiscoveryGameDetails.getDiscoveryGameInfo(intent);
            if (discoveryGameInfo == null) {
                deepLinkPackageName = intent.getStringExtra("packageName");
                if (TextUtils.isEmpty(deepLinkPackageName)) {
                    return false;
                }

                // Deep links set the base class's deeplinkNavigateUpIntent to the main-screen
                // intent.
                deeplinkNavigateUpIntent = createNavigateUpToMainIntent();
            } else {
                // These fields are blanked on the intent copy; requestRecommend later replaces
                // gameInfo's data with the server's target_game.
                discoveryGameInfo.company = null;
                discoveryGameInfo.genre = null;

                gameListThemeInfo = DiscoveryGameDetails.getGameListThemeInfo(intent);
                if (gameListThemeInfo == null) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before data loading, so package events that arrive while loading are handled;
        // the handler ignores them while discoveryGameInfo is still null.
        initIntentReceiver();
        initGameDetailsData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        releaseIntentReceiver();
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        initGameDetailsView();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        Toolbar toolbar = getToolbar();
        final DiscoveryGameDetailsActivity activity = this;
        // The navigation button logs "1125" before navigating up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAUtil.sendSALog(activity, "1125");
                navigateUp();
            }
        });
    }

    private void initGameDetailsView() {
        View scrollUnderlineView = findViewById(R.id.underline);
        scrollWatchableScrollView = findViewById(R.id.scroll_view);
        scrollWatchableScrollView.setScrollUnderlineView(scrollUnderlineView);

        View gameInfoView = findViewById(R.id.view_discovery_game_details_game);
        gameInfoViewUpdater = new ViewUpdater(gameInfoView, gameInfo);

        View youTubeVideoInfoView = findViewById(R.id.view_discovery_game_details_youtube);
        youTubeVideoInfoViewUpdater = new ViewUpdater(youTubeVideoInfoView, youTubeVideoInfo);

        View galaxyGamerInfoView = findViewById(R.id.view_discovery_game_details_galaxy_gamer);
        galaxyGamerInfoViewUpdater = new ViewUpdater(galaxyGamerInfoView, galaxyGamerInfo);

        View relatedGamesInfoView = findViewById(R.id.view_discovery_game_details_related_games);
        relatedGamesInfoViewUpdater = new ViewUpdater(relatedGamesInfoView, relatedGamesInfo);

        themeDividerView = findViewById(R.id.view_discovery_theme_divider);
        gameListThemeView = findViewById(R.id.view_discovery_theme_game_list);
    }

    /**
     * Uses the updaters built in initGameDetailsView, so initLayout must already have run. The
     * intent path shows data at once and then requests videos and recommendations; the deep-link
     * path shows nothing until the recommend response arrives.
     */
    private void initGameDetailsData() {
        if (discoveryGameInfo != null) {
            gameInfo.setData(discoveryGameInfo);
            gameInfoViewUpdater.update();

            youTubeVideoInfo.setGameInfo(discoveryGameInfo);
            youTubeVideoInfoViewUpdater.update();

            // Binds the related-games section while its data object is still empty.
            relatedGamesInfoViewUpdater.update();

            initDiscoveryThemeInfo();
            requestYouTubeVideo();
            requestRecommend();
        } else {
            initDiscoveryThemeInfo();
            requestRecommendForDeepLink();
        }
    }

    /**
     * The theme game list is shown only for themes that are neither related-games nor single-game
     * banners; in a deep link gameListThemeInfo is null, so the list and its divider are hidden.
     */
    private void initDiscoveryThemeInfo() {
        if (gameListThemeInfo != null
                && !gameListThemeInfo.isRelatedGamesTheme() && !gameListThemeInfo.isSingleGameBannerTheme()) {
            // The Handler uses the current thread's looper, so bindView runs on a later pass of
            // that looper instead of inside onCreate.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DiscoveryTheme.bindView(gameListThemeView, gameListThemeInfo, true);
                }
            });
        } else {
            themeDividerView.setVisibility(View.GONE);
            gameListThemeView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs discoveryGameInfo to be set; on failure the video section is expired instead of
     * updated.
     */
    private void requestYouTubeVideo() {
        DiscoveryGameDetails.requestYouTubeVideoList(discoveryGameInfo, new DiscoveryGameDetails.OnYouTubeVideoListListener() {
            @Override
            public void onReceived(List<YouTubeUtil.VideoInfo> videoInfoList) {
                youTubeVideoInfo.setData(videoInfoList);
                youTubeVideoInfoViewUpdater.update();
            }

            @Override
            public void onFailed() {
                SLog.e("YouTube video list request failed");
                youTubeVideoInfoViewUpdater.expire();
            }
        });
    }

    /**
     * Rebinds all three sections together; after a deep-link failure, stats and relatedGames are
     * null.
     */
    private void updateView(DiscoveryGameInfo currentGameInfo,
                            List<StatInfo> stats,
                            List<DiscoveryGameInfo> relatedGames) {
        gameInfo.setData(currentGameInfo);
        gameInfoViewUpdater.update();

        galaxyGamerInfo.setData(stats);
        galaxyGamerInfoViewUpdater.update();

        relatedGamesInfo.setData(relatedGames);
        relatedGamesInfoViewUpdater.update();
    }

    /**
     * On success the server's target_game replaces the intent's game data; on failure only a toast
     * appears and the intent data stays on screen.
     */
    private void requestRecommend() {
        NetworkManager.requestRecommend(this,
                discoveryGameInfo.pkg_name,
                new Callback<RecommendResult>() {
                    @Override
                    public void success(RecommendResult recommendResult, Response response) {
                        updateView(recommendResult.target_game,
                                recommendResult.target_game.stats,
                                recommendResult.related_games);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        SLog.e("Game details info request failed");
                        Toast.makeText(DiscoveryGameDetailsActivity.this,
                                R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void requestRecommendForDeepLink() {
        NetworkManager.requestRecommend(this,
                deepLinkPackageName,
                new Callback<RecommendResult>() {
                    @Override
                    public void success(RecommendResult recommendResult, Response response) {
                        // The server's game becomes the displayed game; a blank name falls back to
                        // the installed app's label.
                        discoveryGameInfo = recommendResult.target_game;
                        if (TextUtils.isEmpty(discoveryGameInfo.game_name)) {
                            discoveryGameInfo.game_name = HGHPackageManager.getApplicationLabel(DiscoveryGameDetailsActivity.this, deepLinkPackageName);
                        }

                        updateView(discoveryGameInfo, recommendResult.target_game.stats, recommendResult.related_games);

                        // The video request waits until the game is known because it reads
                        // discoveryGameInfo.
                        youTubeVideoInfo.setGameInfo(discoveryGameInfo);
                        requestYouTubeVideo();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        SLog.e("Game details info request failed");
                        Toast.makeText(DiscoveryGameDetailsActivity.this,
                                R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER,
                                Toast.LENGTH_SHORT).show();

                        // Init dummy data
                        discoveryGameInfo = new DiscoveryGameInfo();
                        // The fallback game carries only the package name and the app label.
                        discoveryGameInfo.pkg_name = deepLinkPackageName;
                        discoveryGameInfo.game_name = HGHPackageManager.getApplicationLabel(DiscoveryGameDetailsActivity.this, deepLinkPackageName);

                        updateView(discoveryGameInfo, null, null);

                        youTubeVideoInfo.setGameInfo(discoveryGameInfo);
                        requestYouTubeVideo();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds game info on every resume once a game is known; on the deep-link path it stays
        // null until the recommend call returns.
        if (discoveryGameInfo != null) {
            updateGameInfoView();
        }

        // Restores the offset saved in onPause; on the first resume both values are 0.
        loadLastScrollPosition();

        UserHistory.setTimeStamp(getApplicationContext(), "discovery_detail_enter");
    }

    private void updateGameInfoView() {
        gameInfoViewUpdater.update();
    }

    private void updateGameInfoView(String packageName) {
        // Skipped once the activity is finishing or destroyed, and for other packages;
        // TextUtils.equals treats two nulls as equal.
        if (!isExpiredActivity()
                && discoveryGameInfo != null
                && TextUtils.equals(packageName, discoveryGameInfo.pkg_name)) {
            gameInfoViewUpdater.update();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        saveLastScrollPosition();
    }

    private void saveLastScrollPosition() {
        lastScrollX = scrollWatchableScrollView.getScrollX();
        lastScrollY = scrollWatchableScrollView.getScrollY();
    }

    private void loadLastScrollPosition() {
        scrollWatchableScrollView.smoothScrollTo(lastScrollX, lastScrollY);
    }

    private void initIntentReceiver() {
        registerReceiver(packageIntentReceiver, packageIntentFilter);
    }

    private void releaseIntentReceiver() {
        unregisterReceiver(packageIntentReceiver);
    }

    private boolean isExpiredActivity() {
        return isFinishing() || isDestroyed();
    }

    @Override
    protected Intent getNavigateUpIntent() {
        return tryGetNavigateUpIntent();
    }

    /**
     * Uses the stored theme's equals against the one passed in.
     */
    public boolean isGameListThemeInfoSame(DiscoveryTheme.GameListThemeInfo gameListThemeInfo) {
        return this.gameListThemeInfo.equals(gameListThemeInfo);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the default back handling finishes the activity.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Pairs a view holder from DiscoveryGameDetails.createViewHolder with the data object it
     * renders; update rebinds from that object's current contents.
     */
    private static class ViewUpdater {
        DiscoveryGameDetails.GameDetailsViewHolder viewHolder;
        DiscoveryGameDetails.GameDetailsInfo gameDetailsInfo;

        ViewUpdater(View view, DiscoveryGameDetails.GameDetailsInfo gameDetailsInfo) {
            viewHolder = DiscoveryGameDetails.createViewHolder(view, gameDetailsInfo);
            this.gameDetailsInfo = gameDetailsInfo;
        }

        void update() {
            viewHolder.bind(gameDetailsInfo);
        }

        void expire() {
            // Delegates to the view holder; used when the video request fails.
            viewHolder.expire();
        }
    }
}
