/*
 * Runs the game-details scene: it inflates the view, wires the header buttons and a grid
 * RecyclerView, then fills a shared list of row groups (scene header, game info, statistics,
 * related games and optional favorites) from a detail request. createView must run before
 * updateView, because it sets the context, view, adapter and header behavior that every later call
 * uses. Each populateModel call first resets the groups to loading placeholders and increments
 * mCabinetPopulateId. Each async callback (detail request, delayed YouTube request) carries the id
 * it started with and gives up once a newer populate has run. Vertical scrolling stays blocked
 * through mCanScroll until a preview, a YouTube answer or a failure ends loading.
 */
package com.samsung.android.game.gamehome.dex.cabinet.controller;

import com.raltarex.cabinet.controller.ICabinetListEventListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Priority;
import com.samsung.android.game.common.event.ILocalEventCallback;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.samsung.android.game.gamehome.dex.base.BaseViewHelper;
import com.samsung.android.game.gamehome.dex.cabinet.model.CabinetModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.CabinetGroup;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.adapters.CabinetListAdapter;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.GameInfoRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetHeaderBehavior;
import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetHeaderView;
import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetView;
import com.samsung.android.game.gamehome.dex.controller.BaseDexLifeCylcleListener;
import com.samsung.android.game.gamehome.dex.controller.BaseDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.DexLauncher;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;
import com.samsung.android.game.gamehome.dex.discovery.controller.HoverDiscoveryController;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.dex.popup.guide.TabletBubbleHelper;
import com.samsung.android.game.gamehome.dex.search.SearchQuery;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.dex.utils.appimageloader.ApplicationIconLoader;
import com.samsung.android.game.gamehome.event.bubble.BubbleController;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the scene controller, the size listener of the cabinet view and the event listener the
 * list adapter calls back into; row clicks arrive in the onCabinet methods below.
 */
public class CabinetController extends BaseDexSceneController implements ISizeChangeListener, ICabinetListEventListener {
    private static final String TAG = "CabinetController";
    /**
     * Current game model, or null from repopulateGroups until populateModel assigns it; once
     * details arrive it also holds the DetailInfoResult through setRequestModel.
     */
    private CabinetModel mCabinetModel;
    private CabinetView mCabinetView;
    private Context mContext;
    /**
     * populateModel increments this once per call; callbacks compare their captured copy against
     * it and return when the two differ.
     */
    private int mCabinetPopulateId; // for ignoring callbacks of superseded populate requests
    private LocalEventHelper mDbSyncEventHelper;
    /**
     * Set when the model has neither an icon path nor a drawable, so populateHeaderModel loads the
     * icon URL from the detail response instead; clearHeader resets it.
     */
    private boolean mNeedLoadIcon;
    /**
     * Last span count applied to the grid; calculateColumn recomputes it from the view width and
     * keeps it within MIN_COLUMN_COUNT and MAX_COLUMN_COUNT.
     */
    private int mColumnCount = 2;
    private static final int MIN_COLUMN_COUNT = 2;
    private static final int MAX_COLUMN_COUNT = 10;
    /**
     * Updated through onFullScreenChange; while true, back presses are turned into a local event
     * and updateView does not rebuild the list for the same model.
     */
    private boolean isVideoOnFullScreen;
    private CabinetHeaderBehavior mHeaderBehavior;
    private static final String LANGUAGE_KO = new Locale("ko").getLanguage();
    private static final String LANGUAGE_EN = new Locale("en").getLanguage();
    private static final String URL_PREFIX = "http://";
    private static final String URL_PREFIX_S = "https://";
    /**
     * Base of the statistics info page address; createUri appends a language code after the lang
     * parameter.
     */
    private static final String URI_PREFIX = URL_PREFIX + "about.playstats.example" + "?lang=";
    private final boolean isTablet;
    private int mColumnWidth;
    private CabinetListAdapter mListAdapter;
    /**
     * Read by the layout manager's canScrollVertically; populateModel sets it false and the
     * preview, YouTube and failure paths set it true again.
     */
    private boolean mCanScroll;
    /**
     * Running sum of vertical scroll deltas, used to slide the header; reset to zero when the list
     * reports no offset.
     */
    private int mTotalScrollY = 0;
    private final Handler mHandler;
    private static final int DEFAULT_GAME_ITEM_COUNT = 10;
    private static final int DEFAULT_YOUTUBE_ITEM_COUNT = 1;
    /**
     * The same list instance is passed to the adapter in createView and populate, so removing a
     * group here removes that section from the list.
     */
    private final List<CabinetGroup> mGroups = new ArrayList<>();
    /**
     * Swaps between the list and the no-data view after every full data change; for example, after
     * a failed detail request clears mGroups, getItemCount is 0 and the no-data view shows.
     */
    private RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (mListAdapter == null || mCabinetView == null) {
                return;
            }
            boolean visibleEmpty = mListAdapter.getItemCount() == 0;
            mCabinetView.getRecyclerView().setVisibility(visibleEmpty ? View.INVISIBLE : View.VISIBLE);
            mCabinetView.getNoData().setVisibility(visibleEmpty ? View.VISIBLE : View.INVISIBLE);
        }
    };
    private CabinetListRowFactory mCabinetListRowFactory;
    private final HoverDiscoveryController hoverDiscoveryController;

    /**
     * The adapter does not exist until createView, so the lifecycle callbacks below check it for
     * null before using it.
     */
    public CabinetController(IDexMainController controller, boolean isTablet) {
        super(controller);
        this.isTablet = isTablet;
        mHandler = new Handler();
        hoverDiscoveryController = new HoverDiscoveryController();
        mCabinetListRowFactory = new CabinetListRowFactory();
        controller.registerLifeCycleListener(new BaseDexLifeCylcleListener() {
            @Override
            public void onChangePartMode(boolean mode) {
                super.onChangePartMode(mode);
                updateMode();
            }

            @Override
            public void onPause(Activity activity) {
                super.onPause(activity);
                if (mListAdapter != null) {
                    mListAdapter.pause();
                }
            }

            @Override
            public void onResume(Activity activity) {
                super.onResume(activity);
                // Resumes the adapter only while this scene is on screen, so a resume of the
                // activity does not resume the list of a hidden cabinet.
                if (mListAdapter != null && getScreenRouter().isSceneShow(getScene())) {
                    mListAdapter.resume();
                }
            }
        });
    }

    @Override
    public void onSceneHidden(EDexSceneType lastScene) {
        super.onSceneHidden(lastScene);
        updateView(false);
    }

    /**
     * Called from onShow and onSceneHidden; it does nothing before createView, and it relies on
     * mListAdapter being set whenever mCabinetView is, as both are assigned in createView.
     */
    private void updateView(boolean isVisible) {
        if (mCabinetView == null) {
            return;
        }
        if (isVisible) {
            mCabinetView.setVisibility(View.VISIBLE);
            mListAdapter.resume();
        } else {
            mCabinetView.setVisibility(View.GONE);
            mListAdapter.pause();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        SAUtilDeX.sendScreenLog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.Back);
        updateView(true);
    }

    /**
     * Rebuilds the groups as loading placeholders in fixed section order: scene header, game info
     * (with an empty header), statistics, related games, and favorites only when the model has a
     * group id; it also drops the current model.
     */
    private void repopulateGroups(final boolean hasFavorite) {
        mCabinetModel = null;
        mGroups.clear();
        mGroups.add(new CabinetGroup(BaseRowModel.RowType.SCENE_HEADER, BaseRowModel.ItemType.CATEGORY, new ArrayList<>()));
        mGroups.add(createEmptyLoadingGroup(BaseRowModel.ItemType.GAME_INFO));
        mGroups.add(createLoadingGroup(BaseRowModel.ItemType.STATISTIC));
        mGroups.add(createLoadingGroup(BaseRowModel.ItemType.RELATED_GAME));
        if(hasFavorite) mGroups.add(createLoadingGroup(BaseRowModel.ItemType.FAVORITE_GAME));

        mListAdapter.populate(mGroups);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's group of the given type with its rows emptied, or null when that
     * section was removed or never created.
     */
    private CabinetGroup clearGroup(BaseRowModel.ItemType groupItemType) {
        CabinetGroup group = mListAdapter.getGroup(groupItemType);
        if (group != null) {
            group.clear();
        }
        return group;
    }

    /**
     * bindView runs on every updateView that has a view, so the receiver registration it triggers
     * must tolerate repeated calls.
     */
    private void bindView(CabinetView view) {
        mCabinetView = view;
        mCabinetView.setOnSizeChangeListener(this);
        registerLocalEventReceiver(getApplicationContext());
    }

    /**
     * The null check keeps a single DB-change helper for the controller's lifetime; it is disposed
     * only in destroy.
     */
    private void registerLocalEventReceiver(Context context) {
        if (mDbSyncEventHelper != null) {
            return;
        }
        mDbSyncEventHelper = new LocalEventHelper(context, LocalEventHelper.FilterKey.DB_CHANGED, new ILocalEventCallback() {
            @Override
            public void onEvent(String action, String... args) {
                // Enum valueOf throws IllegalArgumentException for a name that is not an EventKey;
                // valid keys other than the two cases below are ignored.
                LocalEventHelper.EventKey eventKey = LocalEventHelper.EventKey.valueOf(action);
                switch (eventKey) {
                    case KEY_DB_ADDED: {
                        onDBChanged(args, true);
                        break;
                    }
                    case KEY_DB_REMOVED: {
                        onDBChanged(args, false);
                        break;
                    }
                }
            }
        });
    }


    /**
     * Updates the play button when the current package is among the changed ones, e.g. args
     * ["a.b"] with current package "a.b" and isAdded true shows the play image; the game info
     * group is refreshed whenever the list has rows, match or not.
     */
    private void onDBChanged(String[] pkgNameList, boolean isAdded) {
        if (pkgNameList != null && mCabinetModel != null) {
            String pkgName = mCabinetModel.getPkgName();
            if (pkgName != null) {
                for (String pkg : pkgNameList) {
                    if (pkgName.equals(pkg)) {
                        populatePlayButton(isAdded);
                        break;
                    }
                }
            }
        }
        if (mListAdapter == null || mListAdapter.getItemCount() == 0) {
            return;
        }
        mListAdapter.notifyGroupChanged(BaseRowModel.ItemType.GAME_INFO);
    }


    /**
     * Only swaps the image and accessibility text; the click handler in populateHeaderView checks
     * the install state again at click time.
     */
    private void populatePlayButton(boolean isAdded) {
        CabinetHeaderView header = mCabinetView.getHeader();
        ImageButton button = header.getPlayButtonView();
        if (isAdded) {
            button.setContentDescription(getContext().getString(R.string.discovery_game_details_game_play));
            button.setImageResource(R.drawable.dex_cabinet_header_button_play);
        } else {
            button.setContentDescription(getContext().getString(R.string.discovery_game_details_game_play_store));
            button.setImageResource(R.drawable.dex_cabinet_header_button_download);
        }
    }

    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Matches the given model's package and group id against the current model; false when no
     * model is current.
     */
    private boolean isSameModel(CabinetModel model) {
        return mCabinetModel != null && mCabinetModel.isSame(model.getPkgName(), model.getGroupId());
    }

    /**
     * Order matters: scrolling is blocked, the adapter is released and detached, groups are reset
     * to placeholders and the header is cleared before the new id is taken, so the list restarts
     * at position 0 showing only loading rows.
     */
    private void populateModel(final CabinetModel cabinetModel) {
        Log.d(TAG, "populateModel");

        setAllowInteraction(false);
        mListAdapter.release();
        mCabinetView.getRecyclerView().setAdapter(null);
        repopulateGroups(cabinetModel.getGroupId() != null);

        clearHeader();

        final CabinetHeaderView header = mCabinetView.getHeader();
        header.requestFocus();

        // Every call takes a fresh id; the detail, preview and YouTube callbacks started below
        // capture this value.
        mCabinetPopulateId++;
        final int POPULATE_ID = mCabinetPopulateId;

        boolean isSame = isSameModel(cabinetModel);

        mCabinetModel = cabinetModel;
        mCabinetView.getRecyclerView().scrollToPosition(0);
        mCabinetView.getRecyclerView().setAdapter(mListAdapter);

        String iconPath = cabinetModel.getIconPath();
        Drawable iconDrawable = cabinetModel.getIcon();
        ImageView iconView = header.getIconView();

        // Icon source order: a path (http or https URLs through BaseViewHelper, anything else
        // through ApplicationIconLoader), then the model's drawable, else the placeholder plus
        // mNeedLoadIcon so the detail response supplies the icon.
        if (iconPath != null) {
            iconView.setImageResource(R.drawable.dex_discovery_game_item_no_icon_gradient);
            if (iconPath.startsWith(URL_PREFIX) || iconPath.startsWith(URL_PREFIX_S)) {
                BaseViewHelper.load(getApplicationContext(),
                        iconView,
                        iconPath, "",
                        R.drawable.dex_discovery_game_item_no_icon_gradient,
                        Priority.IMMEDIATE);
            } else {
                ApplicationIconLoader.loadImage(iconPath, iconView, true, Priority.HIGH);
            }
        } else {
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
            } else {
                iconView.setImageResource(R.drawable.dex_discovery_game_item_no_icon_gradient);
                mNeedLoadIcon = true;
            }
        }
        header.setTitle(cabinetModel.getTitle());

        if (isSame) {
            populateModelImmediately(cabinetModel.getRequestModel(), POPULATE_ID, true);
        } else {
            // Detail request by group id and package; the success path fills in an empty game name
            // or package from the model, e.g. game_name "" becomes the model title, so the header
            // and the YouTube query get values.
            CommonDataInterface.getGamesDetailInfo(getApplicationContext(), cabinetModel.getGroupId(), cabinetModel.getPkgName(), new CommonDataCallback<DetailInfoResult>() {
                @Override
                public void onSuccess(DetailInfoResult result) {
                    String gameName = result.game_detail == null ? null : result.game_detail.game_name;
                    if (result.game_detail != null && (gameName == null || gameName.isEmpty())) {
                        Log.e(TAG, "onSuccess: null game name; set title: " + cabinetModel.getTitle());

                        result.game_detail.game_name = cabinetModel.getTitle();
                    }
                    String pkgName = result.game_detail == null ? null : result.game_detail.pkg_name;
                    if (result.game_detail != null && (pkgName == null || pkgName.isEmpty())) {
                        Log.e(TAG, "onSuccess: null pkg name; set pkg: " + cabinetModel.getPkgName());
                        result.game_detail.pkg_name = cabinetModel.getPkgName();
                    }

                    // No id check here because populateModelImmediately performs the same check
                    // first.
                    populateModelImmediately(result, POPULATE_ID, false);
                }

                @Override
                public void onFail(CommonDataError error) {
                    Log.d(TAG, "Game details info request failed");
                    super.onFail(error);
                    // A failure of a superseded request is ignored; otherwise all groups are
                    // dropped so the observer shows the no-data view, and the play button, still
                    // showing the retry image from clearHeader, is enabled again.
                    if (mCabinetPopulateId != POPULATE_ID) {
                        return;
                    }
                    mGroups.clear();
                    setAllowInteraction(true);
                    mListAdapter.notifyDataSetChanged();

                    final ImageButton playButtonView = header.getPlayButtonView();
                    playButtonView.setEnabled(true);
                }
            });
        }
    }

    /**
     * Fills the placeholder groups one section at a time from the detail result and ends with one
     * full adapter refresh; the result is stored in the model first so getCabinetModel returns it
     * to the rows.
     */
    private void populateModelImmediately(final DetailInfoResult result, final int POPULATE_ID, boolean sameModel) {
        Log.d(TAG, "populateModelImmediately: " + sameModel);
        if (mCabinetPopulateId != POPULATE_ID) {
            return;
        }
        CabinetGroup group;
        mCabinetModel.setRequestModel(result);
        if (result.game_detail != null) {
            populateHeaderModel(mCabinetView.getHeader(), result.game_detail, result.game_detail.pkg_name);
        }
        // Game info row model in list
        group = clearGroup(BaseRowModel.ItemType.GAME_INFO);
        if (group != null) {
            if (result.game_detail != null) {
                // When a 360p preview URL exists, a preview row is added and scrolling is allowed,
                // and the YouTube request is skipped; otherwise YouTube videos are requested after
                // 500 ms and scrolling stays blocked until that request answers.
                tryToPlayVideoPreview:
                {
                    if (isVideoPreviewSupported(result.game_detail)) {
                        group.addNewItem(mCabinetListRowFactory.createGameInfoRowModel(GameInfoRowModel.Type.PREVIEW));
                        setAllowInteraction(true);
                        break tryToPlayVideoPreview;
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            populateYoutube(POPULATE_ID, result.game_detail.pkg_name, result.game_detail.game_name);
                        }
                    }, 500);
                }
                // The tags row needs at least one tag and DeXUtil.isKoreaUsaMarket returning true.
                if (!isEmpty(result.game_detail.tags) && DeXUtil.isKoreaUsaMarket(getApplicationContext())) {
                    group.addNewItem(mCabinetListRowFactory.createGameInfoRowModel(GameInfoRowModel.Type.TAGS));
                }
            } else {
                // Without game_detail no YouTube request starts, so the game info section is
                // dropped and scrolling is allowed here.
                mGroups.remove(group);
                setAllowInteraction(true);
            }
        }

        // Game statistic row model in list
        group = clearGroup(BaseRowModel.ItemType.STATISTIC);
        if (group != null) {
            // The statistics section survives only when game_detail has a non-empty stats list;
            // extend_stats is passed along as is.
            if (result.game_detail == null || isEmpty(result.game_detail.stats)) {
                mGroups.remove(group);
            } else {
                group.addNewItem(mCabinetListRowFactory.createStatisticsRowModel(result.game_detail.stats,
                        result.game_detail.extend_stats));
            }
        }

        // Related games row model in list
        group = clearGroup(BaseRowModel.ItemType.RELATED_GAME);
        if (group != null) {
            // Copies at most DEFAULT_GAME_ITEM_COUNT items, e.g. 25 related games yield a row with
            // the first 10.
            List<VideoGameItem> gameList = new ArrayList<>();
            if (!isEmpty(result.related_games)) {
                for (VideoGameItem item : result.related_games) {
                    if (gameList.size() >= DEFAULT_GAME_ITEM_COUNT) {
                        break;
                    }
                    gameList.add(item);
                }
                group.addNewItem(mCabinetListRowFactory.createGamesRowModel(BaseRowModel.ItemType.RELATED_GAME, null, null,
                        gameList));
            } else {
                mGroups.remove(group);
            }
        }


        //Favorite row model in List
        boolean isFavoriteExist = !isEmpty(result.category_games) && mCabinetModel.getGroupId() != null;
        group = clearGroup(BaseRowModel.ItemType.FAVORITE_GAME);
        if(isFavoriteExist) {

            if(group == null) {
                group = new CabinetGroup(BaseRowModel.RowType.HEADER, BaseRowModel.ItemType.FAVORITE_GAME, new ArrayList<>());
                mGroups.add(group);
                mListAdapter.populate(mGroups);
            }
            List<VideoGameItem> gameList = new ArrayList<>();
            if (!isEmpty(result.category_games)) {
                for (VideoGameItem item : result.category_games) {
                    if (gameList.size() >= DEFAULT_GAME_ITEM_COUNT) {
                        break;
                    }
                    gameList.add(item);
                }
                group.addNewItem(mCabinetListRowFactory.createGamesRowModel(BaseRowModel.ItemType.FAVORITE_GAME, mCabinetModel.getGroupId(), mCabinetModel.getGroupName(),
                        gameList));

            }
        } else if(group != null){
            mGroups.remove(group);
            mListAdapter.populate(mGroups);
        }


        // Notify adapter

        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Asks YouTubeUtil for videos by package and game name; results of a superseded populate are
     * dropped, and at least DEFAULT_YOUTUBE_ITEM_COUNT videos are needed before rows are added.
     */
    private void populateYoutube(final int POPULATE_ID, final String pkgName, final String gameName) {
        Log.d(TAG, "populateYoutube");
        YouTubeUtil.requestYouTubeVideoList(pkgName, gameName, new YouTubeUtil.OnYouTubeVideoListListener() {
            @Override
            public void onReceived(List<YouTubeUtil.VideoInfo> videoInfoListList) {
                Log.d(TAG, "YouTube video list request success");
                if (mCabinetPopulateId != POPULATE_ID) {
                    return;
                }
                CabinetGroup group = mListAdapter.getGroup(BaseRowModel.ItemType.GAME_INFO);
                if (group == null || videoInfoListList.isEmpty() || videoInfoListList.size() < DEFAULT_YOUTUBE_ITEM_COUNT) {
                    return;
                }
                // Video rows are inserted at the front of the game info group by index, e.g. with
                // a count of 1 the first video goes to index 0, ahead of any tags row.
                for (int i = 0; i < DEFAULT_YOUTUBE_ITEM_COUNT; ++i) {
                    group.addNewItem(i, mCabinetListRowFactory.createYoutubeRowModel(videoInfoListList.get(i)));
                }

                // Posting through mHandler runs the refresh and the scroll unlock on the thread
                // whose looper the controller was created on.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListAdapter.notifyDataSetChanged();
                        setAllowInteraction(true);
                    }
                });
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "YouTube video list request failed");
                if (mCabinetPopulateId != POPULATE_ID) {
                    return;
                }
                // A failed request still unlocks scrolling, otherwise the list would stay blocked
                // after the 500 ms delayed request.
                setAllowInteraction(true);
            }
        });
    }

    /**
     * Puts the header into its retry state: placeholder icon, empty title, reset description and
     * position, and a disabled reload button until details or a failure arrive.
     */
    private void clearHeader() {
        CabinetHeaderView header = mCabinetView.getHeader();
        header.getIconView().setImageResource(R.drawable.dex_discovery_game_item_no_icon_gradient);
        header.getTitleView().setText("");
        header.resetDescription();
        mHeaderBehavior.reset(header);
        final ImageButton playButtonView = header.getPlayButtonView();
        playButtonView.setContentDescription(getContext().getString(R.string.IDS_IDLE_BUTTON_RETRY_ABB6));
        playButtonView.setImageResource(R.drawable.dex_cabinet_header_button_reload);
        playButtonView.setEnabled(false);
        mNeedLoadIcon = false;
    }

    /**
     * Fills company, genre and price, replaces the title only when it is empty or differs from
     * game_name, loads the icon URL when mNeedLoadIcon is set, and always ends with the play
     * button enabled for the install state of pkgName.
     */
    public void populateHeaderModel(final CabinetHeaderView header, final DetailInfoResult.DetailInfoGameItem detail, String pkgName) {
        boolean isAppInstalled = PackageUtil.isAppInstalled(getContext(), pkgName);
        if (detail != null) {
            String companyName = detail.getCompany();
            String genre = MyGamesUtil.getGenre(getContext(), detail.game_genre);
            String price = detail.isFree() ? getContext().getString(R.string.DREAM_GH_OPT_FREE_M_PRICE_TYPE) : getContext().getString(R.string.DREAM_GH_OPT_PAID_M_PRICE_TYPE);
            header.setHeaderDetailsInfo(companyName, genre, price);

            TextView textView = header.getTitleView();
            CharSequence title = textView.getText();
            if (title != null && title.length() > 0) {
                if (!title.toString().equals(detail.game_name)) {
                    textView.setText(detail.game_name);
                    textView.setContentDescription(detail.game_name);
                }
            } else {
                textView.setText(detail.game_name);
                textView.setContentDescription(detail.game_name);

            }

            if (mNeedLoadIcon) {
                BaseViewHelper.load(getContext(), header.getIconView(), detail.getIconUrl(), "", R.drawable.dex_discovery_game_item_no_icon_gradient, Priority.IMMEDIATE);
            }
        }
        populatePlayButton(isAppInstalled);
        header.hideDescription(1.0f);
        header.getPlayButtonView().setEnabled(true);
    }

    /**
     * Sets the header click listeners once per createView; the play button chooses at click time:
     * play when details were received and the app is installed, store when not installed, reload
     * when no details were received.
     */
    private void populateHeaderView() {
        ImageView headerBackButton = mCabinetView.getHeaderBackButton();
        headerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.Back);
                getScreenRouter().back(getScene());
            }
        });
        hoverDiscoveryController.apply(headerBackButton);

        CabinetHeaderView view = mCabinetView.getHeader();
        final ImageButton shareButtonView = view.getShareButtonView();
        shareButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCabinetShareClick(v.getContext());
            }
        });
        hoverDiscoveryController.apply(shareButtonView);
        final ImageButton playButtonView = view.getPlayButtonView();
        playButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCabinetModel != null && mCabinetModel.isReceiveGameDetail()) {
                    if (PackageUtil.isAppInstalled(getContext(), mCabinetModel.getPkgName())) {
                        onCabinetPlayClick();
                    } else {
                        onCabinetStoreClick();
                    }
                } else {
                    onCabinetReloadClick();
                }
            }
        });
        hoverDiscoveryController.apply(playButtonView);
    }

    /**
     * True when either the 6-second or the 20-second 360p preview URL is non-empty.
     */
    private boolean isVideoPreviewSupported(VideoGameItem videoGameItem) {
        return (videoGameItem.video_6sec_360p != null && !TextUtils.isEmpty(videoGameItem.video_6sec_360p)) ||
                (videoGameItem.video_20sec_360p != null && !TextUtils.isEmpty(videoGameItem.video_20sec_360p));
    }

    private boolean isAllowScroll() {
        return mCanScroll;
    }

    private void setAllowInteraction(boolean isAllow) {
        mCanScroll = isAllow;
    }

    /**
     * Sets up the grid: fixed size, no overscroll, no extra view cache, column width from
     * resources, and a layout manager whose vertical scrolling follows mCanScroll.
     */
    private void populateListView(RecyclerView view, Context context) {
        view.setHasFixedSize(true);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCabinetView.getRecyclerView().setItemViewCacheSize(0);
        mColumnWidth = context.getResources().getDimensionPixelSize(R.dimen.dex_cabinet_list_column_width);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, getColumnCount()) {
            @Override
            public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
                View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
                // When focus search upward finds the same view or one with nothing focusable, null
                // is returned so no upward target is reported.
                if (focused == view || (view != null && !view.hasFocusable())) {
                    if (focusDirection == View.FOCUS_UP) {
                        view = null;
                    }
                }
                return view;
            }

            @Override
            public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
                Log.d(TAG, "onRequestChildFocus: ");
                Activity activity = getActivity();
                // Returning true while the activity has no focused view consumes the child focus
                // request without the default handling, so the list does not scroll to that child.
                if (activity != null && activity.getCurrentFocus() == null) {
                    return true;
                }
                return super.onRequestChildFocus(parent, state, child, focused);
            }

            @Override
            public boolean canScrollVertically() {
                return isAllowScroll();
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span sizes come from the adapter, given the current span count, so rows can span
                // the full width as the column count changes.
                return mListAdapter.getItemSpanSize(position, gridLayoutManager.getSpanCount());
            }
        });
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        view.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator animator = (SimpleItemAnimator) view.getItemAnimator();
        // Turning off change animations makes notify calls rebind rows in place instead of
        // cross-fading old and new content.
        animator.setSupportsChangeAnimations(false);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last header translation applied by this listener, kept between scroll events.
            private int translationY;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled: dy = " + dy);

                CabinetHeaderView header = mCabinetView.getHeader();

                // While the total scroll is at most the header's minimum height, the header moves
                // up by that total, e.g. min 200 and total 150 give -150; once past it, one final
                // step pins it at -200 if the last value had not reached it, e.g. a jump from 150
                // to 260.
                if (dy == 0 && recyclerView.computeVerticalScrollOffset() == 0) {
                    mTotalScrollY = 0;
                } else {
                    mTotalScrollY = mTotalScrollY + dy;
                }
                if (mTotalScrollY <= mHeaderBehavior.getMinHeight()) {
                    translationY = -mTotalScrollY;
                    Log.d(TAG, "onScrolled: setTranslationY " + translationY);
                    mHeaderBehavior.onDependentViewChanged(header, translationY);
                } else if (Math.abs(translationY) < mHeaderBehavior.getMinHeight()) {
                    Log.d(TAG, "onScrolled: final setTranslationY " + translationY);
                    translationY = -mHeaderBehavior.getMinHeight();
                    mHeaderBehavior.onDependentViewChanged(header, translationY);
                }
            }
        });
    }

    @Override
    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public int getColumnWidth() {
        return mColumnWidth;
    }

    /**
     * Returns 0 until a view with a RecyclerView exists.
     */
    @Override
    public int getCabinetWidth() {
        RecyclerView view = mCabinetView == null ? null : mCabinetView.getRecyclerView();
        return view == null ? 0 : view.getWidth();
    }

    @Override
    public void onFullScreenChange(boolean isFullScreen) {
        isVideoOnFullScreen = isFullScreen;
    }

    /**
     * Scrolls to the top and resets the header first; the span change is posted again so it runs
     * in a later message than the scroll, then the visible rows are rebound for the new span
     * count.
     */
    private void setColumn(final int columnCount) {
        Log.w(TAG, "setColumn: " + columnCount);
        final GridLayoutManager layoutManager = (GridLayoutManager) mCabinetView.getRecyclerView().getLayoutManager();
        final RecyclerView recyclerView = mCabinetView.getRecyclerView();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mCabinetView.getRecyclerView().scrollToPosition(0);
                mCabinetView.getHeader().setTranslationY(0);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.setSpanCount(columnCount);
                        if (mListAdapter != null) {
                            updateGrid(mCabinetView.getRecyclerView(), mListAdapter);
                        }

                    }
                });
            }
        });
    }

    /**
     * Derives columns from width, e.g. 1000 px with a 240 px column gives 4, 3000 px gives 12
     * capped at 10, and 300 px gives 1 raised to 2; relies on mColumnWidth set by populateListView
     * and skips unchanged widths and unchanged counts.
     */
    private void calculateColumn(int newWidth, int oldWidth) {
        //  calculate item column count
        if (oldWidth == newWidth) {
            return;
        }

        RecyclerView view = mCabinetView.getRecyclerView();
        int currentColumnCount = ((GridLayoutManager) view.getLayoutManager()).getSpanCount();
        int requestedColumn = newWidth / mColumnWidth;
        if (requestedColumn > MAX_COLUMN_COUNT) {
            requestedColumn = MAX_COLUMN_COUNT;
        } else if (requestedColumn < MIN_COLUMN_COUNT) {
            requestedColumn = MIN_COLUMN_COUNT;
        }
        Log.d(TAG, "calculateColumn: currentColumnCount: " + currentColumnCount + "; requestedColumn: " + requestedColumn);
        if (mColumnCount == requestedColumn) {
            Log.d(TAG, "calculateColumn: return");
            return;
        }
        mColumnCount = requestedColumn;
        setColumn(mColumnCount);
    }

    /**
     * Rebinds only the visible rows; -1 positions from an empty list are raised to 0, e.g. start
     * -1 and end -1 give start 0 and range 1.
     */
    private void updateGrid(GridRecycleView recyclerView, RecyclerView.Adapter adapter) {
        Log.d(TAG, "updateGrid: ", new IllegalAccessError());
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int start = gridLayoutManager.findFirstVisibleItemPosition();
        int end = gridLayoutManager.findLastVisibleItemPosition();
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }
        int range = end - start + 1;
        Log.d(TAG, "XXX updateGrid: start: " + start + "; end: " + end + "; range: " + range);
        Log.d(TAG, "updateGrid: column count: " + gridLayoutManager.getSpanCount());
        adapter.notifyItemRangeChanged(start, range);
    }

    /**
     * A section with a HEADER row type holding one loading row of the given type; the variant
     * below differs only in using EMPTY_HEADER.
     */
    private CabinetGroup createLoadingGroup(BaseRowModel.ItemType type) {
        List<BaseRowModel> list = new ArrayList<>();
        list.add(mCabinetListRowFactory.createLoadingRowModel(type));
        return new CabinetGroup(BaseRowModel.RowType.HEADER, type, list);
    }

    private CabinetGroup createEmptyLoadingGroup(BaseRowModel.ItemType type) {
        List<BaseRowModel> list = new ArrayList<>();
        list.add(mCabinetListRowFactory.createLoadingRowModel(type));
        return new CabinetGroup(BaseRowModel.RowType.EMPTY_HEADER, type, list);
    }

    private CabinetGroup createEmptyBannerGroup() {
        List<BaseRowModel> list = new ArrayList<>();
        list.add(mCabinetListRowFactory.createBannerRowModel());
        return new CabinetGroup(BaseRowModel.RowType.EMPTY_HEADER, BaseRowModel.ItemType.BANNER_GROUP, list);
    }

    /**
     * Width changes both recompute the column count and are forwarded to the adapter.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        calculateColumn(w, oldw);
        if (mListAdapter != null) {
            mListAdapter.onViewSizeChanged(w, oldw);
        }
    }

    /**
     * Needs a current model; returns null while that model has no stored detail result.
     */
    @Override
    public DetailInfoResult getCabinetModel() {
        return mCabinetModel.getRequestModel();
    }

    @Override
    public String getGroupName() {
        return mCabinetModel.getGroupName();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Depends on mContext, which only createView assigns.
     */
    private Context getApplicationContext() {
        return mContext.getApplicationContext();
    }

    @Override
    public void onCabinetBannerClick() {

    }

    @Override
    public void onCabinetViewAllClick(BaseRowModel.ItemType itemType) {

    }

    /**
     * Opens the store link of the received details and logs the download only when DexLauncher
     * reports the link was opened.
     */
    @Override
    public void onCabinetStoreClick() {
        DetailInfoResult result = getCabinetModel();
        if (result != null) {
            DetailInfoResult.DetailInfoGameItem item = result.game_detail;
            if (item != null) {
                boolean isStoreOpen = DexLauncher.openStoreLink(getActivity(), item.store_link);
                if (isStoreOpen) {
                    SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.Download);
                }
            }
        }
    }

    @Override
    public void onCabinetPlayClick() {
        Context context = getContext();
        if (context != null && mCabinetModel != null) {
            getDexMainController().getLauncher().startApplication(context, mCabinetModel.getPkgName());
            SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.Open);
        }
    }

    /**
     * Shares text made of a localized title with the app label, up to three hashtags and a store
     * details address built from the package name, through a system chooser.
     */
    @Override
    public void onCabinetShareClick(Context context) {
        if (mCabinetModel != null) {
            String pkgName = mCabinetModel.getPkgName();
            if (!TextUtil.isEmpty(pkgName)) {
                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.Share);
                String appName = PackageUtil.getLabel(getContext(), pkgName);
                String title = context.getString(R.string.DREAM_GH_BODY_CHECK_OUT_PS, appName);
                String tags = buildTags();
                Intent MyIntent = new Intent(android.content.Intent.ACTION_SEND);
                MyIntent.putExtra(Intent.EXTRA_TEXT, title + tags + "\nhttps://play.google.com/store/apps/details?id=" + pkgName);
                MyIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(MyIntent, context.getString(R.string.DREAM_GH_HEADER_SHARE_VIA)));
            }
        }
    }

    /**
     * Joins at most three tag names, e.g. tags a, b, c, d give a newline then "#a, #b, #c";
     * returns an empty string when there is no model, result or tag.
     */
    private String buildTags() {
        StringBuilder tags = new StringBuilder();
        if (mCabinetModel != null) {
            DetailInfoResult result = mCabinetModel.getRequestModel();
            if (result != null) {
                List<DetailInfoResult.DetailInfoGameItem.DetailInfoGameTagItem> tagList = result.game_detail.tags;
                if (!isEmpty(tagList)) {
                    int size = tagList.size();
                    tags.append("\n");
                    if (size > 3) size = 3;
                    for (int i = 0; i < size; i++) {
                        tags.append("#").append(tagList.get(i).tag_name);
                        if (i != size - 1) {
                            tags.append(", ");
                        }
                    }
                }
            }
        }
        return tags.toString();
    }

    /**
     * Repeats the whole populate for the current model object, including the detail request.
     */
    private void onCabinetReloadClick() {
        populateModel(mCabinetModel);
    }

    /**
     * Builds a YouTube search from the received package and game name and starts it in a fresh
     * task, or shows a toast when nothing can handle the intent.
     */
    @Override
    public void onCabinetYoutubeMoreClick() {
        DetailInfoResult cabinetModel = getCabinetModel();
        if (cabinetModel == null) {
            return;
        }
        String query = YouTubeUtil.createSearchQuery(cabinetModel.game_detail.pkg_name, cabinetModel.game_detail.game_name);
        Intent intent = YouTubeUtil.getSearchYoutubeVideoIntent(query);
        if (PackageUtil.canResolve(getContext(), intent)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else {
            DeXUiUtil.showToast(getContext(), R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
            Log.d(TAG, "can not found intent resolver");
        }
    }

    /**
     * Opens the statistics info page with the language parameter in a fresh task, logging only
     * when an activity can resolve the intent, else shows a toast.
     */
    @Override
    public void onCabinetStatisticsInfoClick() {
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, createUri());
        if (PackageUtil.canResolve(context, intent)) {
            SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.GoG);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        DeXUiUtil.showToast(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
        Log.d(TAG, "can not found intent resolver for Galaxy gamer");
    }

    /**
     * Releases the adapter before routing to the tag search results scene.
     */
    @Override
    public void onCabinetTagItemClick(String tag) {
        mListAdapter.release();
        SearchQuery searchQuery = new SearchQuery(SearchQuery.Type.TAG, tag);
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.GameTags, tag);
        getScreenRouter().show(EDexSceneType.CabinetResult, searchQuery);
    }

    private Uri createUri() {
        String uriStr = URI_PREFIX + getLanguage();
        return Uri.parse(uriStr);
    }

    /**
     * Keeps Korean and maps every other language to English, e.g. a default locale of "fr" yields
     * "en"; comparing against Locale-built constants uses the same normalized codes Locale
     * returns.
     */
    private String getLanguage() {
        Locale locale = Locale.getDefault();
        String langCode = locale.getLanguage();
        if (langCode.equals(LANGUAGE_KO)) {
            return langCode;
        }
        return LANGUAGE_EN;
    }


    /**
     * A related game tile opens another cabinet scene for the tapped game's model.
     */
    @Override
    public void onVideoTileClick(CabinetModel cabinetModel) {
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_GAME_DETAILS.RelatedGameDetails, cabinetModel.getPkgName());
        getScreenRouter().show(EDexSceneType.Cabinet, cabinetModel);
    }

    /**
     * While a video is full screen the back press is consumed and broadcast as a BACK_PRESSED
     * local event instead of leaving the scene.
     */
    @Override
    public boolean onBackPressed() {
        if (isVideoOnFullScreen) {
            LocalEventHelper.sendEvent(getApplicationContext(),
                    LocalEventHelper.FilterKey.BACK_PRESSED, LocalEventHelper.EventKey.KEY_BACK_PRESSED);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Only disposes the DB-change helper; view and adapter cleanup happens in releaseView and
     * closeScene.
     */
    public void destroy() {
        Log.i(TAG, "destroy: ------------------------------------ ");
        if (mDbSyncEventHelper != null) {
            mDbSyncEventHelper.dispose(getApplicationContext());
        }
    }

    @Override
    public boolean closeScene() {
        mListAdapter.release();
        return super.closeScene();
    }

    @Override
    public EDexSceneType getScene() {
        return EDexSceneType.Cabinet;
    }

    /**
     * Inflates the layout, releases any previous view and adapter, then builds a new adapter over
     * the shared mGroups with the column bounds and hooks the empty-state observer, header buttons
     * and grid setup.
     */
    @Override
    public View createView(Context context, TransitionData data) {
        View view = inflate(context, R.layout.dex_cabinet_view);
        releaseView();
        mContext = context;
        mCabinetView = (CabinetView) view;
        mHeaderBehavior = new CabinetHeaderBehavior(context);
        mListAdapter = new CabinetListAdapter(mGroups, MIN_COLUMN_COUNT, MAX_COLUMN_COUNT, this, isTablet);
        mListAdapter.registerAdapterDataObserver(mAdapterObserver);
        populateHeaderView();
        populateListView(mCabinetView.getRecyclerView(), context);
        return view;
    }

    /**
     * Detaches scroll listeners, adapter and size listener from the old view, and the listener,
     * data and observer from the old adapter, before createView replaces them.
     */
    private void releaseView() {
        if (mCabinetView != null) {
            mCabinetView.getRecyclerView().clearOnScrollListeners();
            mCabinetView.getRecyclerView().setAdapter(null);
            mCabinetView.setOnSizeChangeListener(null);
        }
        if (mListAdapter != null) {
            mListAdapter.setCabinetListEventListener(null);
            mListAdapter.release();
            mListAdapter.unregisterAdapterDataObserver(mAdapterObserver);
        }
        if (mHeaderBehavior != null) {
            mHeaderBehavior.setContext(null);
        }
    }

    /**
     * Expires the game details bubble, binds a supplied view and applies the current mode, and
     * repopulates only for a CabinetModel argument, skipping it when the same game is shown with
     * its video full screen.
     */
    @Override
    public void updateView(View view, EDexSceneType.EDexSide side, Object arg, TransitionData transitionData, boolean isBackwardQueued, EDexSceneType lastScene) {
        Log.d(TAG, "updateView");
        TabletBubbleHelper.getInstance().expire(getApplicationContext(), BubbleController.BubbleEventKey.KEY_BUBBLE_GAME_DETAILS);
        if (view != null) {
            bindView((CabinetView) view);
            updateMode();
        }
        if (arg instanceof CabinetModel) {
            CabinetModel model = (CabinetModel) arg;
            boolean isSameModel = isSameModel(model);
            if (isSameModel && isVideoOnFullScreen) {
                Log.d(TAG, "updateView: " + isVideoOnFullScreen);
                return;
            }
            populateModel(model);
        }
    }

    /**
     * Passes the launcher mode and the one-part flag to the grid view.
     */
    private void updateMode() {
        if (mCabinetView != null) {
            mCabinetView.getRecyclerView().updateMode(getDexMainController().getLauncherMode(), getDexMainController().isShowOnePart());
        }
    }

}
