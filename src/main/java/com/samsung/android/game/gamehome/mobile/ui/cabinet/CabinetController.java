/*
 * Runs the game-detail scene inside a Navigator. The constructor registers the scene's navigation
 * policies, and createView inflates and wires the view. On arrival from one of four scenes,
 * beforeNavigation copies the CabinetNavigationData into fields and rebuilds the adapter from that
 * local data. It then fetches detail info on a background thread. Each result is posted back
 * through mHandler and applied only if the package it was requested for is still the current one.
 * Scene show and hide register and unregister a package receiver and resume or pause the adapter's
 * main player.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.animation.navigation.BaseController;
import com.samsung.android.game.animation.navigation.Navigator;
import com.samsung.android.game.animation.navigation.stack.INavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigationData;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult;
import com.samsung.android.game.gamehome.common.network.model.companygames.response.CompanyGamesResult;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.detail.DetailAdapter;
import com.samsung.android.game.gamehome.detail.DetailBaseInfo;
import com.samsung.android.game.gamehome.detail.GradientBackgroundUtil;
import com.samsung.android.game.gamehome.detail.RelatedGamesItemDecoration;
import com.samsung.android.game.gamehome.detail.VideoCommonUtil;
import com.samsung.android.game.gamehome.mobile.ui.discoverycategory.DiscoveryCategoryNavigationData;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's open-click listener and the toolbar's menu listener, wired through
 * setCabinetClickListener(this) and setOnMenuItemClickListener(this).
 */
public class CabinetController extends BaseController<CabinetView> implements IOpenCabinetClickListener,
        Toolbar.OnMenuItemClickListener {

    private static final int CONTINUOUS_REQUEST_CODE = 1124;

    /**
     * Built in the constructor, so it is bound to the looper of the thread that created the
     * controller; detail-info callbacks post through it before touching any view.
     */
    private Handler mHandler;
    private Navigator mNavigator;

    private DetailAdapter mDetailAdapter;
    private KSRecyclerView mDetailRecyclerView;
    private TextView mToolbarTitle;
    private ImageView mToolbarBackground;
    private ProgressBar mProgressBar;
    private LinearLayout mNoDataLayout;

    /**
     * mVideoGameItem, mGroupItem, mPackageName and mGameName are overwritten by handleExtra on
     * each navigation into the scene. The request callbacks compare against mPackageName to drop
     * stale replies.
     */
    private VideoGameItem mVideoGameItem;
    private GroupItem mGroupItem;
    private String mPackageName;
    private String mGameName;

    /**
     * List of tag names of the game
     */
    private List<String> mTagList;

    /**
     * Reset to false in initLayout. Set true when the detail reply marks a non-store app or when
     * the request fails. invalidateOptionsMenu hides the share item while it is true.
     */
    private boolean isNotPlayStoreGame = false;
    /**
     * Set by the home menu item just before onBackPressed, so the back log can tell up-navigation
     * from the back key.
     */
    private boolean isClickedNavigationUp = false;

    /**
     * Registering the policies here puts them in place before createView or any navigation runs.
     */
    public CabinetController(@NonNull Navigator navi) {
        mNavigator = navi;
        mHandler = new Handler();
        initNavigationPolicy();
    }

    /**
     * Return the scene type
     */
    @Override
    public int getType() {
        return R.id.cabinet_scene;
    }

    /**
     * mDetailItemType chooses which source initBackground and updateRecyclerView read.
     * mDetailBaseInfo is only filled for BASIC items. If handleExtra finds no source and an empty
     * package name, both keep their values from the previous navigation, or null on first use.
     */
    private DetailBaseInfo mDetailBaseInfo;
    private DetailItemType mDetailItemType;

    /**
     * Create DetailView
     */
    @Override
    public CabinetView createView(Context context, INavigationData data) {
        // createView must run before beforeNavigation, because initLayout reads the progress bar,
        // toolbar views and recycler view that these three init calls store.
        CabinetView view = (CabinetView) LayoutInflater.from(context).inflate(R.layout.cabinet_scene, null);
        initView(view);
        initToolbar(view);
        initRecyclerView(view, context);
        return view;
    }

    /**
     * Registers a fresh DefaultCabinetNavigationPolicy for three transitions: discovery to
     * cabinet, cabinet to cabinet (used by onCabinetOpenClick), and cabinet to discovery category.
     * The braces scope each local policy variable.
     */
    private void initNavigationPolicy() {
        {
            DefaultCabinetNavigationPolicy policy = new DefaultCabinetNavigationPolicy();
            mNavigator.setNavigationPolicy(R.id.discovery_scene, R.id.cabinet_scene, policy);
        }
        {
            DefaultCabinetNavigationPolicy policy = new DefaultCabinetNavigationPolicy();
            mNavigator.setNavigationPolicy(R.id.cabinet_scene, R.id.cabinet_scene, policy);
        }
        {
            DefaultCabinetNavigationPolicy policy = new DefaultCabinetNavigationPolicy();
            mNavigator.setNavigationPolicy(R.id.cabinet_scene, R.id.discovery_category_scene, policy);
        }
    }

    public void initView(CabinetView view) {
        mProgressBar = view.getProgressView();
        mNoDataLayout = view.getNoDataView();
    }

    @Override
    public void beforeNavigation(int fromScene, INavigationData data) {
        super.beforeNavigation(fromScene, data);

        // A null or non-CabinetNavigationData payload returns early, leaving the previous content
        // on screen.
        Object obj = data.getData();
        if (obj == null || !(obj instanceof CabinetNavigationData)) {
            return;
        }

        LogUtil.d("beforeNavigation: data = " + ((CabinetNavigationData) obj).getPackageName(),
                new IllegalAccessError());
        // Only arrivals from these four scenes load content; any other source scene falls through
        // to default and does nothing.
        switch (fromScene) {
            case R.id.discovery_scene:
            case R.id.cabinet_scene:
            case R.id.game_scene:
            case R.id.discovery_category_scene: {
                // The order is needed: handleExtra sets the fields, then initLayout resets the UI
                // and feeds the adapter the local data synchronously. Only after that does the
                // network request start. The request reads mPackageName and mGroupItem, so it must
                // follow handleExtra.
                handleExtra((CabinetNavigationData) obj);
                initLayout(getView());
                // AsyncTask.execute runs the Runnable on AsyncTask's default serial executor, off
                // the main thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        requestDetailInfo(getView().getContext());
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSceneShowed(int fromScene) {
        super.onSceneShowed(fromScene);

        // The receiver is registered on every show and unregistered in onSceneHidden. Shows and
        // hides must therefore alternate, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        Context context = mNavigator.getContext();
        UserHistory.setTimeStamp(context, UserHistoryKey.KEY_DISCOVERY_DETAIL_LAST_USETIME);
        context.registerReceiver(packageIntentReceiver, packageIntentFilter);
        BigData.sendFBLog(FirebaseKey.GameDetails.PageOpen);

        // The adapter is null before the first navigation, after release, and after a failure with
        // error code "402".
        if (mDetailAdapter != null) {
            mDetailAdapter.restoreMainPlayer();
        }

    }

    @Override
    public void onSceneHidden(int toScene) {
        super.onSceneHidden(toScene);

        mNavigator.getContext().unregisterReceiver(packageIntentReceiver);
        if (mDetailAdapter != null) {
            mDetailAdapter.pauseMainPlayer();
        }
    }

    @Override
    public void release() {
        super.release();

        // Clearing the reference makes the next updateRecyclerView build a new adapter.
        if (mDetailAdapter != null) {
            mDetailAdapter.release();
            mDetailAdapter = null;
        }
    }

    /**
     * Handle data received when navigating to Detail.
     */
    private void handleExtra(CabinetNavigationData obj) {
        // Picks the data source by precedence: video item, then search item, autocomplete item,
        // company item, and finally the bare package name. For example, data carrying both a
        // search item and a company item is treated as the search item. Group item and tag list
        // are always overwritten, even with null.
        mVideoGameItem = obj.getVideoGameItem();
        mGroupItem = obj.getGroupItem();
        SearchResult.SearchGameItem searchGameItem = obj.getSearchGameItem();
        AutoCompleteResult.AutoCompleteItem autoCompleteItem = obj.getAutoCompleteItem();
        CompanyGamesResult.CompanyGameItem companyGameItem = obj.getCompanyGameItem();
        mTagList = obj.getTagList();

        if (mVideoGameItem != null) {
            mPackageName = mVideoGameItem.getPackageName();
            mGameName = mVideoGameItem.getGameName();
            mDetailItemType = DetailItemType.VIDEO;
        } else if (searchGameItem != null) {
            mDetailBaseInfo = new DetailBaseInfo(searchGameItem.pkg_name,
                    searchGameItem.game_name, searchGameItem.icon_image, searchGameItem.company, searchGameItem.is_free);
            mPackageName = mDetailBaseInfo.getPackageName();
            mGameName = mDetailBaseInfo.getGameName();
            mDetailItemType = DetailItemType.BASIC;
        } else if (autoCompleteItem != null) {
            // Autocomplete items supply no free flag, so an empty string is passed in its place.
            mDetailBaseInfo = new DetailBaseInfo(autoCompleteItem.pkg_name, autoCompleteItem.game_name,
                    autoCompleteItem.icon_image, autoCompleteItem.company, "");
            mPackageName = mDetailBaseInfo.getPackageName();
            mGameName = mDetailBaseInfo.getGameName();
            mDetailItemType = DetailItemType.BASIC;
        } else if (companyGameItem != null) {
            mDetailBaseInfo = new DetailBaseInfo(companyGameItem.pkg_name, companyGameItem.game_name,
                    companyGameItem.icon_image, companyGameItem.company, companyGameItem.is_free);
            mPackageName = mDetailBaseInfo.getPackageName();
            mGameName = mDetailBaseInfo.getGameName();
            mDetailItemType = DetailItemType.BASIC;
        } else {
            // The installed app's label becomes the title. If the package name is empty, mGameName
            // and mDetailItemType keep their previous values.
            mPackageName = obj.getPackageName();
            if (!TextUtil.isEmpty(mPackageName)) {
                mGameName = PackageUtil.getLabel(mNavigator.getContext(), mPackageName);
                mDetailItemType = DetailItemType.PACKAGE_NAME;
            }
        }
        if (mPackageName == null) {
            return;
        }
    }

    /**
     * Initialize layout
     */
    private void initLayout(CabinetView view) {
        // Puts the screen in its loading state (progress shown, no-data hidden, share item visible
        // again) before each new request.
        mNoDataLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        isNotPlayStoreGame = false;
        invalidateOptionsMenu();
        // Only non-video entries have the progress bar's top margin set to 0; video entries leave
        // the margin as it is.
        if (mVideoGameItem == null) {
            ((CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams()).topMargin = 0;
        }

        initBackground(view);

        Context context = view.getContext();
        updateRecyclerView(context);
    }

    /**
     * Initialize the background view
     */
    private void initBackground(CabinetView view) {
        // Title and toolbar background start fully transparent because the scroll listener fades
        // them in as the list scrolls. Color 0 is fully transparent ARGB.
        mToolbarTitle.setAlpha(0.0f);
        mToolbarBackground.setAlpha(0.0f);
        mDetailRecyclerView.setBackgroundColor(0);

        View backgroundView = view.getSceneView();
        // A VIDEO entry takes its gradient from the video item's icon URL and a BASIC entry from
        // DetailBaseInfo. PACKAGE_NAME uses the installed package. A null type also takes the
        // first branch, with a null URL.
        if (mDetailItemType != DetailItemType.PACKAGE_NAME) {
            String imgUrl = null;
            if (mDetailItemType == DetailItemType.VIDEO) {
                imgUrl = mVideoGameItem.getIconUrl();
            } else if (mDetailItemType == DetailItemType.BASIC) {
                imgUrl = mDetailBaseInfo.getIconImageUrl();
            }
            GradientBackgroundUtil.setGradientBackground(backgroundView, imgUrl);
        } else {
            GradientBackgroundUtil.setGradientBackgroundInstalled(backgroundView, mPackageName);
        }
    }

    /**
     * Initialize toolbar
     */
    private void initToolbar(CabinetView view) {
        Toolbar toolbar = view.getToolbarView();
        mToolbarTitle = view.getToolbarTitleView();
        mToolbarBackground = view.getToolbarBackgroundView();

        if (toolbar != null) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(view.getContext(), R.drawable.detail_navigation_icon));
            toolbar.inflateMenu(R.menu.menu_detail);

            // The toolbar's navigation icon logs NavigateUp and navigates back directly; it does
            // not go through onBackPressed.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigData.sendFBLog(FirebaseKey.GameDetails.NavigateUp);
                    mNavigator.navigateBack();
                }
            });
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    /**
     * Hide the share menu item for games not on the Play Store, and show it otherwise
     */
    private void invalidateOptionsMenu() {
        Toolbar toolbar = getView().getToolbarView();
        if (toolbar != null) {
            // Needs the view from createView and a menu_share item in menu_detail.
            toolbar.getMenu().findItem(R.id.menu_share).setVisible(!isNotPlayStoreGame);
        }
    }

    /**
     * Initialize detail RecyclerView
     */
    private void initRecyclerView(CabinetView view, Context context) {
        mDetailRecyclerView = view.getRecyclerViewView();

        mDetailRecyclerView.setFastScrollerEnabled(false);
        // The cast requires createView to receive an Activity context; any other Context throws
        // ClassCastException.
        mDetailRecyclerView.setAttachedActivity((Activity) context);

        boolean isVideoSupport = SettingData.isVideoContentSupported(context);
        // Starts with 2 columns when video is supported, otherwise 4. updateRecyclerView resets
        // this to 2 on each navigation, and onSuccessRequestDetailInfo switches to 4 when no video
        // will be shown.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(isVideoSupport ? 2 : 4,
                StaggeredGridLayoutManager.VERTICAL);
        mDetailRecyclerView.setLayoutManager(layoutManager);

        // Disable view caching
        mDetailRecyclerView.setItemViewCacheSize(0);

        RelatedGamesItemDecoration decoration = new RelatedGamesItemDecoration(context);
        mDetailRecyclerView.addItemDecoration(decoration);

        // Disable change animations
        ((SimpleItemAnimator) mDetailRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mDetailRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The fade only applies while item 0 is first visible in the first span. Alpha is
                // the offset divided by 380, so a 190 px offset gives 0.5. Once item 0 scrolls
                // away, the alpha stays at its last value.
                int firstPositionArr[] = layoutManager.findFirstVisibleItemPositions(null);
                if (firstPositionArr[0] == 0) {
                    float alpha = recyclerView.computeVerticalScrollOffset() / 380f;
                    mToolbarTitle.setAlpha(alpha);
                    mToolbarBackground.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * Update RecyclerView Adapter
     */
    private void updateRecyclerView(Context context) {
        // The adapter is built once, with the installed state of the package current at that time.
        // Later navigations reuse it, clearing it and feeding it new data.
        if (mDetailAdapter == null) {
            mDetailAdapter = new DetailAdapter(context, mDetailRecyclerView, mVideoGameItem, mGroupItem,
                    PackageUtil.isAppInstalled(context, mPackageName));
            mDetailRecyclerView.setAdapter(mDetailAdapter);
        }

        ((StaggeredGridLayoutManager) mDetailRecyclerView.getLayoutManager()).setSpanCount(2);
        mDetailAdapter.clear();
        // Sends each type's source to the matching setNewData overload.
        switch (mDetailItemType) {
            case VIDEO:
                mDetailAdapter.setNewData(mVideoGameItem, mGroupItem);
                break;
            case BASIC:
                mDetailAdapter.setNewData(mDetailBaseInfo);
                break;
            case PACKAGE_NAME:
                mDetailAdapter.setNewData(mPackageName);
                break;
        }
        mDetailAdapter.notifyDataSetChanged();
        mDetailRecyclerView.scrollToPosition(0);

        mDetailAdapter.setCabinetClickListener(this);
    }

    private void requestDetailInfo(final Context context) {
        LogUtil.d("requestDetailInfo: mGroupItem= " + mGroupItem);
        // Captures the package this request is for. If the user opens game B before game A's reply
        // arrives, A's package no longer equals mPackageName and the reply is ignored.
        // TextUtils.equals also treats two nulls as equal.
        final String packageName = mPackageName;
        CommonDataInterface.getGamesDetailInfo(context, mGroupItem == null ? null : mGroupItem.id,
                mPackageName, new CommonDataCallback<DetailInfoResult>() {
                    @Override
                    public void onSuccess(final DetailInfoResult result) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals(packageName, mPackageName)) {
                                    onSuccessRequestDetailInfo(result, context);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final CommonDataError error) {
                        // Calls the base callback's onFail first, then posts the UI handling to
                        // mHandler.
                        super.onFail(error);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals(packageName, mPackageName)) {
                                    onFailRequestDetailInfo(error, context);
                                }
                            }
                        });
                    }
                });
    }

    private void onSuccessRequestDetailInfo(DetailInfoResult result, Context context) {
        // Hides the progress bar. A reply that marks the game as non-store disables sharing.
        mProgressBar.setVisibility(View.GONE);
        LogUtil.d("requestDetailInfo() " + (result.game_detail == null ? null : result.game_detail.getPackageName()));
        if (result.game_detail != null && !result.game_detail.isPlaySotreApp()) {
            LogUtil.i(mPackageName + "is not play store game " + result.game_detail.getStoreLink());
            isNotPlayStoreGame = true;
            invalidateOptionsMenu();
        }
        // update detail title
        if (result.game_detail != null && !TextUtils.isEmpty(result.game_detail.getGameName())) {
            mGameName = result.game_detail.getGameName();
            mToolbarTitle.setText(mGameName);
            // Moves the detail tags that match the navigation's tags to the front, in navigation
            // order, then rebuilds mTagList from all detail tags. For example, mTagList [Puzzle,
            // RPG] and tags [Action, RPG, Puzzle] give [Puzzle, RPG, Action]. Only the first tag
            // with each name is moved, and this runs only when the reply has a non-empty game
            // name.
            List<DetailInfoResult.DetailInfoGameItem.DetailInfoGameTagItem> removeTagItemList = new ArrayList<>();
            if (mTagList != null && mTagList.size() > 0) {
                for (String tagName : mTagList) {
                    for (int i = 0; i < result.game_detail.tags.size(); i++) {
                        if (result.game_detail.tags.get(i).tag_name.equals(tagName)) {
                            removeTagItemList.add(result.game_detail.tags.get(i));
                            break;
                        }
                    }
                }
                result.game_detail.tags.removeAll(removeTagItemList);
                result.game_detail.tags.addAll(0, removeTagItemList);
            }
            mTagList = new ArrayList<>();
            for (DetailInfoResult.DetailInfoGameItem.DetailInfoGameTagItem item : result.game_detail.tags) {
                mTagList.add(item.tag_name);
            }
        }

        // Video is shown only if the setting allows it and the detail yields a non-empty video
        // URL. Otherwise the grid widens to 4 columns.
        boolean isVideoSupport = SettingData.isVideoContentSupported(context);
        final String videoUrl = VideoCommonUtil.getVideoUrl(result.game_detail);
        if (TextUtils.isEmpty(videoUrl))
            isVideoSupport = false;

        if (!isVideoSupport) {
            ((StaggeredGridLayoutManager) mDetailRecyclerView.getLayoutManager()).setSpanCount(4);
        }

        mDetailAdapter.setDetailData(result, isVideoSupport);
    }

    private void onFailRequestDetailInfo(CommonDataError error, Context context) {
        LogUtil.e("requestDetailInfo() " + mPackageName + " : " + error.getErrorType() + "/" + error.getErrorCode());
        mProgressBar.setVisibility(View.GONE);
        isNotPlayStoreGame = true;
        invalidateOptionsMenu();

        // A video entry keeps its locally supplied content on failure, so only the progress bar
        // and share item change.
        if (mVideoGameItem != null)
            return;

        // Error code "402" drops the adapter reference and shows the no-data layout. Every other
        // error shows a connection toast and leaves the list as it is.
        if ("402".equals(error.getErrorCode())) {
            mDetailAdapter = null;
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(context, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Toolbar menu click listener
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The home item sets the flag that makes onBackPressed log NavigateUp rather than
        // BackButton.
        switch (item.getItemId()) {
            case android.R.id.home:
                isClickedNavigationUp = true;
                onBackPressed();
                return true;
            // Builds the share text: the "check out" string with the game name, then up to three
            // tags as "#Puzzle, #RPG, #Action" on a new line, then the Play Store details link for
            // the package. A tag list of four or more still yields three tags.
            case R.id.menu_share:
                if (!mPackageName.isEmpty()) {
                    Context context = getView().getContext();
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(context.getString(R.string.DREAM_GH_BODY_CHECK_OUT_PS, mGameName));
                    if (mTagList != null && mTagList.size() > 0) {
                        int count = mTagList.size();
                        if (count > 0) {
                            textBuilder.append("\n");
                            if (count > 3) count = 3;
                        }

                        for (int i = 0; i < count; i++) {
                            textBuilder.append("#").append(mTagList.get(i));
                            if (i != count - 1) {
                                textBuilder.append(", ");
                            }
                        }
                    }
                    textBuilder.append("\nhttps://play.google.com/store/apps/details?id=")
                            .append(mPackageName);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, textBuilder.toString());
                    share.setType("text/plain");
                    context.startActivity(Intent.createChooser(share, context.getString(R.string.DREAM_GH_HEADER_SHARE_VIA)));
                    BigData.sendFBLog(FirebaseKey.GameDetails.Share);
                }
                return true;
        }
        return false;
    }


    /**
     * Handle back key press
     */
    @Override
    public boolean onBackPressed() {
        // Logs which control triggered the back action before delegating to the base class.
        if (isClickedNavigationUp) {
            BigData.sendFBLog(FirebaseKey.GameDetails.NavigateUp);
        } else {
            BigData.sendFBLog(FirebaseKey.GameDetails.BackButton);
        }
        return super.onBackPressed();
    }

    /**
     * Get notification of package change
     */
    private final IntentFilter packageIntentFilter = PackageIntentReceiver.createIntentFilter();
    /**
     * Any install or removal of the current package refreshes adapter item 0 with the payload
     * "add". The filter is built once, when the controller is constructed.
     */
    private final PackageIntentReceiver packageIntentReceiver = new PackageIntentReceiver() {

        @Override
        public void onAdded(String packageName) {
            if (packageName.equals(mPackageName) && mDetailAdapter != null) {
                mDetailAdapter.notifyItemChanged(0, "add");
            }
        }

        @Override
        public void onRemoved(String packageName) {
            if (packageName.equals(mPackageName) && mDetailAdapter != null) {
                mDetailAdapter.notifyItemChanged(0, "add");
            }
        }
    };

    @Override
    public void onCabinetOpenClick(@NonNull CabinetNavigationData data) {
        // Pushes another cabinet scene, which goes through the cabinet-to-cabinet policy and
        // beforeNavigation again.
        mNavigator.navigate(new NavigationData(R.id.cabinet_scene, data));
    }

    @Override
    public void onCategoryOpenClick(@NonNull DiscoveryCategoryNavigationData data) {
        mNavigator.navigate(new NavigationData(R.id.discovery_category_scene, data));
    }

    @Override
    public void onBack() {
        mNavigator.navigateBack();
    }

    /**
     * VIDEO comes from a VideoGameItem, BASIC from a search, autocomplete or company item wrapped
     * in DetailBaseInfo, and PACKAGE_NAME from a bare package name.
     */
    private enum DetailItemType {
        VIDEO,
        BASIC,
        PACKAGE_NAME,
    }
}
