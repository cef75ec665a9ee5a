/*
 * Builds the game details screen of the discovery section. A static factory packs the theme and
 * the game into an Intent for DiscoveryGameDetailsActivity, and static readers unpack them again.
 * Each list row is modeled as a GameDetailsInfo subclass, and createViewHolder picks the matching
 * view holder by runtime type; that holder's bind fills the row and its expire marks it as
 * finished loading. YouTube videos are fetched off the main thread by YouTubeVideoSearchTask and
 * delivered on the main thread through OnYouTubeVideoListListener. The other rows show a launch or
 * store button, a weekly player chart with tooltips, and a horizontal list of related games.
 */
package com.samsung.android.game.gamehome.discovery;

import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import com.db.chart.view.animation.Animation;
import com.db.chart.view.animation.easing.SineEase;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;
import com.samsung.android.game.gamehome.ui.SpaceItemDecoration;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.gamehome.utility.JsonUtil;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiscoveryGameDetails {

    /**
     * Extra names under which createDiscoveryGameDetailsActivityIntent stores its two arguments;
     * getDiscoveryGameInfo reads the game back under the same key.
     */
    private static final String KEY_GAME_LIST_THEME_INFO = "key_game_list_theme_info";
    private static final String KEY_DISCOVERY_GAME_INFO = "key_discovery_game_info";

    /**
     * Both arguments go in as extras, so their types must match one of the serializable or
     * parcelable putExtra overloads. The up-navigation target and the navigation history are
     * attached to the same intent before it is returned. The caller still has to start the intent.
     */
    static Intent createDiscoveryGameDetailsActivityIntent(Context context,
                                                           DiscoveryTheme.GameListThemeInfo gameListThemeInfo, DiscoveryGameInfo discoveryGameInfo) {
        Intent intent = new Intent(context, DiscoveryGameDetailsActivity.class);

        intent.putExtra(KEY_GAME_LIST_THEME_INFO, gameListThemeInfo);
        intent.putExtra(KEY_DISCOVERY_GAME_INFO, discoveryGameInfo);

        DiscoveryBaseActivity.setNavigateUpIntent(context, intent);
        DiscoveryBaseActivity.setGameNavigationHistory(context, intent, gameListThemeInfo, discoveryGameInfo);

        SLog.d("gameListThemeInfo: " + gameListThemeInfo);
        SLog.d("discoveryGameInfo: " + discoveryGameInfo);

        return intent;
    }

    /**
     * Reads through DiscoveryTheme instead of KEY_GAME_LIST_THEME_INFO, so that helper has to look
     * under the key the factory above writes.
     */
    static DiscoveryTheme.GameListThemeInfo getGameListThemeInfo(Intent intent) {
        return DiscoveryTheme.getGameListThemeInfo(intent);
    }

    /**
     * getSerializableExtra returns null when the extra is absent, so an intent not built by the
     * factory yields null. An extra of another type makes the cast throw ClassCastException.
     */
    static DiscoveryGameInfo getDiscoveryGameInfo(Intent intent) {
        return (DiscoveryGameInfo) intent.getSerializableExtra(KEY_DISCOVERY_GAME_INFO);
    }

    /**
     * The instanceof chain is checked in order and picks the holder subclass for the info's
     * runtime type. A null info, or any other subclass, falls through to the plain
     * GameDetailsViewHolder, whose bind and expire do nothing. Each holder's bind repeats the type
     * check, so a mismatched info passed later is only logged (RelatedGamesViewHolder also hides
     * itself).
     */
    static GameDetailsViewHolder createViewHolder(View itemView, GameDetailsInfo gameDetailsInfo) {
        return gameDetailsInfo instanceof GameInfo ? new GameInfoViewHolder(itemView) :
                gameDetailsInfo instanceof YouTubeVideoInfo ? new YouTubeVideoViewHolder(itemView) :
                        gameDetailsInfo instanceof GalaxyGamerInfo ? new GalaxyGamerViewHolder(itemView) :
                                gameDetailsInfo instanceof RelatedGamesInfo ? new RelatedGamesViewHolder(itemView) :
                                        new GameDetailsViewHolder(itemView);
    }

    /**
     * Takes the package and game name from the game info and passes a fixed count of 10. A null
     * discoveryGameInfo throws before any task starts. The result comes back later through the
     * listener on the main thread.
     */
    public static void requestYouTubeVideoList(DiscoveryGameInfo discoveryGameInfo, OnYouTubeVideoListListener listener) {
        String packageName = discoveryGameInfo.pkg_name;
        String gameName = discoveryGameInfo.game_name;
        int count = 10;
        new YouTubeVideoSearchTask(packageName, gameName, count, listener).execute();
    }

    /**
     * Same search as the overload above, for callers that already hold the two strings.
     */
    public static void requestYouTubeVideoList(String packageName, String gameName, OnYouTubeVideoListListener listener) {
        int count = 10;
        new YouTubeVideoSearchTask(packageName, gameName, count, listener).execute();
    }

    /**
     * Searches in doInBackground off the main thread and reports in onPostExecute, which AsyncTask
     * runs on the main thread, so listener callbacks may touch views. execute() uses AsyncTask's
     * default serial executor, so a search waits behind other queued AsyncTasks. The task keeps a
     * reference to the listener until it finishes.
     */
    private static class YouTubeVideoSearchTask extends AsyncTask<Void, Void, List<YouTubeUtil.VideoInfo>> {

        private final String packageName;
        private final String gameName;
        private final int count;
        private OnYouTubeVideoListListener listener;

        YouTubeVideoSearchTask(String packageName, String gameName, int count, OnYouTubeVideoListListener listener) {
            this.packageName = packageName;
            this.gameName = gameName;
            this.count = count;
            this.listener = listener;
        }

        @Override
        protected List<YouTubeUtil.VideoInfo> doInBackground(Void... params) {
            return YouTubeUtil.searchVideoByKeyword(packageName, gameName, count);
        }

        @Override
        protected void onPostExecute(List<YouTubeUtil.VideoInfo> videoInfoList) {
            // A null or empty result counts as a failure: onFailed is called, and onReceived never
            // receives an empty list. Either callback is skipped when no listener was given.
            if (videoInfoList == null || videoInfoList.isEmpty()) {
                SLog.e("Empty video list detected");
                if (listener != null) {
                    listener.onFailed();
                }
            } else {
                if (listener != null) {
                    listener.onReceived(videoInfoList);
                }
            }
        }
    }

    /**
     * Row model with a single payload of type T. Subclasses fix T, and their class, not the
     * payload, decides which holder createViewHolder builds. The package-visible field stays null
     * until setData is called.
     */
    static class GameDetailsInfo<T> {
        T data;

        void setData(T data) {
            this.data = data;
        }

        T getData() {
            return data;
        }
    }

    static class GameInfo extends GameDetailsInfo<DiscoveryGameInfo> {
    }

    /**
     * Besides the video list, keeps the game's package and name so the header "more" action can
     * build its own search query.
     */
    static class YouTubeVideoInfo extends GameDetailsInfo<List<YouTubeUtil.VideoInfo>> {

        private String packageName;
        private String gameName;

        /**
         * Copies the two strings out of the game info instead of keeping the object; a null
         * argument throws NullPointerException.
         */
        void setGameInfo(DiscoveryGameInfo discoveryGameInfo) {
            this.packageName = discoveryGameInfo.pkg_name;
            this.gameName = discoveryGameInfo.game_name;
        }

        /**
         * Both strings must be non-empty; YouTubeVideoViewHolder wires the header "more" action
         * only when this is true.
         */
        boolean hasGameInfo() {
            return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(gameName);
        }
    }

    static class GalaxyGamerInfo extends GameDetailsInfo<List<StatInfo>> {
    }

    static class RelatedGamesInfo extends GameDetailsInfo<List<DiscoveryGameInfo>> {
    }

    /**
     * Base for every row holder; bind and expire are no-ops here, and subclasses override the ones
     * they need. The helpers all go through itemView, so they use the Context the row's view was
     * inflated with.
     */
    static class GameDetailsViewHolder extends RecyclerView.ViewHolder {

        GameDetailsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Takes the raw GameDetailsInfo so one signature serves every row; each override checks
         * the runtime type itself.
         */
        void bind(GameDetailsInfo gameDetailsInfo) {
        }

        /**
         * Only YouTubeVideoViewHolder overrides this; it switches that row from progress to the
         * empty result.
         */
        void expire() {
        }

        Context getContext() {
            return itemView.getContext();
        }

        Resources getResources() {
            return itemView.getResources();
        }

        LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(itemView.getContext());
        }

        View inflate(int resource, ViewGroup root, boolean attachToRoot) {
            return getLayoutInflater().inflate(resource, root, attachToRoot);
        }
    }

    /**
     * Header row with icon, title, developer, genre and a button that either launches the
     * installed game or opens its store page.
     */
    private static class GameInfoViewHolder extends GameDetailsViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView developerView;
        private TextView genreView;
        private Button storeView;

        /**
         * Line limit and reduced text size handed to CommonUiUtil.tryResetTextSize for the game
         * title, read once from resources at construction.
         */
        private final int nameMaxLines;
        private final int nameTextSizeForMaxLines;

        GameInfoViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            developerView = (TextView) itemView.findViewById(R.id.developer);
            genreView = (TextView) itemView.findViewById(R.id.genre);
            storeView = (Button) itemView.findViewById(R.id.store);

            Resources res = getResources();

            nameMaxLines = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_game_title_max_lines);
            nameTextSizeForMaxLines = res.getDimensionPixelSize(R.dimen.discovery_game_details_game_title_text_size_for_max_lines);

            // Starting with a null game hides the store button, so it stays invisible until a bind
            // supplies a game.
            initStore(null);
        }

        @Override
        void bind(GameDetailsInfo gameDetailsInfo) {
            // A wrong type is only logged, so the views keep whatever an earlier bind set.
            if (!(gameDetailsInfo instanceof GameInfo)) {
                SLog.e("Invalid data detected from " + getClass().getSimpleName() + ": " + gameDetailsInfo);
            } else {
                DiscoveryGameInfo discoveryGameInfo = ((GameInfo) gameDetailsInfo).getData();

                // With a non-empty icon URL, the image is loaded from that URL and icon_image_date
                // is passed along. Otherwise the icon is resolved from the package name through
                // BaseViewHelper.loadDrawable.
                if (!TextUtils.isEmpty(discoveryGameInfo.icon_image)) {
                    BaseViewHelper.load(iconView.getContext(), iconView, discoveryGameInfo.icon_image, discoveryGameInfo.icon_image_date);
                } else {
                    BaseViewHelper.loadDrawable(iconView.getContext(), iconView, discoveryGameInfo.pkg_name);
                }

                // An empty game_name falls back to the label of the installed application with
                // that package.
                if (!TextUtils.isEmpty(discoveryGameInfo.game_name)) {
                    nameView.setText(discoveryGameInfo.game_name);
                } else {
                    nameView.setText(HGHPackageManager.getApplicationLabel(nameView.getContext(), discoveryGameInfo.pkg_name));
                }

                // Runs after setText so the size check sees the final title.
                CommonUiUtil.tryResetTextSize(nameView, nameMaxLines, nameTextSizeForMaxLines);

                // Developer and genre become visible only when present. A null value leaves that
                // view's earlier text and visibility untouched.
                if (discoveryGameInfo.company != null) {
                    developerView.setText(discoveryGameInfo.company);
                    developerView.setVisibility(View.VISIBLE);
                }

                if (discoveryGameInfo.genre != null) {
                    genreView.setText(CommonUiUtil.getGenre(getContext(), discoveryGameInfo.genre));
                    genreView.setVisibility(View.VISIBLE);
                }

                initStore(discoveryGameInfo);
            }
        }

        /**
         * Picks one of two button modes. For an installed app, the label is the play string and
         * the button is enabled only while the app is enabled. Otherwise the label is the store
         * string and the button is enabled only when the game has a store URI. An enabled button
         * gets a click listener and is shown; a disabled one returns before showStore.
         */
        private void initStore(DiscoveryGameInfo discoveryGameInfo) {
            if (discoveryGameInfo == null) {
                hideStore();
            } else {
                // context and packageName are final because the anonymous click listeners below
                // capture them.
                final Context context = getContext();
                Resources res = getResources();

                final String packageName = discoveryGameInfo.pkg_name;

                storeView.setEnabled(true);

                if (CommonUtil.isAppInstalled(context, packageName)) {
                    storeView.setText(res.getString(R.string.discovery_game_details_game_play));
                    storeView.setEnabled(CommonUtil.isApplicationEnabled(context, packageName));

                    // A disabled button is left without a listener and not shown
                    if (!storeView.isEnabled()) {
                        return;
                    }

                    storeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The launch intent is looked up at click time, not bind time, so a
                            // game uninstalled after binding only logs an error.
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

                            if (launchIntent == null) {
                                SLog.e("can not found launch intent: " + packageName);
                            } else {
                                context.startActivity(launchIntent);
                                SAUtil.sendSALog(context, "1127");
                            }
                        }
                    });
                } else {
                    // Computed once here and captured by the listener, so the click target is
                    // fixed at bind time.
                    final Uri gameStoreUri = discoveryGameInfo.getStoreUri();

                    storeView.setText(res.getString(R.string.discovery_game_details_game_play_store));
                    storeView.setEnabled(gameStoreUri != null);

                    if (!storeView.isEnabled()) {
                        return;
                    }

                    storeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, gameStoreUri);

                            // Without an app that can open the URI, a toast is shown and nothing
                            // is recorded. The timestamp, log event and broadcast happen only
                            // after startActivity.
                            if (!CommonUtil.canResolve(context, intent)) {
                                CommonUiUtil.showToast(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
                                SLog.e("can not found intent resolver" + ": " + gameStoreUri);
                            } else {
                                // setFlags replaces any flags already on the intent, and the two
                                // addFlags calls add to it, so the final set is exactly these
                                // three. NEW_TASK lets startActivity work from a context that is
                                // not an Activity, and CLEAR_TASK only takes effect together with
                                // it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(intent);

                                UserHistory.setTimeStamp(context, "discovery_jumptostore", packageName);
                                SAUtil.sendSALog(context, "1127", packageName);

                                // The history broadcast is skipped when DiscoveryBaseActivity
                                // returns no list.
                                List<?> history = DiscoveryBaseActivity.getGameNavigationHistoryList(context);
                                if (history != null) {
                                    UserDataCollector.sendBroadIntent(context, "GLDISC", history);
                                }
                            }
                        }
                    });
                }

                showStore();
            }
        }

        private void showStore() {
            storeView.setVisibility(View.VISIBLE);
        }

        private void hideStore() {
            storeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * YouTube row showing up to two videos, a progress view until data arrives, an empty-result
     * view after expire, and a header "more" link to a full search. The two item holders are
     * inflated on the first bind and reused afterwards.
     */
    private static class YouTubeVideoViewHolder extends GameDetailsViewHolder {

        private View headerMoreView;
        private ViewGroup youTubeItemList;
        private View progressView;
        private View emptyResultView;

        private YouTubeVideoItemViewHolder firstViewHolder;
        private YouTubeVideoItemViewHolder secondViewHolder;

        YouTubeVideoViewHolder(View itemView) {
            super(itemView);

            Resources res = itemView.getResources();

            View headerView = itemView.findViewById(R.id.header);
            TextView headerTitleView = (TextView) headerView.findViewById(R.id.title);
            headerTitleView.setText(res.getString(R.string.discovery_game_details_youtube_header));
            headerMoreView = headerView.findViewById(R.id.more);

            youTubeItemList = (ViewGroup) itemView.findViewById(R.id.list);
            progressView = itemView.findViewById(R.id.progress_bar);
            emptyResultView = itemView.findViewById(R.id.empty_result);

            // The row starts in the loading state with the empty result hidden. bind clears the
            // progress view once a video is present, and expire switches to the empty result.
            showProgress();
            hideEmptyResult();
        }

        @Override
        void bind(GameDetailsInfo gameDetailsInfo) {
            if (!(gameDetailsInfo instanceof YouTubeVideoInfo)) {
                SLog.e("Invalid data detected from " + getClass().getSimpleName() + ": " + gameDetailsInfo);
            } else {
                YouTubeVideoInfo youTubeVideoInfo = (YouTubeVideoInfo) gameDetailsInfo;

                List<YouTubeUtil.VideoInfo> videoInfoList = youTubeVideoInfo.getData();

                YouTubeUtil.VideoInfo firstVideoInfo;
                YouTubeUtil.VideoInfo secondVideoInfo;

                // Takes the first two entries. For example, null or [] gives two nulls, [a] gives
                // a and null, and [a, b, c] gives a and b, so c is never shown.
                if (videoInfoList == null || videoInfoList.isEmpty()) {
                    firstVideoInfo = null;
                    secondVideoInfo = null;
                } else {
                    if (videoInfoList.size() == 1) {
                        firstVideoInfo = videoInfoList.get(0);
                        secondVideoInfo = null;
                    } else {
                        firstVideoInfo = videoInfoList.get(0);
                        secondVideoInfo = videoInfoList.get(1);
                    }

                    // The header link needs both a non-empty list and a package and game name.
                    // With no game info, the "more" view keeps its earlier state.
                    if (youTubeVideoInfo.hasGameInfo() && videoInfoList.size() > 0) {
                        initHeaderMoreView(youTubeVideoInfo);
                    }
                }

                // Holders are created once and rebound on later calls, so repeated binds never add
                // more than two item views to the list.
                if (firstViewHolder == null) {
                    firstViewHolder = createViewHolder();
                }
                firstViewHolder.bind(firstVideoInfo);

                if (secondViewHolder == null) {
                    secondViewHolder = createViewHolder();
                }
                secondViewHolder.bind(secondVideoInfo);

                // When both slots are null, the progress view is left as it is, so an empty list
                // keeps the row loading until expire runs.
                if (firstVideoInfo != null || secondVideoInfo != null) {
                    hideProgress();
                    hideEmptyResult();
                }
            }
        }

        /**
         * The strings are captured now, and the query is built from them on each click.
         */
        private void initHeaderMoreView(YouTubeVideoInfo youTubeVideoInfo) {
            final String packageName = youTubeVideoInfo.packageName;
            final String gameName = youTubeVideoInfo.gameName;

            headerMoreView.setVisibility(View.VISIBLE);
            headerMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String query = YouTubeUtil.createSearchQuery(packageName, gameName);
                    Intent intent = YouTubeUtil.getSearchYoutubeVideoIntent(query);

                    // Same resolve check as the store button: with no handler, a toast is shown
                    // and no log event is sent.
                    if (!CommonUtil.canResolve(getContext(), intent)) {
                        CommonUiUtil.showToast(getContext(), R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
                        SLog.e("can not found intent resolver");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getContext().startActivity(intent);

                        SAUtil.sendSALog(getContext(), "1129", packageName);
                    }
                }
            });
        }

        /**
         * Inflates with attachToRoot false, so layout params come from youTubeItemList, then
         * appends the view by hand. The first holder's view therefore always comes before the
         * second's.
         */
        private YouTubeVideoItemViewHolder createViewHolder() {
            View itemView = inflate(R.layout.view_discovery_game_details_youtube_item, youTubeItemList, false);
            youTubeItemList.addView(itemView);

            return new YouTubeVideoItemViewHolder(itemView);
        }

        /**
         * Hides any item views created so far and shows the empty result in place of the progress
         * view; holders never created are skipped.
         */
        @Override
        void expire() {
            if (firstViewHolder != null) {
                firstViewHolder.hide();
            }

            if (secondViewHolder != null) {
                secondViewHolder.hide();
            }

            hideProgress();
            showEmptyResult();
        }

        private void showProgress() {
            progressView.setVisibility(View.VISIBLE);
        }

        /**
         * INVISIBLE rather than GONE, so the progress and empty-result views keep their layout
         * space while hidden.
         */
        private void hideProgress() {
            progressView.setVisibility(View.INVISIBLE);
        }

        private void showEmptyResult() {
            emptyResultView.setVisibility(View.VISIBLE);
        }

        private void hideEmptyResult() {
            emptyResultView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One video entry; it uses the base holder only for its helpers and has its own bind taking a
     * VideoInfo.
     */
    private static class YouTubeVideoItemViewHolder extends GameDetailsViewHolder {

        private ImageView thumbnailView;
        private TextView durationView;
        private View liveView;
        private TextView titleView;
        private TextView channelTitleView;
        private TextView publishedAtView;
        private TextView viewCountView;

        YouTubeVideoItemViewHolder(View itemView) {
            super(itemView);

            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            durationView = (TextView) itemView.findViewById(R.id.duration);
            liveView = itemView.findViewById(R.id.live_wrapper);
            titleView = (TextView) itemView.findViewById(R.id.title);
            channelTitleView = (TextView) itemView.findViewById(R.id.channel_title);
            publishedAtView = (TextView) itemView.findViewById(R.id.published_at);
            viewCountView = (TextView) itemView.findViewById(R.id.view_count);
        }

        /**
         * Overloads rather than overrides the base bind, so a GameDetailsInfo passed here would
         * reach the empty base method instead. A null video hides the entry.
         */
        void bind(final YouTubeUtil.VideoInfo videoInfo) {
            if (videoInfo == null) {
                hide();
            } else {
                show();

                // Live thumbnails change over time, so they are reloaded on each bind
                String refreshType = videoInfo.isLive ? String.valueOf(System.currentTimeMillis()) : "";

                BaseViewHelper.load(thumbnailView.getContext(), thumbnailView, videoInfo.thumbnail, refreshType);

                durationView.setText(videoInfo.duration);
                // Live videos hide the duration and publish date and show the live badge instead.
                // INVISIBLE keeps those text slots' space.
                durationView.setVisibility(videoInfo.isLive ? View.INVISIBLE : View.VISIBLE);

                liveView.setVisibility(videoInfo.isLive ? View.VISIBLE : View.INVISIBLE);

                titleView.setText(videoInfo.title);

                channelTitleView.setText(videoInfo.channelTitle);

                publishedAtView.setText(videoInfo.getPublishedAt());
                publishedAtView.setVisibility(videoInfo.isLive ? View.INVISIBLE : View.VISIBLE);

                // Digit grouping follows the device locale; for example, 1234567 becomes 1,234,567
                // in English and 1.234.567 in German.
                String viewCount = String.format(Locale.getDefault(), "%,d", videoInfo.viewCount);
                viewCountView.setText(viewCount);

                // Each bind replaces the previous listener with one capturing the current
                // videoInfo.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = getContext();
                        YouTubeUtil.openYoutubeVideoPopup(context, videoInfo.id);

                        SAUtil.sendSALog(context, "1051", videoInfo.packageName);
                    }
                });
            }
        }

        void show() {
            itemView.setVisibility(View.VISIBLE);
        }

        /**
         * GONE, unlike the INVISIBLE used elsewhere in this row, so a missing second video leaves
         * no blank space.
         */
        void hide() {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Weekly player-statistics row: a line chart of player counts with a number tooltip per point,
     * plus three values for the latest week. bind either fills everything from a non-empty
     * StatInfo list, or clears it and shows the layout's last child instead. A header icon opens
     * an about page in Korean or English.
     */
    private static class GalaxyGamerViewHolder extends GameDetailsViewHolder {

        /**
         * Passing the codes through Locale gives the same form that
         * Locale.getDefault().getLanguage() returns, so the equals check in getLanguage compares
         * like with like.
         */
        private final static String LANGUAGE_KO = new Locale("ko").getLanguage();
        private final static String LANGUAGE_EN = new Locale("en").getLanguage();
        private final static String URI_PREFIX = "http://about.galaxyofgames.io?lang=";

        private final static boolean showDashedLine = false;
        /**
         * A dot radius of zero means points are drawn only through the dot drawables set on the
         * line and dot sets.
         */
        private final static float INVISIBLE_DOT_RADIUS = 0.0f;
        /**
         * Per-instance values despite their constant-style names; both are read from resources in
         * the constructor, and the format receives an int play count in initInfo.
         */
        private final int INFO_VALUE_TEXT_SIZE;
        private final String PLAY_PER_DAT_FORMAT;

        private RelativeLayout galaxyGameViewLayout;
        private LineChartView lineChartView;
        private TextView[] tooltipViews;
        /**
         * Base bottom margin added to each tooltip's computed offset in initTooltips.
         */
        private int tooltipDefaultMarginBottom;
        private InfoViewHolder playersInfoViewHolder;
        private InfoViewHolder playTimeInfoViewHolder;
        private InfoViewHolder playPerDayInfoViewHolder;

        /**
         * Chart value range read from resources; graphDelta is stored so the scaling step does not
         * recompute it.
         */
        private int graphMin;
        private int graphMax;
        private int graphDelta;
        private int graphLineColor;
        private int graphLineThickness;
        private Drawable graphDotDrawable;
        private Drawable graphLastDotDrawable;
        private int graphFillColor;
        private int graphAnimationDuration;
        private int graphDashDistance;

        GalaxyGamerViewHolder(View itemView) {
            super(itemView);

            Resources res = getResources();

            galaxyGameViewLayout = (RelativeLayout) itemView.findViewById(R.id.view_discovery_game_details_galaxy_gamer);

            TextView headerTitleView = (TextView) itemView.findViewById(R.id.title);
            headerTitleView.setText(res.getString(R.string.discovery_game_details_galaxy_gamer_header));

            View headerIconView = itemView.findViewById(R.id.icon);
            headerIconView.setVisibility(View.VISIBLE);
            headerIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URI is built on every click, so the current default locale at click time
                    // picks the language.
                    Context context = getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, createUri());

                    if (!CommonUtil.canResolve(context, intent)) {
                        CommonUiUtil.showToast(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
                        SLog.e("can not found intent resolver for Galaxy gamer");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);

                        SAUtil.sendSALog(context, "1130");
                    }
                }
            });

            lineChartView = (LineChartView) itemView.findViewById(R.id.line_chart);

            INFO_VALUE_TEXT_SIZE = res.getDimensionPixelSize(R.dimen.discovery_game_details_galaxy_gamer_info_value_text_size);
            PLAY_PER_DAT_FORMAT = res.getString(R.string.discovery_game_details_galaxy_gamer_info_value_play_per_day);

            playersInfoViewHolder = new InfoViewHolder(itemView.findViewById(R.id.players),
                    R.drawable.gamehome_launcher_ic_user,
                    R.string.discovery_game_details_galaxy_gamer_info_key_players);

            playTimeInfoViewHolder = new InfoViewHolder(itemView.findViewById(R.id.play_time),
                    R.drawable.gamehome_launcher_ic_run,
                    R.string.discovery_game_details_galaxy_gamer_info_key_play_time);

            playPerDayInfoViewHolder = new InfoViewHolder(itemView.findViewById(R.id.play_per_day),
                    R.drawable.gamehome_launcher_ic_play,
                    R.string.discovery_game_details_galaxy_gamer_info_key_play_per_day);

            initLabelViews(itemView);

            int tooltipBackgroundAlpha = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_tooltip_background_alpha);
            // Index i of the stats list uses tooltipViews[i]. With five entries, the last one, the
            // current week, lands on week_0. The array holds five views, one per chart point for a
            // five-entry list.
            tooltipViews = new TextView[]{
                    (TextView) itemView.findViewById(R.id.week_4),
                    (TextView) itemView.findViewById(R.id.week_3),
                    (TextView) itemView.findViewById(R.id.week_2),
                    (TextView) itemView.findViewById(R.id.week_1),
                    (TextView) itemView.findViewById(R.id.week_0)
            };

            for (TextView view : tooltipViews) {
                // getBackground can return null, so views without a background are skipped.
                Drawable background = view.getBackground();
                if (background != null) {
                    background.setAlpha(tooltipBackgroundAlpha);
                }
            }

            tooltipDefaultMarginBottom = res.getDimensionPixelSize(R.dimen.discovery_game_details_galaxy_gamer_chart_tooltip_default_margin_bottom);

            graphMin = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_min);
            graphMax = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_max);
            graphDelta = graphMax - graphMin;
            graphLineColor = res.getColor(R.color.discovery_game_details_gamer_chart_line);
            graphLineThickness = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_line_thickness);
            graphDotDrawable = res.getDrawable(R.drawable.discovery_game_details_galaxy_gamer_chart_dot, null);
            graphLastDotDrawable = res.getDrawable(R.drawable.discovery_game_details_galaxy_gamer_chart_last_dot, null);
            graphFillColor = res.getColor(R.color.discovery_game_details_gamer_chart_fill);
            graphAnimationDuration = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_animation_duration);
            graphDashDistance = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_chart_line_dash_distance);
        }

        private Uri createUri() {
            return Uri.parse(URI_PREFIX + getLanguage());
        }

        private String getLanguage() {
            String language = Locale.getDefault().getLanguage();
            // Any language other than Korean maps to English; for example, a French device gets
            // "en".
            language = language.equals(LANGUAGE_KO) ? language : LANGUAGE_EN;
            return language;
        }

        /**
         * Labels the x positions. pastWeekStart indexes the "1 week ago" label, and each later
         * index up to pastWeekEnd gets the weeks-ago format with its own index. With 1 and 4, for
         * example, label_1 reads one week ago and label_2 to label_4 receive 2, 3 and 4. Labels
         * outside that range keep their layout text, and an index outside 0 to 4 throws
         * ArrayIndexOutOfBoundsException.
         */
        private void initLabelViews(View itemView) {
            TextView[] labelViews = {
                    (TextView) itemView.findViewById(R.id.label_0),
                    (TextView) itemView.findViewById(R.id.label_1),
                    (TextView) itemView.findViewById(R.id.label_2),
                    (TextView) itemView.findViewById(R.id.label_3),
                    (TextView) itemView.findViewById(R.id.label_4)
            };

            Resources res = itemView.getResources();

            int pastWeekStart = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_past_week_start);
            labelViews[pastWeekStart].setText(res.getString(R.string.discovery_game_details_galaxy_gamer_label_1_week_ago));

            int pastWeekEnd = res.getInteger(R.integer.discovery_game_details_galaxy_gamer_past_week_end);
            String labelWeeksAgoFormat = res.getString(R.string.discovery_game_details_galaxy_gamer_label_weeks_ago);

            for (int i = pastWeekStart + 1; i <= pastWeekEnd; i++) {
                labelViews[i].setText(String.format(labelWeeksAgoFormat, i));
            }
        }

        @Override
        void bind(GameDetailsInfo gameDetailsInfo) {
            // A wrong type is only logged, so the chart and values stay as they were.
            if (!(gameDetailsInfo instanceof GalaxyGamerInfo)) {
                SLog.e("Invalid data detected from " + getClass().getSimpleName() + ": " + gameDetailsInfo);
            } else {
                List<StatInfo> statInfoList = ((GalaxyGamerInfo) gameDetailsInfo).getData();

                // Null or empty data clears and hides the row; otherwise the content views are
                // made visible and then filled.
                if (statInfoList == null || statInfoList.isEmpty()) {
                    hide();
                } else {
                    show();

                    initInfo(statInfoList);
                }
            }
        }

        /**
         * The chart uses every entry, while the three values come from the last one, taken as the
         * current week. The list is non-empty here because bind checked it.
         */
        private void initInfo(List<StatInfo> statInfoList) {
            initChart(statInfoList);

            Context context = getContext();
            Locale locale = Locale.getDefault();
            StatInfo thisWeekStatInfo = statInfoList.get(statInfoList.size() - 1);

            SLog.d("this week info: " + JsonUtil.toJson(thisWeekStatInfo));

            String value;

            // getAbbNumValue gives only the number part and getAbbNumStr the full text, so the
            // number can be found inside the text and enlarged. Players use 0 decimals and play
            // time uses 1.
            value = CommonUiUtil.getAbbNumValue(thisWeekStatInfo.player, 0);
            String playerCount = CommonUiUtil.getAbbNumStr(context, thisWeekStatInfo.player, 0);
            playersInfoViewHolder.setValue(applyTextSizePartially(playerCount, value, INFO_VALUE_TEXT_SIZE));

            value = CommonUiUtil.getAbbNumValue(thisWeekStatInfo.duration, 1);
            String playTime = CommonUiUtil.getAbbNumStr(context, thisWeekStatInfo.duration, 1);
            playTimeInfoViewHolder.setValue(applyTextSizePartially(playTime, value, INFO_VALUE_TEXT_SIZE));

            // play_count is parsed with Integer.valueOf for the format, so a non-numeric value
            // throws NumberFormatException. The raw string is then searched for in the formatted
            // text to enlarge it.
            String playCount = thisWeekStatInfo.play_count;
            int playCountInt = Integer.valueOf(playCount);
            String playPerDay = String.format(locale, PLAY_PER_DAT_FORMAT, playCountInt);
            playPerDayInfoViewHolder.setValue(applyTextSizePartially(playPerDay, playCount, INFO_VALUE_TEXT_SIZE));
        }

        // Enlarges the number part of a formatted value
        private CharSequence applyTextSizePartially(String src, String target, int px) {
            // Finds the first occurrence of target. For example, src "12 plays" with target "12"
            // gives start 0 and end 2, so only those two characters get the size px, which
            // AbsoluteSizeSpan reads as pixels. If target is absent, start is -1: a warning is
            // logged, the text is returned without a span, and end is ignored.
            int start = src.indexOf(target);
            int end = start + target.length();

            SpannableString spannableString = new SpannableString(src);

            if (start == -1) {
                SLog.w(String.format("can not apply text size(src: %s, target:%s, locale:%s)", src, target, Locale.getDefault()));
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(px), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableString;
        }

        /**
         * Converts each player value to an Integer and scales a copy into chart units. Both lists
         * then drive the graph and tooltips: raw counts give the tooltip text, and scaled values
         * give the positions.
         */
        private void initChart(List<StatInfo> statInfoList) {
            List<Integer> playerList = new ArrayList<Integer>();

            for (StatInfo statInfo : statInfoList) {
                playerList.add(Integer.valueOf(statInfo.player));
            }

            SLog.d("player list       : " + JsonUtil.toJson(playerList));

            List<Integer> scaledPlayerList = getScaledPlayerList(playerList);

            SLog.d("scaled player list: " + JsonUtil.toJson(scaledPlayerList));

            initGraph(playerList, scaledPlayerList);

            initTooltips(playerList, scaledPlayerList);
        }

        // Maps player counts linearly onto [graphMin, graphMax]
        private List<Integer> getScaledPlayerList(List<Integer> playerList) {
            // Works on a copy so playerList keeps the raw counts for the tooltips.
            List<Integer> scaledPlayerList = new ArrayList<Integer>(playerList);
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;

            for (int player : playerList) {
                if (min > player) {
                    min = player;
                }

                if (max < player) {
                    max = player;
                }
            }

            SLog.d("players[" + min + ", " + max + "]");

            int playerCount = scaledPlayerList.size();

            // Shifts every value so the smallest becomes 0. Example with graphMin 10 and graphMax
            // 90: [100, 200, 300] has min 100, shifts to [0, 100, 200], max becomes 200, the
            // ratios are 0, 0.5 and 1, and the results are [10, 50, 90].
            for (int i = 0; i < playerCount; i++) {
                scaledPlayerList.set(i, scaledPlayerList.get(i) - min);
            }

            max -= min;

            // When all counts are equal, max is 0 after the shift, so the divisor becomes 1 and
            // every point lands on graphMin instead of dividing by zero.
            float deno = max > 0 ? max : 1f;

            for (int i = 0; i < playerCount; i++) {
                float ratio = scaledPlayerList.get(i) / deno;
                // The int cast truncates toward zero; for example, 80 × 0.333 + 10 = 36.64 becomes
                // 36.
                int player = (int) (graphDelta * ratio + graphMin);
                scaledPlayerList.set(i, player);
            }

            return scaledPlayerList;
        }

        private void initGraph(List<Integer> playerList, List<Integer> scaledPlayerList) {
            // Clears the sets from an earlier bind. Sets are then added in this order: the two
            // invisible range sets, the dashed line, the solid line and the last dot.
            lineChartView.reset();

            initDummy(lineChartView, scaledPlayerList);

            // getDashedLineEndAt returns 0 for any list, so the dashed set covers points 0 to 1
            // and the solid line starts at point 0.
            int dashedLineEndAt = getDashedLineEndAt(playerList);

            lineChartView.addData(createDashedLine(dashedLineEndAt, scaledPlayerList));

            lineChartView.addData(createLine(dashedLineEndAt, scaledPlayerList));
            lineChartView.addData(createDot(scaledPlayerList));

            lineChartView.setXAxis(false);
            lineChartView.setYAxis(false);

            lineChartView.setXLabels(AxisController.LabelPosition.NONE);
            lineChartView.setYLabels(AxisController.LabelPosition.NONE);

            // Mirror the chart for right-to-left layouts
            float scaleX = CommonUiUtil.isGameLauncherRTL(getContext()) ? -1f : 1f;
            lineChartView.setScaleX(scaleX);

            // Animated with a sine ease over the duration read from resources.
            Animation animation = new Animation(graphAnimationDuration).setEasing(new SineEase());
            lineChartView.show(animation);
        }

        // Invisible sets at graphMin and graphMax that fix the chart's value range
        private void initDummy(LineChartView lineChartView, List<Integer> scaledPlayerList) {
            int playerCount = scaledPlayerList.size();

            int i;

            LineSet lineSet = new LineSet();
            for (i = 0; i < playerCount; i++) {
                lineSet.addPoint(String.valueOf(i), graphMin);
            }

            // Both sets carry a point for every x position at one extreme. endAt(0) and
            // beginAt(dotIndex) keep the drawn part of each set to a single point.
            lineSet.endAt(0);
            applyDummyProperties(lineSet);
            lineChartView.addData(lineSet);

            int dotIndex = playerCount - 1;

            lineSet = new LineSet();
            for (i = 0; i < playerCount; i++) {
                lineSet.addPoint(String.valueOf(i), graphMax);
            }

            lineSet.beginAt(dotIndex);
            applyDummyProperties(lineSet);
            lineChartView.addData(lineSet);
        }

        private int getDashedLineEndAt(List<Integer> playerList) {
            return 0;
        }

        /**
         * The dashed set stops one point after dashLineEndAt and the solid set begins at it, so
         * the two share a point and join without a gap.
         */
        private LineSet createDashedLine(int dashLineEndAt, List<Integer> scaledPlayerList) {
            LineSet lineSet = createLineSet(scaledPlayerList);
            lineSet.endAt(dashLineEndAt + 1);
            applyDashLineProperties(lineSet);
            return lineSet;
        }

        private LineSet createLine(int dashLineEndAt, List<Integer> scaledPlayerList) {
            LineSet lineSet = createLineSet(scaledPlayerList);
            lineSet.beginAt(dashLineEndAt);
            applyLineProperties(lineSet);
            return lineSet;
        }

        /**
         * Starts at the last index, so only the current week's point is drawn here, using
         * graphLastDotDrawable.
         */
        private LineSet createDot(List<Integer> scaledPlayerList) {
            LineSet lineSet = createLineSet(scaledPlayerList);
            int dotIndex = scaledPlayerList.size() - 1;
            lineSet.beginAt(dotIndex);
            applyDotProperties(lineSet);
            return lineSet;
        }

        /**
         * The x labels are just the indexes as strings; initGraph switches axis labels off, so
         * they only identify points.
         */
        private LineSet createLineSet(List<Integer> scaledPlayerList) {
            int playerCount = scaledPlayerList.size();
            LineSet lineSet = new LineSet();

            for (int i = 0; i < playerCount; i++) {
                lineSet.addPoint(String.valueOf(i), scaledPlayerList.get(i));
            }

            return lineSet;
        }

        /**
         * Transparent colors and near-zero sizes, so the range sets draw nothing visible.
         */
        private void applyDummyProperties(LineSet lineSet) {
            lineSet.setColor(Color.TRANSPARENT);
            lineSet.setThickness(0.01f);
            lineSet.setDotsColor(Color.TRANSPARENT);
            lineSet.setDotsRadius(0.01f);
            lineSet.setDotsColor(Color.TRANSPARENT);
            lineSet.setDotsRadius(0.01f);
            lineSet.setDotsStrokeColor(Color.TRANSPARENT);
            lineSet.setDotsStrokeThickness(0.01f);
        }

        private void applyDashLineProperties(LineSet lineSet) {
            lineSet.setColor(graphLineColor);
            // Tools.fromDpToPx converts the resource's dp thickness to pixels. The dash pattern
            // uses graphDashDistance for both the drawn and the skipped length.
            lineSet.setThickness(Tools.fromDpToPx(graphLineThickness));
            lineSet.setDashed(new float[]{graphDashDistance, graphDashDistance});
        }

        private void applyLineProperties(LineSet lineSet) {
            lineSet.setColor(graphLineColor);
            lineSet.setThickness(Tools.fromDpToPx(graphLineThickness));
            lineSet.setDotsRadius(INVISIBLE_DOT_RADIUS);
            lineSet.setDotsDrawable(graphDotDrawable);
            // The fill color goes under the solid line, and its dots come only from
            // graphDotDrawable because the radius is 0.
            lineSet.setFill(graphFillColor);
        }

        private void applyDotProperties(LineSet lineSet) {
            lineSet.setDotsRadius(INVISIBLE_DOT_RADIUS);
            lineSet.setDotsDrawable(graphLastDotDrawable);
        }

        /**
         * Each tooltip shows the abbreviated raw count and gets a bottom margin of the scaled
         * value in dp, converted to pixels, plus tooltipDefaultMarginBottom. A scaled 50, for
         * example, gives 50dp in pixels plus the default. An empty abbreviation hides that
         * tooltip, but its margin is still updated.
         */
        private void initTooltips(List<Integer> playerList, List<Integer> scaledPlayerList) {
            Context context = getContext();
            int count = scaledPlayerList.size();

            for (int i = 0; i < count; i++) {
                int player = playerList.get(i);
                int scaledPlayer = scaledPlayerList.get(i);

                TextView view = tooltipViews[i];

                String num = CommonUiUtil.getAbbNumStr(context, String.valueOf(player), 0);

                if (!TextUtils.isEmpty(num)) {
                    view.setText(num);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                // Place the tooltip above its point on the chart
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = CommonUiUtil.getDpToPix(context, scaledPlayer) + tooltipDefaultMarginBottom;
                view.setLayoutParams(layoutParams);
            }
        }

        /**
         * Child 0 is left alone. Children 1 through count-2 hold the content, and the last child
         * is the view shown when there is no data, so show and hide toggle them in opposite
         * directions. The layout needs at least one child, and child order decides what is hidden.
         */
        private void show() {
            for (int i = 1; i < galaxyGameViewLayout.getChildCount() - 1; i++) {
                galaxyGameViewLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }

            galaxyGameViewLayout.getChildAt(galaxyGameViewLayout.getChildCount() - 1).setVisibility(View.GONE);
        }

        /**
         * Clears the chart, tooltips and values first. It then hides the content with INVISIBLE,
         * so the row keeps its height, and shows the last child.
         */
        private void hide() {
            dismiss();

            for (int i = 1; i < galaxyGameViewLayout.getChildCount() - 1; i++) {
                galaxyGameViewLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            }

            galaxyGameViewLayout.getChildAt(galaxyGameViewLayout.getChildCount() - 1).setVisibility(View.VISIBLE);
        }

        private void dismiss() {
            dismissChart();
            dismissInfo();
        }

        private void dismissChart() {
            lineChartView.dismiss();
            dismissTooltips();
        }

        private void dismissTooltips() {
            // GONE, unlike the content views, so hidden tooltips take no space.
            for (TextView view : tooltipViews) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * TextView shows null as empty text, so this blanks all three values.
         */
        private void dismissInfo() {
            playersInfoViewHolder.setValue(null);
            playTimeInfoViewHolder.setValue(null);
            playPerDayInfoViewHolder.setValue(null);
        }

        /**
         * Binds one icon, key label and value inside the given view. The icon and key are fixed at
         * construction; only the value changes later.
         */
        private static class InfoViewHolder {

            private ImageView iconView;
            private TextView keyView;
            private TextView valueView;

            InfoViewHolder(View itemView, int iconResId, int keyStrId) {
                iconView = (ImageView) itemView.findViewById(R.id.icon);
                keyView = (TextView) itemView.findViewById(R.id.key);
                valueView = (TextView) itemView.findViewById(R.id.value);

                iconView.setImageResource(iconResId);
                keyView.setText(itemView.getContext().getString(keyStrId));
            }

            void setValue(CharSequence value) {
                valueView.setText(value);
            }
        }
    }

    /**
     * Horizontal list of related games under a header; the whole row is hidden when the data has
     * the wrong type or is empty.
     */
    private static class RelatedGamesViewHolder extends GameDetailsViewHolder {

        private View headerView;
        private RecyclerView recyclerView;
        private DiscoveryGame.Adapter discoveryGameAdapter;

        RelatedGamesViewHolder(View itemView) {
            super(itemView);

            Context context = getContext();
            Resources res = getResources();

            headerView = itemView.findViewById(R.id.header);
            TextView headerTitleView = (TextView) headerView.findViewById(R.id.title);
            headerTitleView.setText(res.getString(R.string.discovery_game_details_related_games_header));

            // One adapter is created per holder and kept; each bind replaces its data.
            discoveryGameAdapter = DiscoveryGame.createAdapter();

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(discoveryGameAdapter);
            // Added once here; addItemDecoration appends, so adding it on every bind would stack
            // the spacing.
            recyclerView.addItemDecoration(createItemDecoration());
        }

        @Override
        void bind(GameDetailsInfo gameDetailsInfo) {
            if (!(gameDetailsInfo instanceof RelatedGamesInfo)) {
                SLog.e("Invalid data detected from " + getClass().getSimpleName() + ": " + gameDetailsInfo);

                hide();
            } else {
                List<DiscoveryGameInfo> discoveryGameInfoList = ((RelatedGamesInfo) gameDetailsInfo).getData();

                if (discoveryGameInfoList == null || discoveryGameInfoList.isEmpty()) {
                    hide();
                } else {
                    show();

                    // Wraps the list in a new GameListThemeInfo and takes a logging listener from
                    // the hosting activity. The row's context must be a DiscoveryBaseActivity, or
                    // the cast throws ClassCastException.
                    discoveryGameAdapter.setData(new DiscoveryTheme.GameListThemeInfo(discoveryGameInfoList),
                            ((DiscoveryBaseActivity) getContext()).getAddDisplayLoggingListener());
                }
            }
        }

        /**
         * getDimension values are truncated by the (int) cast; for example, 12.75 px becomes 12.
         * The first item passes paddingStart and paddingMiddle, middle items pass 0 and
         * paddingMiddle, and the last passes 0 and paddingEnd, all with paddingBottom.
         */
        private SpaceItemDecoration createItemDecoration() {
            Resources res = getResources();

            int paddingStart = (int) res.getDimension(R.dimen.discovery_game_details_related_game_list_padding_start);
            int paddingMiddle = (int) res.getDimension(R.dimen.discovery_game_details_related_game_list_padding_middle);
            int paddingEnd = (int) res.getDimension(R.dimen.discovery_game_details_related_game_list_padding_end);
            int paddingBottom = (int) res.getDimension(R.dimen.discovery_game_details_related_game_list_padding_bottom);

            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
            spaceItemDecoration.setFirst(paddingStart, paddingMiddle, 0, paddingBottom);
            spaceItemDecoration.setMiddle(0, paddingMiddle, 0, paddingBottom);
            spaceItemDecoration.setLast(0, paddingEnd, 0, paddingBottom);

            return spaceItemDecoration;
        }

        private void show() {
            headerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        private void hide() {
            // GONE, so the row takes no space when there are no related games.
            headerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the YouTube search. Both methods run on the main thread from onPostExecute, and
     * when a listener is given, exactly one of them is called per request. onReceived only ever
     * gets a non-null, non-empty list.
     */
    public interface OnYouTubeVideoListListener {
        void onReceived(List<YouTubeUtil.VideoInfo> videoInfoList);
        void onFailed();
    }
}
