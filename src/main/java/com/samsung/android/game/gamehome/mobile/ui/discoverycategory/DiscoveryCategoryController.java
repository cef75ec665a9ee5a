/*
 * Drives the category list scene, which is reached from the discovery or cabinet scenes with a
 * DiscoveryCategoryNavigationData naming its source. beforeNavigation reads that data in
 * handleExtra to pick a title, and for themes and pre-registration lists it fetches the title and
 * description from the server. It then fills the header in initLayout and builds the game list in
 * initGameList. createView inflates the layout, shifts the header below the status bar, fades the
 * toolbar against the large title as the app bar collapses, and attaches a scroll listener. That
 * listener tracks which video items are fully on screen and sends stop commands as they leave view
 * or when a fast fling starts.
 */
package com.samsung.android.game.gamehome.mobile.ui.discoverycategory;

import android.app.ActionBar;
import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.samsung.android.game.animation.navigation.BaseController;
import com.samsung.android.game.animation.navigation.Navigator;
import com.samsung.android.game.animation.navigation.stack.INavigationData;
import com.samsung.android.game.animation.navigation.stack.NavigationData;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;
import com.samsung.android.game.gamehome.common.network.model.getpreregistrationlist.response.GetPreRegistrationListResult;
import com.samsung.android.game.gamehome.common.network.model.group.response.GroupResult;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.main.discovery.GameListCreator;
import com.samsung.android.game.gamehome.main.discovery.Item;
import com.samsung.android.game.gamehome.main.discovery.ItemHelper;
import com.samsung.android.game.gamehome.mobile.ui.cabinet.CabinetNavigationData;
import com.samsung.android.game.gamehome.mobile.ui.cabinet.IOpenCabinetClickListener;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;

import java.util.TreeSet;

/**
 * Also receives cabinet and category clicks from the list, because it passes itself to
 * GameListCreator.
 */
public class DiscoveryCategoryController extends BaseController<DiscoveryCategoryView> implements IOpenCabinetClickListener {

    /**
     * EXTRA_BY and the FROM_ values name the entry point; handleExtra switches on the FROM_ value
     * returned by getByTarget().
     */
    public static final String EXTRA_BY = "by";

    public static final String FROM_THEME = "theme";
    public static final String FROM_TAG = "tag";
    public static final String FROM_PRE_REGISTRATION = "preRegistration";
    public static final String FROM_RELATED_GAMES = "relatedGames";

    public static final String EXTRA_GROUP_ITEM = "groupItem";
    public static final String EXTRA_THEME_ITEM = "themID";
    public static final String EXTRA_TAG_ITEM = "tags";
    public static final String EXTRA_GAME_TITLE = "gameTitle";
    public static final String EXTRA_PACKAGE_NAME = "packageName";

    /**
     * Passed with a start of 0 to getGroupsAllGames, so a theme fetch requests 50 entries.
     */
    public static final int PAGE_SIZE = 50;

    private String mTitle;
    private String mDescription;

    /**
     * A scroll state outside RecyclerView's own states; onScrollStateChanged treats it as a
     * request to forget all tracked videos and re-evaluate the visible items.
     */
    private static final int SCROLL_STATE_RESUME = 100;

    private KSRecyclerView mRecyclerView;

    /**
     * Added to the toolbar bottom in initAppBar to form mLeftScrollAmountThreshold.
     */
    private float TRIGGER_SCROLL_AMOUNT;
    /**
     * The remaining app bar height below which the toolbar is shown fully opaque.
     * mValidScrollAmount is the scroll distance over which the fade runs. Both are measured once
     * by initAppBar.
     */
    private float mLeftScrollAmountThreshold;
    private float mValidScrollAmount;
    private float mToolbarViewBottom;
    private float mAppBarLayoutHeight;

    private String mByTarget;

    private GroupItem mGroupItem;
    private String mThemeID;
    private String mTagName;
    private String mPackageName;

    /**
     * Adapter positions of video items currently fully visible (playing) and of items already sent
     * a stop command (stopping), so each stop is sent only once per exit.
     */
    private TreeSet<Integer> mPlayingVideos = new TreeSet<>();
    private TreeSet<Integer> mStoppingVideos = new TreeSet<>();

    private ViewAdapter<Item> mViewAdapter;

    /**
     * Set by the first app bar offset callback, after which the measured heights are reused rather
     * than re-read.
     */
    private boolean mIsInitialized = false;

    private Interpolator mAlphaInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Runs video autoplay bookkeeping on every scroll step and state change; it reads
     * mViewAdapter, so the list must be created before scrolling reaches it.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // A per-event dy above 52 px counts as a fast fling. Fast mode ends 100 ms after the last
        // slower event unless a fast event cancels the reset.
        private static final long FAST_SCROLL_ENTER_VALUE = 52;
        private static final long FAST_SCROLL_REMOVE_DURATION = 100;

        // Head and tail of the completely visible range at the last evaluation; -1 forces the next
        // call to re-evaluate.
        private int mPrevHead = -1;
        private int mPrevTail = -1;

        private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
        private boolean mScrollStateChangedOnceChecked = false;
        private boolean isFastUserScroll = false;

        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                isFastUserScroll = false;
            }
        };

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Steps after this compare against the stored state, so a later onScrolled call also
            // sees the latest state.
            mScrollState = newState;

            // The usage timestamp is written only on the first drag seen by this listener
            // instance.
            if (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING && !mScrollStateChangedOnceChecked) {
                mScrollStateChangedOnceChecked = true;
                UserHistoryKey key = UserHistoryKey.KEY_DISCOVERY_LAST_USETIME;
                UserHistory.setTimeStamp(recyclerView.getContext(), key);
            }

            if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // On settling, re-evaluate with dy 0 so visibility is recomputed without entering
                // fast mode.
                processVideoPlay(recyclerView, 0, 0);
            }

            // Clearing the sets and prev range forces processVideoPlay past its unchanged-range
            // check and rebuilds tracking from scratch.
            if (mScrollState == SCROLL_STATE_RESUME) {
                mPlayingVideos.clear();
                mStoppingVideos.clear();
                mPrevHead = -1;
                mPrevTail = -1;
                processVideoPlay(recyclerView, 0, 0);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            processVideoPlay(recyclerView, dx, dy);
        }

        // Computes the visible range and updates the video sets. Only stop commands are sent here;
        // fully visible video items are recorded in mPlayingVideos without a command.
        private void processVideoPlay(RecyclerView recyclerView, int dx, int dy) {
            Context context = recyclerView.getContext();

            LinearLayoutManager layoutManager = null;

            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            int head = layoutManager.findFirstCompletelyVisibleItemPosition();
            int tail = layoutManager.findLastCompletelyVisibleItemPosition();

            // Any -1 (no position, e.g. an empty list or no fully visible row) stops processing.
            if (first < 0 || last < 0 || head < 0 || tail < 0) {
                return;
            }

            // Skips work when the fully visible range is the same as last time, e.g. for small
            // scrolls within one row.
            if (mPrevHead == head && mPrevTail == tail)
                return;

            // Example: dy 80 with fast mode off stops every tracked playing item and returns. A
            // following dy 10 schedules the flag reset in 100 ms, and a dy 60 before then cancels
            // it. A dy of exactly 52 matches none of the branches.
            if (!isFastUserScroll && Math.abs(dy) > FAST_SCROLL_ENTER_VALUE) {
                // 빠른 스크롤 진입 때 현재 재생중인 아이템만 있는 경우 정지 전환하고 클리어

                for (Integer i : mPlayingVideos) {

                    // Positions come from earlier evaluations, so this assumes the adapter data
                    // has not shifted since.
                    Item item = mViewAdapter.getData(i);
                    mViewAdapter.changeData(i, item, ItemHelper.getVideoStopCommand());

                }

                mPlayingVideos.clear();
                mStoppingVideos.clear();
                // Resetting prev head and tail makes the first slow event after the fling
                // re-evaluate even if the range matches.
                mPrevTail = -1;
                mPrevHead = -1;
                isFastUserScroll = true;
                return;

            } else if (isFastUserScroll && Math.abs(dy) < FAST_SCROLL_ENTER_VALUE) {
                // 일정시간 이후 빠른 스크롤 검출. 멈춘 상태 아니므로 특정 시간 내에 다시 이벤트 접수되면 빠른 스크롤 아님.
                HandlerUtil.postDelayed(mRunnable, FAST_SCROLL_REMOVE_DURATION);
            } else if (isFastUserScroll && Math.abs(dy) > FAST_SCROLL_ENTER_VALUE) {
                // 빠른 스크롤은 계속된다.
                HandlerUtil.removeCallback(mRunnable);
            }

            // 평시 스크롤은 AutoPlay 적용.
            if (!isFastUserScroll) {
                // Walks every partially or fully visible position, not just the fully visible
                // range.
                for (int i = first; i <= last; i++) {
                    Item item = mViewAdapter.getData(i);

                    if (item == null)
                        continue;

                    // Only the two video item types take part in autoplay.
                    if (!item.isGameDetailsVideoItem() && !item.isGameDetailsVerticalVideoItem())
                        continue;

                    // Example: first 3, last 7, head 4, tail 6 marks 4 to 6 as fully visible and 3
                    // and 7 as partial.
                    boolean completelyVisible = (i >= head && i <= tail);

                    if (completelyVisible) {
                        // An item coming back into full view leaves the stopping set, so it can be
                        // stopped again when it next leaves.
                        if (mStoppingVideos.contains(i)) {
                            mStoppingVideos.remove(i);
                        }
                        if (!mPlayingVideos.contains(i)) {
                            mPlayingVideos.add(i);
                        }
                    } else {
                        if (mPlayingVideos.contains(i)) {
                            mPlayingVideos.remove(i);
                        }

                        // The stopping set keeps a half-visible item from getting a stop command
                        // on every scroll step.
                        if (!mStoppingVideos.contains(i)) {
                            mViewAdapter.changeData(i, item, ItemHelper.getVideoStopCommand());
                            mStoppingVideos.add(i);
                        }
                    }
                }
                // Recorded only in normal mode; during fast mode the prev range stays -1.
                mPrevHead = head;
                mPrevTail = tail;
            }
        }

    };

    private Navigator mNavigator;

    /**
     * Registers the transition policy at construction, so it applies from the first navigation
     * into this scene.
     */
    public DiscoveryCategoryController(@NonNull Navigator navigator) {
        mNavigator = navigator;
        initNavigationPolicy();
    }

    @Override
    public int getType() {
        return R.id.discovery_category_scene;
    }

    @Override
    public DiscoveryCategoryView createView(Context context, INavigationData navigationData) {
        // Inflated without a parent. mRecyclerView must be cached before init, which calls
        // setHasFixedSize on it.
        DiscoveryCategoryView view = (DiscoveryCategoryView) LayoutInflater.from(context).inflate(R.layout.discovery_category_scene, null);
        mRecyclerView = view.getRecyclerView();

        init(view);

        return view;
    }

    /**
     * Only entries from the discovery or cabinet scene that carry data rebuild the scene.
     * handleExtra sets the fields that initLayout reads, and initGameList then creates the
     * adapter.
     */
    @Override
    public void beforeNavigation(int from, INavigationData navigationData) {
        super.beforeNavigation(from, navigationData);

        Object data = navigationData.getData();

        switch (from) {
            case R.id.discovery_scene:
            case R.id.cabinet_scene: {
                if (data != null) {
                    // The payload must be a DiscoveryCategoryNavigationData, or this cast throws.
                    handleExtra((DiscoveryCategoryNavigationData) data);
                    initLayout();
                    initGameList();
                }
            }
            break;
        }
    }

    /**
     * Sets the title synchronously for related games and tags. For themes and pre-registration
     * lists the title arrives later from a request callback, which updates the header itself.
     */
    private void handleExtra(DiscoveryCategoryNavigationData data) {
        mByTarget = data.getByTarget();

        if (mByTarget != null) {
            switch (mByTarget) {
                case FROM_RELATED_GAMES: {
                    mPackageName = data.getPackageName();
                    if (mPackageName != null) {
                        // The header is formatted with the source game's title and is only set
                        // when a package name is present.
                        mTitle = getView().getContext().getResources().getString(R.string.DREAM_GH_HEADER_GAMES_SIMILAR_TO_PS, data.getTitle());
                    }
                }
                break;
                case FROM_THEME: {
                    mGroupItem = data.getGroupItem();
                    // Without a GroupItem, one is built from the bare theme ID so mGroupItem is
                    // never left null for themes.
                    if (mGroupItem != null) {
                        mThemeID = mGroupItem.getId();
                    } else {
                        mThemeID = data.getThemeID();
                        mGroupItem = new GroupItem();
                        mGroupItem.id = mThemeID;
                    }

                    // Requests the theme's group with 0 and PAGE_SIZE; only the returned title and
                    // description are used here.
                    CommonDataInterface.getGroupsAllGames(getView().getContext(), 0, PAGE_SIZE, mThemeID, new CommonDataCallback<GroupResult>() {
                        @Override
                        public void onSuccess(GroupResult groupResult) {
                            mTitle = groupResult.group_title;
                            mDescription = groupResult.group_description;

                            // The view update is posted through HandlerUtil rather than made
                            // directly from the callback.
                            HandlerUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    getView().getTitleView().setText(mTitle);
                                    getView().getToolbarTitle().setText(mTitle);
                                    getView().getDescriptionView().setVisibility(View.VISIBLE);
                                    getView().getDescriptionView().setText(mDescription);
                                }
                            });

                        }

                        @Override
                        public void onFail(CommonDataError error) {
                            super.onFail(error);
                            //Show error message on main.
                            switch (error.getErrorCode()) {
                                // Only error code 801 shows a toast, but every failure navigates
                                // back out of the scene.
                                case "801": {
                                    ToastUtil.showToast(getView().getContext(), R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT);
                                }
                                break;
                            }

                            mNavigator.navigateBack();
                        }
                    });
                }
                break;
                case FROM_TAG: {
                    mTagName = data.getTagName();
                    if (mTagName != null) {
                        // Example: tag "RPG" gives the title "# RPG".
                        mTitle = "# " + mTagName;
                    }
                }
                break;
                case FROM_PRE_REGISTRATION: {
                    mGroupItem = data.getGroupItem();
                    if (mGroupItem != null) {
                        mThemeID = mGroupItem.getId();
                    } else {
                        mThemeID = data.getThemeID();
                        mGroupItem = new GroupItem();
                        mGroupItem.id = mThemeID;
                    }

                    // This request takes only the context; the theme ID worked out above is not
                    // sent with it.
                    CommonDataInterface.getPreRegistrationList(getView().getContext(), new CommonDataCallback<GetPreRegistrationListResult>() {
                        @Override
                        public void onSuccess(GetPreRegistrationListResult getPreRegistrationListResult) {
                            mTitle = getPreRegistrationListResult.group_title;
                            mDescription = getPreRegistrationListResult.group_description;

                            HandlerUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    getView().getTitleView().setText(mTitle);
                                    getView().getToolbarTitle().setText(mTitle);
                                    getView().getDescriptionView().setVisibility(View.VISIBLE);
                                    getView().getDescriptionView().setText(mDescription);
                                }
                            });

                        }

                        @Override
                        public void onFail(CommonDataError error) {
                            super.onFail(error);
                            //Show error message on main.
                            switch (error.getErrorCode()) {
                                case "801": {
                                    ToastUtil.showToast(getView().getContext(), R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER, Toast.LENGTH_SHORT);
                                }
                                break;
                            }

                            mNavigator.navigateBack();
                        }
                    });
                }
                break;
            }

        }

    }

    /**
     * Runs once per inflated view. applyStatusBarHeight adds to sizes, so running it again on the
     * same view would shift the header twice.
     */
    protected void init(DiscoveryCategoryView view) {
        mRecyclerView.setHasFixedSize(true);

        initToolBar(view);
        applyStatusBarHeight(view);
        initAppBar(view);

        initAutoPlayController(view);
    }

    private void initNavigationPolicy() {
        DiscoveryCategoryNavigationPolicy navigationPolicy = new DiscoveryCategoryNavigationPolicy();

        // One policy instance serves transitions into this scene from both the discovery and
        // cabinet scenes.
        mNavigator.setNavigationPolicy(R.id.discovery_scene, R.id.discovery_category_scene, navigationPolicy);
        mNavigator.setNavigationPolicy(R.id.cabinet_scene, R.id.discovery_category_scene, navigationPolicy);
    }

    /**
     * Shows whatever title and description handleExtra has set so far; for themes and
     * pre-registration these fields may still be empty until the request returns.
     */
    private void initLayout() {
        DiscoveryCategoryView view = getView();

        if (view != null) {
            view.getTitleView().setText(mTitle);
            view.getToolbarTitle().setText(mTitle);

            TextView descriptionView = view.getDescriptionView();

            // Relies on handleExtra having set mByTarget, which the navigation data declares
            // non-null.
            if (mByTarget.contentEquals(FROM_THEME)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(mDescription);
            }

            if (mByTarget.contentEquals(FROM_PRE_REGISTRATION)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(mDescription);
            }
        }

    }

    private void initToolBar(DiscoveryCategoryView view) {
        // The view's context must be a MainActivity, since the toolbar becomes its action bar.
        MainActivity activity = (MainActivity) view.getContext();

        Toolbar toolbar = view.getToolbar();

        if (toolbar != null) {
            activity.setActionBar(toolbar);

            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The up arrow logs a Firebase event and then pops the scene, the same as onBack.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigData.sendFBLog(FirebaseKey.ThemeLists.NavigateUp);
                    mNavigator.navigateBack();
                }
            });
        }

    }

    /**
     * Pushes the header down by the status bar height. Example: a 24 px status bar turns a 56 px
     * minimum collapse height into 80 and adds 24 to the toolbar background height and to the top
     * margins of the toolbar and title.
     */
    private void applyStatusBarHeight(DiscoveryCategoryView view) {
        Context context = view.getContext();

        int statusBarHeight = ResourceUtil.getStatusBarHeight(context);
        int collapsingToolbarLayoutMinimumHeight;

        collapsingToolbarLayoutMinimumHeight = view.getCollapsingToolbarLayout().getMinimumHeight();
        view.getCollapsingToolbarLayout().setMinimumHeight(collapsingToolbarLayoutMinimumHeight + statusBarHeight);

        // Assumes these views have margin layout params; other layout params would fail the cast.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getToolbarBackgroundView().getLayoutParams();
        lp.height += statusBarHeight;
        view.getToolbarBackgroundView().setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) view.getToolbar().getLayoutParams();
        lp.topMargin += statusBarHeight;
        view.getToolbar().setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) view.getTitleLayout().getLayoutParams();
        lp.topMargin += statusBarHeight;
        view.getTitleLayout().setLayoutParams(lp);
    }

    /**
     * Fades the toolbar background and toolbar title in while the large title fades out, as the
     * app bar collapses.
     */
    private void initAppBar(DiscoveryCategoryView view) {
        view.getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!mIsInitialized) {
                    mAppBarLayoutHeight = appBarLayout.getHeight();
                    mToolbarViewBottom = view.getToolbar().getBottom();

                    // Example: with a 600 px app bar, a toolbar bottom of 150 and a zero trigger,
                    // the threshold is 150 and the fade runs over 450 px.
                    mLeftScrollAmountThreshold = mToolbarViewBottom + TRIGGER_SCROLL_AMOUNT;
                    mValidScrollAmount = mAppBarLayoutHeight - mLeftScrollAmountThreshold;
                    mIsInitialized = true;
                }

                float scrollAmount = Math.abs(verticalOffset);

                float leftScrollAmount = mAppBarLayoutHeight - scrollAmount;
                // At an offset of -225 the remaining height is 375, so the ratio is 0.5 and both
                // alphas interpolate to 0.5. At -500 the remaining height of 100 is under the
                // threshold, so the else branch makes the toolbar opaque and hides the title.
                if (leftScrollAmount >= mLeftScrollAmountThreshold) {
                    float ratio = scrollAmount / mValidScrollAmount;
                    float interpolatedAlpha = mAlphaInterpolator.getInterpolation(ratio);
                    view.getToolbarBackgroundView().setAlpha(interpolatedAlpha);
                    view.getToolbarTitle().setAlpha(interpolatedAlpha);

                    float reversedAlpha = 1.0f - ratio;
                    interpolatedAlpha = mAlphaInterpolator.getInterpolation(reversedAlpha);
                    view.getTitleLayout().setAlpha(interpolatedAlpha);
                } else {
                    view.getToolbarBackgroundView().setAlpha(1.0f);
                    view.getToolbarTitle().setAlpha(1.0f);
                    view.getTitleLayout().setAlpha(0.0f);
                }

            }
        });

    }

    private void initGameList() {
        // Recreated on every data-carrying entry. Passing this controller routes cabinet clicks
        // from list items back to onCabinetOpenClick.
        mViewAdapter = GameListCreator.create((MainActivity) getView().getContext(), mRecyclerView, this);
    }

    private void initAutoPlayController(DiscoveryCategoryView view) {
        // Attached once per inflated view, with the same listener instance shared across views.
        view.getRecyclerView().addOnScrollListener(mOnScrollListener);
    }


    @Override
    public void onCategoryOpenClick(@NonNull DiscoveryCategoryNavigationData navigationData) {

    }

    @Override
    public void onCabinetOpenClick(@NonNull CabinetNavigationData navigationData) {
        // Opens the cabinet scene with the clicked item's data as the payload.
        mNavigator.navigate(new NavigationData(R.id.cabinet_scene, navigationData));
    }

    @Override
    public void onBack() {
        mNavigator.navigateBack();
    }
}
