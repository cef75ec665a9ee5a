/*
 * Binds the outer vertical list of a discovery screen: one row per CategoryInfo, plus a trailing
 * load-more footer. Each category row builds a nested RecyclerView whose adapter comes from
 * CategorySlotAdapterWrapper.factory, and it may also show a slot banner area looked up in a
 * static map by row position. Banner rows register themselves as observers of the fragment
 * lifecycle, which starts and stops a timer that advances the banner pager every four seconds.
 * setDiscoveryFragmentLifecycle and setOnItemClickListener must be called before rows are bound,
 * because both are read when a row is bound.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import banner.BannerPagerAdapter;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ad.AdImpressionTracker;
import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;
import com.samsung.android.game.gamehome.glserver.DiscoverySlotBannerInfo;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.ui.LoopingViewPager.LoopViewPager;
import com.samsung.android.game.gamehome.video.GameVideoBase;
import com.samsung.android.game.gamehome.video.GameVideoMain;
import com.samsung.android.game.gamehome.video.GameVideoUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The outer adapter keeps the category list and a list of the nested slot adapters. The banner map
 * and the click listener are static, so they are shared by every instance of this adapter.
 */
public class CategoryGameAdapter extends MyBaseAdapter {
    private static final int HORIZONTAL_TYPE = 1;
    private static final int HORIZONTAL_TOP_LINK_TYPE = 3;
    private static final int JUMP_TYPE_PACKAGE = 2;
    /**
     * getItemViewType returns only this value or VERTICAL_TYPE, and this value marks the single
     * footer row at the end.
     */
    private static final int VERTICAL_MORE_TYPE = 2;
    private static final int VERTICAL_TYPE = 0;
    /**
     * Replaced by both the constructor and updateBannerContent, and read by each
     * CategoryViewHolder when it binds. Keys are category positions plus 2, so category 0 reads
     * key 2.
     */
    private static HashMap<Integer, DiscoverySlotBannerInfo> mBannerList =
            new HashMap<Integer, DiscoverySlotBannerInfo>();
    /**
     * Passed into each nested slot adapter when a row is bound, and read again when a more view is
     * clicked. It must be set before either happens.
     */
    private static OnItemClickListener mListener;
    /**
     * Holds the footer holder most recently created in onCreateViewHolder. Each new footer
     * overwrites it.
     */
    public FooterHolder mFooterHolder;
    /**
     * While this is null, no holder registers as a lifecycle observer, so the banner auto-advance
     * timer starts only when a touch ends.
     */
    private Lifecycle mDiscoveryFragmentLifecycle;
    /**
     * The constructor replaces this with the caller's list reference. Rows are read from it by
     * index at bind time.
     */
    private ArrayList<CategoryInfo> allCategoryGameInfos = new ArrayList<>();
    /**
     * Holds the nested adapter from the latest full bind of each CategoryViewHolder row.
     * Store-link rows never add theirs. Callers read it through getAllCategorySlotAdapter.
     */
    private ArrayList<RecyclerView.Adapter> allCategorySlotAdapter = new ArrayList<RecyclerView.Adapter>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        LogUtil.d("onBindViewHolder, payload");

        // An empty payload list means a plain change notification, so the row gets a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        RecyclerView mRecyclerView =
                ((RecyclerView) (((CategoryViewHolder) holder).itemView
                        .findViewById(R.id.category_child_recycler_view)));
        // A non-empty payload only refreshes the nested list and skips the full category bind. The
        // cast assumes payload updates never target the footer position, whose holder is not a
        // CategoryViewHolder. A row that got no nested adapter at its full bind is bound in full.
        if (mRecyclerView.getAdapter() == null) {
            onBindViewHolder(holder, position);
            return;
        }
        // Refreshes only the nested items. The layout manager, decorations, title and banners set
        // by the last full bind are kept.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Full bind. The footer holder gets nothing here, and category rows are marked non-recyclable.
     * Each row therefore keeps its own holder, along with the nested adapter, timer and lifecycle
     * registration that the holder owns.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.d("onBindViewHolder");
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).setIsRecyclable(false);
            ((CategoryViewHolder) holder).bindCategory(allCategoryGameInfos, position);
        } else if (holder instanceof CategoryStoreGameLinkViewHolder) {
            ((CategoryStoreGameLinkViewHolder) holder).setIsRecyclable(false);
            ((CategoryStoreGameLinkViewHolder)
                    holder).bindCategory(allCategoryGameInfos, position);
        }
    }

    /**
     * Stores the caller's category list. The banner map goes into the static field, so it also
     * replaces the map seen by other instances.
     */
    public CategoryGameAdapter(ArrayList<CategoryInfo> allCategoryGameInfos,
            HashMap<Integer, DiscoverySlotBannerInfo> bannerList) {
        this.allCategoryGameInfos = allCategoryGameInfos;
        setmBannerList(bannerList);
        allCategorySlotAdapter.clear();
    }

    private static void setListener(OnItemClickListener listener) {
        CategoryGameAdapter.mListener = listener;
    }

    private static void setmBannerList(
            HashMap<Integer, DiscoverySlotBannerInfo> bannerList) {
        CategoryGameAdapter.mBannerList = bannerList;
    }

    public ArrayList<RecyclerView.Adapter> getAllCategorySlotAdapter() {
        return allCategorySlotAdapter;
    }

    /**
     * Always one more than the number of categories. An empty category list gives a count of 1,
     * which is just the footer at position 0.
     */
    @Override
    public int getItemCount() {
        return allCategoryGameInfos.size() + 1/* footer */;
    }

    /**
     * Only the last position is the footer. For example, with 3 categories the count is 4,
     * position 3 is the footer, and positions 0 to 2 are categories.
     */
    @Override
    public int getItemViewType(int position) {
        int lastPositon = getItemCount() - 1;
        if (position == lastPositon) {
            return VERTICAL_MORE_TYPE;
        } else {
            return VERTICAL_TYPE;
        }
    }

    /**
     * Picks a layout by view type. Any type other than the footer and top-link types falls through
     * to a category row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.d("onCreateViewHolder");
        if (viewType == VERTICAL_MORE_TYPE) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_item_vertical_foot_loadmore,
                                    parent, false);
            mFooterHolder = new FooterHolder(view);
            return mFooterHolder;
        } else if (viewType == HORIZONTAL_TOP_LINK_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_store_game_link_category,
                            parent, false);
            return new CategoryStoreGameLinkViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_discovery_more_gamelist_category,
                            parent, false);
            return new CategoryViewHolder(view);
        }
    }
    public void setDiscoveryFragmentLifecycle(Lifecycle discoveryFragmentLifecycle) {
        this.mDiscoveryFragmentLifecycle = discoveryFragmentLifecycle;
    }
    /**
     * Only holders that registered at bind time (rows that found a banner) are registered again
     * here. Adding an observer to a lifecycle that is already resumed replays the events up to
     * that state, so onResume runs and restarts the timer.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CategoryViewHolder && mDiscoveryFragmentLifecycle != null
                && ((CategoryViewHolder) holder).mLifecycleObserverAdded) {
            mDiscoveryFragmentLifecycle.addObserver((CategoryViewHolder) holder);
        }
    }
    /**
     * Detaching calls onPause directly, which stops the timer and clears the foreground flag. It
     * then unregisters the holder but leaves mLifecycleObserverAdded set, so a later attach
     * registers the holder again.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).onPause();
            if (mDiscoveryFragmentLifecycle != null) {
                mDiscoveryFragmentLifecycle.removeObserver((CategoryViewHolder) holder);
            }
        }
    }
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.setListener(listener);
    }
    /**
     * The new map is stored even when it is null or empty, but only a non-empty map with at least
     * one category triggers a refresh. Rows showing old banners therefore keep them until their
     * next bind.
     */
    public void updateBannerContent(
            HashMap<Integer, DiscoverySlotBannerInfo> bannerList) {
        LogUtil.d("updateBannerContent");
        setmBannerList(bannerList);

        if ((mBannerList != null) && (mBannerList.size() >= 1)) {
            if (allCategoryGameInfos != null) {
                int newSize = allCategoryGameInfos.size();
                if (newSize < 1) {
                    LogUtil.w("allCategoryGameInfos size: " + newSize);
                } else {
                    // new Handler() binds to the calling thread's Looper, so this must be called
                    // from a thread that has one. The full refresh runs in a later message on that
                    // thread, not inside this call.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("notifyItemChanged");
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * A static nested class, so it reaches the listener only through the static field. It lays out
     * a row of store links as a grid. Its nested adapter is not added to allCategorySlotAdapter.
     */
    public static class CategoryStoreGameLinkViewHolder extends ViewHolder {
        private RecyclerView.Adapter categorySlotAdapter;
        private Context context;
        private View bottomView;
        private RecyclerView mRecyclerView;

        private CategoryStoreGameLinkViewHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.category_child_recycler_view);
            bottomView = view.findViewById(R.id.bottom_view);
            context = view.getContext();
        }

        public void bindCategory(ArrayList<CategoryInfo> dataList, final int position) {
            LogUtil.d("CategoryStoreGameLinkViewHolder bindCategory");
            if (dataList == null) {
                return;
            }

            if (dataList.isEmpty()) {
                return;
            }

            // A null entry returns without touching the views, so the row keeps whatever its
            // previous bind left.
            if (dataList.get(position) == null) {
                return;
            }
            CategoryInfo categoryInfo = dataList.get(position);

            // A category with no games hides both the list and the bottom line and leaves the
            // adapter unset.
            if (categoryInfo.getCategoryGames() == null || categoryInfo.getCategoryGames().isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                return;
            } else {
                mRecyclerView.removeAllViews();


                // Four columns. The orientation argument 1 is RecyclerView's vertical constant.
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4, 1, false));
                // The listener is read at this moment, so a listener set later does not reach this
                // nested adapter.
                categorySlotAdapter = CategorySlotAdapterWrapper.factory(categoryInfo,
                        this,
                        CategoryGameAdapter.mListener);
                // Disabling nested scrolling leaves scroll handling to the outer list.
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setAdapter(categorySlotAdapter);

                CategorySlotItemDecorationWrapper.Companion
                        .setItemDecoration(mRecyclerView, categorySlotAdapter, categoryInfo);
            }
        }
    }

    /**
     * An inner class, so it reads the adapter's banner map, lifecycle and slot-adapter list
     * directly. As a LifecycleObserver, its annotated methods track the fragment's pause, resume
     * and destroy events.
     */
    public class CategoryViewHolder extends ViewHolder implements LifecycleObserver {
        private RecyclerView.Adapter categorySlotAdapter;
        private TextView categoryTitle;
        private LinearLayout moreView;
        private RecyclerView mRecyclerView;
        private LinearLayout titleContainer;
        private Context context;
        private View bottomView;
        // main ad area
        private LinearLayout mAdArea;
        private BannerPagerAdapter mPagerAdapter;
        private LoopViewPager mViewPager;
        private CircleIndicator mCircleIndicator;
        private CardView mMainTopBannerCardView;
        private LinearLayout mLoopBannerLinearLayout;
        private RecyclerView mLoopBannerRecyclerView;
        private LinearLayoutManager mLoopBannerLayoutManager;
        /**
         * The first adapter position shown by the looping wide-screen banner list. It is kept in a
         * field for the post-layout centering runnable.
         */
        private int mLopBannerStartPosition = 0;
        /**
         * The last completely visible nested position, updated in onScrolled. It stays 0 until the
         * first scroll.
         */
        private int lastVisibleItemPosition = 0;
        private int currentScrollState = 0;
        /**
         * Set once this row registers as a lifecycle observer, and cleared only by onDestroy.
         * onViewAttachedToWindow reads it to decide whether to register again.
         */
        private boolean mLifecycleObserverAdded = false;
        /**
         * True between onResume and onPause. The page-change timer is started only while it is
         * set, and each tick checks it again.
         */
        private boolean mForegroundStatusFlag = false;
        /**
         * Null whenever no auto-advance timer is running. cancelPageChangeTimer keeps it that way.
         */
        private Timer mPageChangeTimer;
        private CategoryViewHolder(View view) {
            super(view);
            categoryTitle = view.findViewById(R.id.category_title);
            moreView = view.findViewById(R.id.more_view);
            mRecyclerView = view.findViewById(R.id.category_child_recycler_view);
            titleContainer = view.findViewById(R.id.title_container);
            bottomView = view.findViewById(R.id.bottom_view);
            context = view.getContext();

            // main ad area
            mAdArea = view.findViewById(R.id.ad_area);
            mViewPager = view.findViewById(R.id.main_ad_area_viewpager);
            mCircleIndicator = view.findViewById(R.id.main_ad_area_indicator);
            mMainTopBannerCardView = view.findViewById(R.id.main_ad_area_cardview);
            // loop banner
            mLoopBannerLinearLayout = view.findViewById(R.id.loop_banner_layout);
            mLoopBannerRecyclerView = view.findViewById(R.id.loop_banner_recyclerview);

            // Created once per holder and reused by every bind. updateBannerDisplay replaces its
            // banner contents in place.
            mPagerAdapter = new BannerPagerAdapter(context, true);
            mViewPager.setIndicatorType(1);
            mViewPager.setBoundaryCaching(true);
            // Holding a finger on the pager stops auto-advance, and lifting or cancelling the
            // touch restarts it. Returning false leaves the touch for the pager to handle.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cancelPageChangeTimer();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            startTimerToPageChanging();
                            break;

                    }
                    return false;
                }
            });
            // Auto-play is tried only when the nested list comes to rest, has at least one child,
            // is not scrolled to its last item, and Wi-Fi is connected. For example, with 10 items
            // and item 9 fully visible, 9 is not less than 9, so nothing plays.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    currentScrollState = newState;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // getChildCount counts every attached child, including ones that are only
                    // partly visible.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition < (totalItemCount - 1)
                            && GameVideoUtils.isWifiConnected(GameLauncherApplication.getContext())) {
                        BindStatusLogger.logWithCount("GLB-WiFi connected: visibleItemCount = ", visibleItemCount);
                        // Auto-play only when 3 or fewer items are visible
                        if (visibleItemCount <= 3) {
                            autoPlayVideo(recyclerView);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // Grid managers also pass this check because GridLayoutManager extends
                    // LinearLayoutManager. Other managers leave the value from an earlier scroll.
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    }
                }
            });
        }

        /**
         * Safe to call repeatedly. Nulling the field lets startTimerToPageChanging create a fresh
         * Timer, since a cancelled Timer cannot be scheduled again.
         */
        private void cancelPageChangeTimer() {
            if (mPageChangeTimer != null) {
                mPageChangeTimer.cancel();
                mPageChangeTimer = null;
            }
        }

        /**
         * Cancelling first keeps at most one timer per holder. The timer thread is a daemon and
         * fires first after 4000 ms, then every 4000 ms.
         */
        private void startTimerToPageChanging() {
            cancelPageChangeTimer();
            if (mForegroundStatusFlag) {
                mPageChangeTimer = new Timer(true);
                mPageChangeTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Each tick is posted through HandlerUtil rather than moving the pager on
                        // the timer's own thread.
                        HandlerUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                // The tick checks the flag and the pager again, because onPause or
                                // an adapter change may have happened since the timer was
                                // scheduled. A single page never advances.
                                if (mForegroundStatusFlag && mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                                    int nextItem = mViewPager.getCurrentItem() + 1;
                                    mViewPager.setCurrentItem(nextItem);
                                }
                            }
                        });
                    }
                }, 4000, 4000);
            }
        }

        /**
         * Measures how much of each visible nested item lies horizontally within this list. It
         * starts the first item that is more than 50% visible and has a video player in state 0 or
         * 7, then stops. The layout manager must be a LinearLayoutManager or a subclass.
         */
        public void autoPlayVideo(RecyclerView mRecyclerView) {
            LogUtil.i("GLB-autoPlayVideo");
            LinearLayoutManager recyclerViewVerticalLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            if (recyclerViewVerticalLinearLayoutManager != null) {
                int firstVisiblePos = recyclerViewVerticalLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePos = recyclerViewVerticalLinearLayoutManager.findLastVisibleItemPosition();
                // One slot per position from the first to the last visible position. For example,
                // positions 2 to 4 give three slots.
                float percents[] = new float[lastVisiblePos - firstVisiblePos + 1];
                int cnt = 0;
                for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                    View v_item = null;
                    if (mRecyclerView.findViewHolderForAdapterPosition(i) != null) {
                        v_item = mRecyclerView.findViewHolderForAdapterPosition(i).itemView;
                    }
                    int[] locationItem = new int[2];
                    int[] locationRecycle = new int[2];
                    if (v_item != null) {
                        v_item.getLocationOnScreen(locationItem);
                    }
                    mRecyclerView.getLocationOnScreen(locationRecycle);

                    BindStatusLogger.appendAndLog(new StringBuilder("GT11---locationItem[0]=").append(locationItem[0])
                            .append("-->locationRecycle[0]="), locationRecycle[0]);
                    // The item's left edge relative to the list's left edge on screen. A negative
                    // value means the item is cut off on the left.
                    int l = (locationItem[0] - locationRecycle[0]);
                    BindStatusLogger.logWithCount("GT11---left=", l);

                    if (v_item != null) {
                        if (l < 0) {
                            // For example, a 200 px item with l = -50 gives 100 * 150 / 200 = 75
                            // percent.
                            percents[cnt] = 100f * (v_item.getWidth() + l) / v_item.getWidth();
                        } else {
                            // An item that starts at or after the left edge and ends before the
                            // right edge counts as fully visible. With no holder found, the slot
                            // stays 0 and is skipped.
                            if (l + v_item.getWidth() < mRecyclerView.getWidth()) {
                                percents[cnt] = 100f;
                            } else {
                                percents[cnt] = 100f * (v_item.getWidth() - l) / v_item.getWidth();
                            }
                        }
                    }
                    LogUtil.d("GT11---percents[" + cnt + "]=" + percents[cnt]);
                    // The child at index cnt is taken to be the view for position firstVisiblePos
                    // + cnt, the same one whose percentage was just computed.
                    if (percents[cnt] > 50) {
                        if (recyclerViewVerticalLinearLayoutManager.getChildAt(cnt) != null
                                && recyclerViewVerticalLinearLayoutManager.getChildAt(cnt)
                                .findViewById(R.id.discovery_videoplayer) != null) {
                            LogUtil.d("GT11---videoPlayer->start_to_play_A");
                            GameVideoBase videoPlayer =
                                    (GameVideoMain) recyclerViewVerticalLinearLayoutManager.getChildAt(cnt)
                                            .findViewById(R.id.discovery_videoplayer);
                            if (videoPlayer != null
                                    && (videoPlayer.state == 0
                                    || videoPlayer.state == 7)) {
                                BindStatusLogger.logWithCount("GT11---start autoPlayVideo->", cnt);
                                // Starts the player by clicking its start button, and the break
                                // makes sure at most one video starts per call.
                                videoPlayer.startButton.performClick();
                                break;
                            }
                        }
                    }
                    cnt++;
                }
            }
        }

        /**
         * Fills one category row. It chooses whether to hide the row, sets the nested layout
         * manager from the category's direction, and decides whether the more view shows. It then
         * creates the nested adapter and shows a slot banner if the static map has one for this
         * position.
         */
        public void bindCategory(ArrayList<CategoryInfo> dataList, final int position) {
            LogUtil.d("bindCategory");
            if (dataList == null) {
                return;
            }

            if (dataList.isEmpty()) {
                return;
            }

            if (dataList.get(position) == null) {
                return;
            }
            final CategoryInfo categoryInfo = dataList.get(position);
            // type 10: selected collections
            if (categoryInfo.getType() == 10) {
                LogUtil.d("type DiscoveryConstants.SELECTED_COLLECTIONS");
                // For type 10 the row's visibility depends on this shared count, not on its own
                // game list, so a type 10 row with no games can still be shown.
                int categorySize = DiscoveryDataHelper.getSelectedCategorySize();
                if (categorySize <= 0) {
                    titleContainer.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    return;
                }
            } else if (categoryInfo.getCategoryGames() == null || categoryInfo.getCategoryGames().isEmpty()) {
                titleContainer.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                return;
            }
            // The holder may have been hidden by an earlier bind, so all three views are made
            // visible again.
            titleContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);

            mRecyclerView.removeAllViews();
            // Stays 0 for direction "g" and for "z" on parallel display, so any non-empty game
            // list then shows the more view.
            int defaultShowCount = 0;
            String direction = categoryInfo.getCategoryDirec();
            // getCategoryDirec must return non-null. Any value other than "h", "z" or "g" leaves
            // the current layout manager in place.
            if (direction.equals("h")) {
                mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                defaultShowCount = CategoryGameChildAdapter.getHorizontalDefaultShowCount();
            } else if (direction.equals("z")) {
                if (!DeviceUtil.supportParallelDisplay(context)) {
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context,
                            LinearLayoutManager.VERTICAL, false));
                    defaultShowCount = CategoryGameChildAdapter.getVerticalDefaultShowCount();
                } else {
                    // To reduce the height of the line at the bottom of each category,
                    // get the layoutparam of the line ,and decrease it
                    LinearLayout.LayoutParams bottomViewLp =
                            (LinearLayout.LayoutParams) bottomView.getLayoutParams();
                    // This subtracts from whatever height the params hold now, so each full bind
                    // of this row reduces it once more.
                    bottomViewLp.height -=
                            context.getResources()
                                    .getDimensionPixelSize(R.dimen.found_more_bottom_line_container_height);
                    bottomView.setLayoutParams(bottomViewLp);

                    mRecyclerView
                            .setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL,
                                    false));
                }
            } else if (direction.equals("g")) {
                // To reduce the height of the line at the bottom of each category,
                // get the layoutparam of the line ,and decrease it
                LinearLayout.LayoutParams bottomViewLp =
                        (LinearLayout.LayoutParams) bottomView.getLayoutParams();
                bottomViewLp.height -=
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.found_more_bottom_line_container_height);
                bottomView.setLayoutParams(bottomViewLp);
                // Three columns on devices that support parallel display, two otherwise.
                if (DeviceUtil.supportParallelDisplay(context)) {
                    mRecyclerView.setLayoutManager(
                            new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
                } else {
                    mRecyclerView.setLayoutManager(
                            new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
                }
            }

            // For example, if the default count were 4, a row with 5 games would show the more
            // view. Type 5 shows it whatever the count.
            if ((categoryInfo.getType() == 5) || (
                    categoryInfo.getCategoryGames() != null && categoryInfo.getCategoryGames().size() > defaultShowCount)) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }

            // Runs after the check above and overrides it. Type 4 rows, and type 14 rows once
            // personalized recommendations are agreed to, never show the more view.
            if ((categoryInfo.getType() ==
                    14 &&
                    SettingData.isPersonalizedRecommendationsAgreed(
                            context)) || (categoryInfo.getType() == 4)) {
                moreView.setVisibility(View.GONE);
            }

            if (categoryInfo.getType() == 5) {
                float density = context.getResources().getDisplayMetrics().density;
                // Converts 15 dp to pixels. At density 3.0 this gives 45 px of padding at each end
                // of the nested list.
                int startAndEndSpaceLength = (int) (15 * density);
                mRecyclerView
                        .setPadding(startAndEndSpaceLength, 0, startAndEndSpaceLength, 0);
            }

            categoryTitle.setText(categoryInfo.getCategoryName());
            // Each row keeps one entry in the list: the adapter of its latest full bind.
            allCategorySlotAdapter.remove(categorySlotAdapter);
            // The static listener is passed in at this moment, as is this holder.
            categorySlotAdapter = CategorySlotAdapterWrapper.factory(categoryInfo,
                    this,
                    mListener);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(categorySlotAdapter);
            CategorySlotItemDecorationWrapper.Companion
                    .setItemDecoration(mRecyclerView, categorySlotAdapter, categoryInfo);

            // Added only after the new adapter is attached, so the list holds the adapter the row
            // actually shows.
            allCategorySlotAdapter.add(categorySlotAdapter);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the holder's layout position when the click happens, not
                    // the position it was bound with.
                    mListener.onMoreClick(moreView, getLayoutPosition());
                }
            });

            // main ad area
            if ((mBannerList == null) || mBannerList.isEmpty()) {
                mAdArea.setVisibility(View.GONE);
                LogUtil.w(" no slot banner content");
                return;
            }
            // slot banners are keyed by category position + 2
            if (mBannerList.containsKey(position + 2)) {
                LogUtil.d(" slot banner position: " + position);
                updateBannerDisplay(
                        mBannerList.get(position + 2).getBannerList(),
                        mBannerList.get(position + 2).getAd_type());

                // Registering while the fragment is resumed replays onResume right away, which
                // sets the foreground flag and may start the timer.
                if (mDiscoveryFragmentLifecycle != null && mBannerList != null &&
                        !mBannerList.isEmpty() && mBannerList.containsKey(position + 2)) {
                    mDiscoveryFragmentLifecycle.addObserver(this);
                    mLifecycleObserverAdded = true;
                }
            }
        }

        /**
         * Clears the flag so a later attach does not register this row again. The lifecycle
         * dispatches ON_PAUSE before ON_DESTROY, so the timer is already cancelled by then.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            LogUtil.d("onDestroy");
            if (mDiscoveryFragmentLifecycle != null && mLifecycleObserverAdded) {
                mDiscoveryFragmentLifecycle.removeObserver(this);
                mLifecycleObserverAdded = false;
            }
        }

        /**
         * Also called directly from onViewDetachedFromWindow, so a row that scrolls off screen
         * stops advancing even while the fragment stays resumed.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            LogUtil.d("onPause");
            cancelPageChangeTimer();
            mForegroundStatusFlag = false;
        }

        /**
         * The flag is set before starting, because startTimerToPageChanging does nothing while it
         * is false. The timer starts only when the ad area is shown and the pager has more than
         * one page.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            LogUtil.d("onResume");
            mForegroundStatusFlag = true;
            if (mAdArea.getVisibility() == View.VISIBLE &&
                    mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                startTimerToPageChanging();
            }
        }



        /**
         * Shows a row's slot banners in one of two ways. Wide screens get a snapping horizontal
         * RecyclerView that loops, while other screens get the LoopViewPager with a circle
         * indicator. Either way, every impression URL of every banner is reported on each call, so
         * each full bind of a banner row reports them again.
         */
        public void updateBannerDisplay(final ArrayList<DiscoveryBannerInfo> bannerList, int adType) {
            if ((bannerList == null) || bannerList.isEmpty()) {
                //NO ads to show
                mAdArea.setVisibility(View.GONE);
                LogUtil.w(" slot banner is empty");
                return;
            }

            BindStatusLogger.appendAndLog(new StringBuilder(" slot banner size = "), bannerList.size());
            mAdArea.setVisibility(View.VISIBLE);
            Resources resources = context.getResources();
            boolean isWideScreen = resources.getBoolean(R.bool.is_wide_screen);
            if (isWideScreen) {
                mMainTopBannerCardView.setVisibility(View.GONE);
                mLoopBannerLinearLayout.setVisibility(View.VISIBLE);

                // A new layout manager each call. The field points at the latest one, which the
                // post-layout runnable below reads.
                mLoopBannerLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                mLoopBannerRecyclerView.setLayoutManager(mLoopBannerLayoutManager);
                // SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener
                // is already set, so one left by a previous bind must be cleared first.
                if (mLoopBannerRecyclerView.getOnFlingListener() != null) {
                    mLoopBannerRecyclerView.setOnFlingListener(null);
                }
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(mLoopBannerRecyclerView);
                CategoryBannerListAdapter mLoopBannerAdapter =
                        new CategoryBannerListAdapter(context, true);
                mLoopBannerRecyclerView.setAdapter(mLoopBannerAdapter);
                mLoopBannerAdapter.populate(bannerList);
                mLoopBannerAdapter.setAdType(adType);

                if (bannerList.size() > 1) {
                    // start near the middle of the looping range, aligned to the first banner
                    mLopBannerStartPosition =
                            1000 - 1000 % bannerList.size();
                    mLoopBannerRecyclerView.scrollToPosition(mLopBannerStartPosition);
                    // Runs after layout so the view at the start position exists. The scroll moves
                    // that view's center to the list's center. For example, left 40, right 340 and
                    // width 360 give (380 - 360) / 2 = 10 px to the right.
                    mLoopBannerRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bannerList.size() > 1) {
                                LogUtil.d("start position : " + mLopBannerStartPosition);
                                try {
                                    int distance = (mLoopBannerLayoutManager
                                            .findViewByPosition(mLopBannerStartPosition).getLeft() +
                                            mLoopBannerLayoutManager.findViewByPosition(mLopBannerStartPosition).getRight() -
                                            mLoopBannerLayoutManager.getWidth()) / 2;
                                    mLoopBannerRecyclerView
                                            .scrollBy((int) distance, 0);
                                } catch (Exception e) {
                                    BindStatusLogger.logException(e, new StringBuilder("loop init exception: "));
                                }
                            }
                        }
                    });
                }
            } else {
                mMainTopBannerCardView.setVisibility(View.VISIBLE);
                mLoopBannerLinearLayout.setVisibility(View.GONE);

                // Rewrites the shared pager adapter's own list in place and then attaches the
                // adapter again, so the pager reads the new banners.
                mViewPager.removeAllViews();
                ArrayList<DiscoveryBannerInfo> mbannerList = mPagerAdapter.mBannerList;
                mbannerList.clear();
                mbannerList.addAll(bannerList);
                mPagerAdapter.adType = adType;
                mViewPager.setAdapter(mPagerAdapter);
                mCircleIndicator.setViewPager(mViewPager);
                // Selecting a dot on the indicator moves the pager to that page with smooth
                // scrolling.
                mCircleIndicator.setOnPageChangeListener(new CircleIndicator.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(position, true);
                        }
                    }
                });

                // With a single banner, the indicator becomes invisible but keeps its space, and
                // swiping is turned off.
                if (bannerList.size() <= 1) {
                    mCircleIndicator.setVisibility(View.INVISIBLE);
                    mViewPager.setPagingEnabled(false);
                } else {
                    mCircleIndicator.setVisibility(View.VISIBLE);
                    mViewPager.setPagingEnabled(true);
                }
            }

            // impression tracking
            for (DiscoveryBannerInfo bannerInfo : bannerList) {
                // Banners with no tracking list are skipped, and every URL in a list is reported,
                // including duplicates.
                if (bannerInfo.getTrackingImpUrl() != null) {
                    for (String impressionUrl : bannerInfo.getTrackingImpUrl()) {
                        AdImpressionTracker.getInstance(context)
                                .trackImpression(impressionUrl);
                    }
                }
            }
        }
    }
}
