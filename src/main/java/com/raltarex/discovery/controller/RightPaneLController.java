/*
 * Drives the discovery right panel: it binds to the panel view, fills a view pager carousel with
 * featured items and a grid list with recommended games from a discovery result, and keeps both
 * fitted to the panel's width. A width change works out a column count between 5 and 12, resizes
 * the inner layout and resets the grid's span count. A height change of the list refreshes the
 * scroll range shared by the fast scroller and the go-to-top control. bindView must run before
 * infoRecieved, noConnection or any size callback, because it creates the adapters, views and
 * helpers those use. The controller registers on the event bus when it is built and unregisters in
 * destroy.
 */
package com.raltarex.discovery.controller;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.IEventListener;
import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.raltarex.discovery.recyclerview.DiscoveryAdapter;
import com.raltarex.discovery.recyclerview.Group;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.IDiscoveryItemListener;
import com.raltarex.discovery.view.CarrouselPageAdapter;
import com.raltarex.discovery.view.CarrouselPagerContainer;
import com.raltarex.discovery.view.RightRootView;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.samsung.android.game.gamehome.dex.utils.DexRecyclerViewGoToTopController;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.google.common.eventbus.Subscribe;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.eventbus.NeedToRemovePackageFromGameListEvent;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.DexDiscoveryResult;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.Featured;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.FeaturedItem;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.Recommend;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.RecommendGame;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Size changes come from the panel view through onSizeChanged, and clicks on recommended games
 * come from the list items through onRelatedGameClick.
 */
public class RightPaneLController implements ISizeChangeListener, IDiscoveryItemListener {
    private static final String TAG = RightPaneLController.class.getSimpleName();
    private static final int ITEM_SIZE_IN_GRID = 1;
    private static final int MAX_COLUMN_COUNT = 12;
    private static final int MIN_COLUMN_COUNT = 5;
    /**
     * The carousel opens on page index 1, the second page, because it reuses the value 1.
     */
    private static final int FIRST_PAGE = ITEM_SIZE_IN_GRID;
    /**
     * A negative page margin makes neighbouring carousel pages overlap by 20 pixels.
     */
    public static final int DEFAULT_CARROUSEL_MARGIN = -20;
    /**
     * Used as the offscreen page limit, so up to 12 pages on each side of the current one stay
     * created.
     */
    public static final int PAGE_COUNT_LIMIT = 12;
    private RightRootView rightPanel;
    private Context mApplicationContext;
    private ViewPager mCarrouselView;
    private CarrouselPageAdapter mCarroselAdapter;
    private CircleIndicator mIndicator;
    private GridRecycleView mRecycleView;
    private CarrouselPagerContainer mCarrouselContainer;
    private CarrouselEventController mCarrouselController;
    /**
     * Starts at the minimum of 5 until the first width change, and the grid layout manager is
     * created with this value.
     */
    private int mColumnCount = MIN_COLUMN_COUNT;
    private IEventListener mEventListener;
    /**
     * Pixel width of one game cell, read in initContainers; the column count is the panel width
     * divided by this value.
     */
    private int mItemSize;
    private int mListHeaderHeight;
    private DiscoveryAdapter mDiscoveryAdapter;
    private DexRecyclerViewFastScroller fastScroller;
    private DexRecyclerViewGoToTopController goToTopController;
    /**
     * Created in bindView and attached to the recycler view, so that changes to the list's height
     * refresh the scroll range.
     */
    private ISizeChangeListener mRecyclerViewSizeChangeListener;

    public RightPaneLController() {
        // Because registration happens here, events can arrive before bindView has run; the reload
        // handler checks for that.
        EventBus.getDefault().register(this);
    }

    /**
     * The fields and the recycler size listener must be set before initContainers, which reads
     * rightPanel, mEventListener and mApplicationContext and attaches
     * mRecyclerViewSizeChangeListener.
     */
    public void bindView(RightRootView viewRight, IEventListener eventListener, Context applicationContext) {
        mApplicationContext = applicationContext;
        rightPanel = viewRight;
        mEventListener = eventListener;
        rightPanel.setOnSizeChangeListener(this);
        mListHeaderHeight = rightPanel.getListHeaderGradientHeight();
        mRecyclerViewSizeChangeListener = new ISizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // fastScroller stays null until near the end of initContainers, and
                // goToTopController is created just before it, so this one check covers both
                // helpers.
                if (fastScroller != null) {
                    // The adapter exists only after infoRecieved has filled the list; before that
                    // there is no item count to measure.
                    if (mDiscoveryAdapter != null) {
                        updateScrollRange();
                    }
                    fastScroller.onRecyclerViewSizeChanged(h);
                    goToTopController.onRecyclerViewSizeChanged(h);
                }
            }
        };
        initContainers();
    }

    /**
     * Needs bindView first. A null featured or recommend section gives an empty carousel or an
     * empty list rather than an error.
     */
    public void infoRecieved(@NonNull DexDiscoveryResult dexDiscoveryResult) {
        populateCarrousel(dexDiscoveryResult.featured);
        populateList(dexDiscoveryResult.recommend);
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventBackgroundThread(NeedToReloadDataFromDB event) {
        Log.d(TAG, "onEventBackgroundThread: app installed / removed");
        // A local copy is taken so that the null check and the post below use the same reference.
        final RightRootView rightPanel = this.rightPanel;
        if (rightPanel == null) {
            // bindView has not run yet, or never runs (the China layout binds no right panel).
            return;
        }
        // The event arrives off the main thread, so the adapter update is posted to run on the
        // panel's view thread.
        rightPanel.post(new Runnable() {
            @Override
            public void run() {
                mCarroselAdapter.updateDexRecommendedGames();
            }
        });
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEventBackgroundThread(NeedToRemovePackageFromGameListEvent event) {
        Log.d(TAG, "onEventBackgroundThread: app deleted; need to check");
    }

    private void populateCarrousel(@Nullable Featured featured) {
        // A missing featured section is passed to the adapter as an empty list.
        mCarroselAdapter.setData(featured == null ? new LinkedList<FeaturedItem>() : featured.featured_items);
        mCarrouselView.setAdapter(mCarroselAdapter);
        mIndicator.setViewPager(mCarrouselView);
        // Children are not clipped, so overlapping neighbour pages can draw outside each page's
        // bounds. The adapter also transforms pages as they scroll; false keeps the default
        // drawing order.
        mCarrouselView.setClipChildren(false);
        mCarrouselView.setPageTransformer(false, mCarroselAdapter);
        // With a single item, the pager clamps this index to 0.
        mCarrouselView.setCurrentItem(FIRST_PAGE);

        mCarrouselView.setOffscreenPageLimit(PAGE_COUNT_LIMIT);
        mCarrouselView.setPageMargin(DEFAULT_CARROUSEL_MARGIN);
    }

    private void initContainers() {
        // Resets the slide state: the main layout sits in place, while the cabinet layout is moved
        // one panel width to the right and hidden.
        rightPanel.getRootLayout().setTranslationX(0);
        rightPanel.getCabinetLayout().setTranslationX(rightPanel.getWidth());
        rightPanel.getCabinetLayout().setVisibility(View.GONE);
        mCarrouselView = rightPanel.getCarrosuelView();
        // The pager's direct parent must be a CarrouselPagerContainer or this cast fails; the
        // container is given the new width on each size change.
        mCarrouselContainer = (CarrouselPagerContainer) mCarrouselView.getParent();
        mIndicator = rightPanel.getCarrouselIndicator();
        mCarroselAdapter = new CarrouselPageAdapter(mApplicationContext);
        // The click controller shares the application context and the same event listener, and the
        // adapter forwards item clicks to it.
        mCarrouselController = new CarrouselEventController(mApplicationContext);
        mCarrouselController.setEventListener(mEventListener);
        mCarroselAdapter.setCarrouselItemClickListener(mCarrouselController);
        mRecycleView = rightPanel.getRecyclerView();
        // Tells the recycler that its own size does not depend on the adapter's contents, so
        // content changes do not resize the view itself.
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Relies on bindView having created this listener first; the listener does nothing until
        // fastScroller is set further down.
        mRecycleView.setSizeChangeListener(mRecyclerViewSizeChangeListener);
        mItemSize = rightPanel.getContext().getResources().getDimensionPixelSize(R.dimen.dex_discovery_game_item_width);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(rightPanel.getContext(), getColumnCount());
        // With 5 columns, a type 2 item gets 5 spans and every other item gets 1. The count is
        // read from the manager at call time, so it follows later setSpanCount calls.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spans = 1;
                switch (mDiscoveryAdapter.getItemViewType(position)) {
                    // view type 2 takes the whole row
                    case 2:
                        spans = gridLayoutManager.getSpanCount();
                        Log.d(TAG, "getSpanSize: spans = " + spans);
                        break;
                }
                return spans;
            }
        });

        mRecycleView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        View goToTopView = rightPanel.findViewById(R.id.recycler_view_go_to_top);
        // The go-to-top helper follows ordinary list scrolling and, through the listener below,
        // the fast-scroll phases as well.
        goToTopController = new DexRecyclerViewGoToTopController(mRecycleView, goToTopView);
        mRecycleView.addOnScrollListener(goToTopController);

        fastScroller = (DexRecyclerViewFastScroller) rightPanel.findViewById(R.id.recycler_view_fast_scroller);
        fastScroller.attachToRecyclerView(mRecycleView);
        // Passes the fast-scroll phases to the go-to-top helper in order: start, then either at
        // top or in progress depending on whether the offset is 0, then finish.
        fastScroller.addOnFastScrollListener(new DexRecyclerViewFastScroller.OnFastScrollListener() {

            @Override
            public void onFastScrollStarted(RecyclerView recyclerView) {
                Log.d(TAG, "onFastScrollStarted: ");
                goToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.START);
            }

            @Override
            public void onFastScrolled(RecyclerView recyclerView, int scrollOffset) {
                Log.d(TAG, "onFastScrolled: scrollOffset = " + scrollOffset);
                if (scrollOffset == 0) {
                    goToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.SCROLL_ON_TOP);
                } else {
                    goToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.IN_PROGRESS);
                }
            }

            @Override
            public void onFastScrollFinished(RecyclerView recyclerView) {
                Log.d(TAG, "onFastScrollFinished: ");
                goToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.FINISH);
            }
        });

        rightPanel.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a retry click does nothing and the no-connection screen
                // stays shown.
                if (mEventListener != null) {
                    mEventListener.onRetryClick();
                    // The no-connection screen is swapped for the progress bar while the retry
                    // runs; a later showList or noConnection call hides the bar again.
                    rightPanel.getNoConnectionLayout().setVisibility(View.GONE);
                    rightPanel.getProgressBar().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void populateList(@Nullable Recommend recommendDeX) {
        // The progress bar is hidden and the list shown before the adapter is replaced.
        showList();
        populateModel(recommendDeX);
    }

    private void populateModel(@Nullable Recommend recommendDeX) {
        // Each new result replaces any earlier adapter, and the scroll range is then worked out
        // again from the new item count.
        mDiscoveryAdapter = new DiscoveryAdapter(this, createListData(recommendDeX), mApplicationContext);
        mRecycleView.setAdapter(mDiscoveryAdapter);
        updateScrollRange();
    }

    private float calculateScrollRange() {
        float headerHeight = rightPanel.getListHeaderHeight();
        float itemHeight = rightPanel.getListItemHeight();
        int itemCount = mDiscoveryAdapter.getItemCount();
        // One item is left out before dividing, and a partial last row counts as a full row.
        // Example: 12 items in 5 columns give 11 / 5 = 2 rows, plus 1 for the remainder of 1, so 3
        // rows; the height is 3 item heights plus the header height.
        int rowCount = (itemCount - 1) / mColumnCount;
        rowCount += (itemCount - 1) % mColumnCount == 0 ? 0 : 1;
        float height = rowCount * itemHeight + headerHeight;
        Log.d(TAG, "calculateScrollRange: rowCount = " + rowCount + " height = " + height);
        return height;
    }

    @NonNull
    private List<Group> createListData(@Nullable Recommend recommendDeX) {
        // The list always holds exactly one group, built from the recommended games even when
        // there are none.
        List<Group> datas = new ArrayList<Group>();
        datas.add(createDiscoveryGroup(recommendDeX == null ? null : recommendDeX.recommend_games));
        return datas;
    }

    @NonNull
    private Group createDiscoveryGroup(@Nullable List<RecommendGame> games) {
        return new Group(makeDiscoveryContent(games));
    }

    @NonNull
    private List<RecommendGame> makeDiscoveryContent(@Nullable List<RecommendGame> games) {
        // Copies into a new list, so a null input becomes empty and later changes to the source
        // list do not reach the group.
        List<RecommendGame> datas = new ArrayList<>();
        if (games != null) {
            datas.addAll(games);
        }
        return datas;
    }

    private void showList() {
        rightPanel.getProgressBar().setVisibility(View.GONE);
        rightPanel.getDiscoveryLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Read by initContainers when it creates the grid; afterwards it holds the last count chosen
     * by calculateColumn.
     */
    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both steps take the new and old widths; the heights are not used.
        calculateColumn(w, oldw);
        updateCarroselParams(w, oldw);
    }

    private void updateCarroselParams(int w, int oldw) {
        // The adapter works out its page transform values again, then the pager container is given
        // the new width.
        mCarroselAdapter.updateTransfromParams();
        mCarrouselContainer.updateParams(w);
    }


    /**
     * Example: a width of 1000 pixels with 150-pixel cells gives 6 columns; 2000 would give 13,
     * capped to 12; 500 gives 3, raised to 5. Nothing happens when only the height changed or when
     * the clamped count is unchanged.
     */
    private void calculateColumn(int newWidth, int oldWidth) {
        if (oldWidth != newWidth) {
            int currentColumnCount = mColumnCount;
            int requestedColumn = newWidth / mItemSize;
            if (requestedColumn > MAX_COLUMN_COUNT) {
                requestedColumn = MAX_COLUMN_COUNT;
            } else if (requestedColumn < MIN_COLUMN_COUNT) {
                requestedColumn = MIN_COLUMN_COUNT;
            }
            Log.d(TAG, "calculateColumn: currentColumnCount: " + currentColumnCount + "; requestedColumn: " + requestedColumn);
            if (currentColumnCount == requestedColumn) {
                Log.d(TAG, "calculateColumn: return");
            } else {
                // The field changes at once, while the grid's span count changes later, inside the
                // posted task.
                mColumnCount = requestedColumn;
                setColumn(requestedColumn);
            }
        }
    }

    private void setColumn(final int aColumnCount) {
        Log.w(TAG, "setColumn: " + aColumnCount);

        // Captured now for use in the posted task below.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) rightPanel.getRecyclerView().getLayoutManager();

        ViewGroup.LayoutParams params = rightPanel.getInnerLayoutParams();
        // If the panel has no inner layout params, the grid is left as it is.
        if (params != null) {
            // The inner layout is sized to exactly the columns; for example, 6 columns of 150
            // pixels make it 900 pixels wide.
            params.width = mItemSize * aColumnCount;
            rightPanel.setInnerLayoutParams(params);

            // The grid work is posted to run after this call returns. The scroll range there uses
            // mColumnCount, which already holds the new value.
            rightPanel.post(new Runnable() {
                @Override
                public void run() {
                    if (mDiscoveryAdapter != null) {
                        updateGrid();
                        updateScrollRange();
                    }
                    gridLayoutManager.setSpanCount(aColumnCount);
                }
            });
        }
    }

    private void updateGrid() {
        Log.d(TAG, "updateGrid: ", new IllegalAccessError());
        GridLayoutManager layoutManager = (GridLayoutManager) rightPanel.getRecyclerView().getLayoutManager();
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // Negative positions mean no item is visible, and clamping then gives a range of one item
        // at 0. Example: items 3 to 14 visible give a range of 12.
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }
        int range = end - start + 1;
        Log.d(TAG, "XXX updateGrid: start: " + start + "; end: " + end + "; range: " + range);
        Log.d(TAG, "updateGrid: column count: " + layoutManager.getSpanCount());
        // Only the visible items are marked as changed so that they rebind; change animations were
        // turned off in initContainers.
        mDiscoveryAdapter.notifyItemRangeChanged(start, range);
    }

    @Override
    public void onRelatedGameClick(RecommendGame gameInfo) {
        mEventListener.navigateToCabinet(gameInfo.pkg_name);
        SAUtilDeX.sendSALog("406", "4024");
    }

    public void destroy() {
        // Matches the registration in the constructor; without it, the bus keeps a reference to
        // this controller.
        EventBus.getDefault().unregister(this);
    }

    public void noConnection() {
        // Needs bindView first; the retry button set up in initContainers switches this screen
        // back to the progress bar.
        rightPanel.getProgressBar().setVisibility(View.GONE);
        rightPanel.getNoConnectionLayout().setVisibility(View.VISIBLE);
    }

    public void onShowedToMinimal() {
        fastScroller.hideWithoutAnimation();
        goToTopController.hideWithoutAnimation();
    }

    /**
     * Needs both mDiscoveryAdapter and fastScroller; the callers here check for the adapter first,
     * and the size listener also checks for fastScroller. Both helpers get the same range value.
     */
    private void updateScrollRange() {
        float scrollRange = calculateScrollRange();
        fastScroller.setRecyclerViewScrollRange(scrollRange);
        goToTopController.setRecyclerViewScrollRange(scrollRange);
    }
}
