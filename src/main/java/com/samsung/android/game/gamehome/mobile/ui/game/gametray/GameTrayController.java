/*
 * Runs the game tray: a paged grid of game icons with page dots, edge guide panels, click and
 * long-press handling, and drag to rearrange. The scene view supplies the pager, guide layout and
 * indicator. Each size change re-registers a pre-draw listener that sizes the grid from resources
 * and the pager's size, then attaches the page adapter. Model changes reach the adapter, whose
 * observer refreshes the dots, guide panels and empty view. After a long press, scene touches come
 * here; moving past the touch slop starts a drag through the shared DragController. release() must
 * be called to detach every listener.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray;

import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.PointF;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.samsung.android.game.animation.navigation.continuous.drag.DragController;
import com.samsung.android.game.animation.navigation.continuous.drag.DragInfo;
import com.samsung.android.game.animation.navigation.continuous.drag.DragParams;
import com.samsung.android.game.animation.navigation.continuous.drag.IDragContainer;
import com.samsung.android.game.animation.navigation.utils.Utils;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.GameView;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayDragDispatcher;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayGridHelper;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.IPagerAccessor;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.ScrollDirection;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemClickListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemEventListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemLongClickListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnListChangedListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnRearrangeListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.model.GameItemsModel;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.ActionWithDelay;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.InfiniteBounceAnimation;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.TouchFeedbackAnimation;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.EditGuideLayout;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayLayout;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayPager;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.IGameSceneView;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

import java.util.List;
import java.util.Map;

/**
 * The type Game tray controller.
 * This class is GameTray's own controller. View and model communicate through the controller.
 */
public class GameTrayController implements IPagerAccessor, View.OnTouchListener {
    private final InfiniteBounceAnimation mInfiniteBounceAnimation = new InfiniteBounceAnimation();
    private final ActionWithDelay mActionWithDelay = new ActionWithDelay(50L);
    private final GameTrayPager mViewPager;
    private final EditGuideLayout mEditGuideLayout;
    private final GameTrayGridHelper mGridHelper;
    /**
     * Sizes the grid once the pager has a real size. Returning false while either side is 0
     * cancels that frame, so the grid is never built from an empty view. The listener removes
     * itself, so it runs once for each time the size-change callback adds it.
     */
    private ViewTreeObserver.OnPreDrawListener mInitGrid = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (mViewPager.getWidth() == 0 || mViewPager.getHeight() == 0) {
                return false;
            }
            LogUtil.i("width, height -> " + mViewPager.getWidth() + ", " + mViewPager.getHeight());

            mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);

            boolean isLandscape = ViewUtil.isLandscapeMode(mViewPager);
            initBorderForScroll();

            Resources res = mViewPager.getResources();
            // The 4 x 4 cap is set before updateRowAndColumn() so that the row and column count
            // fitted to the pager's size stays within it.
            mGridHelper.setMaxGridSize(4, 4);

            int iconDimensionId = isLandscape ?
                    R.dimen.main_game_item_icon_size_land :
                    R.dimen.main_game_item_icon_size;
            int titleDimensionId = isLandscape ?
                    R.dimen.main_game_item_title_size_land :
                    R.dimen.main_game_item_title_size;
            int itemSpacePaddingDimensionId = R.dimen.main_game_item_space_padding;

            int iconSize = res.getDimensionPixelSize(iconDimensionId);
            int titleSize = res.getDimensionPixelSize(titleDimensionId);
            int spaceSize = res.getDimensionPixelSize(itemSpacePaddingDimensionId);

            // In landscape the cell height is only the icon plus padding, with no title height. In
            // portrait the title size is added. For example, icon 100, title 30 and padding 20
            // give 150 in portrait and 120 in landscape.
            int itemHeight = (isLandscape ? iconSize : iconSize + titleSize) + spaceSize;
            int itemWidth = (isLandscape ?
                    res.getDimensionPixelSize(R.dimen.main_game_item_width_land) :
                    res.getDimensionPixelSize(R.dimen.main_game_item_width)) + spaceSize;

            mGridHelper.setItemHeight(itemHeight);
            mGridHelper.setItemWidth(itemWidth);
            mGridHelper.updateRowAndColumn(mViewPager.getWidth(), mViewPager.getHeight());
            updateMarginForPageIndicator();

            // The adapter is attached only here, after the grid sizes are known. As a result,
            // pages are built only after rows and columns exist.
            mViewPager.setAdapter(mPageAdapter);
            mPageAdapter.notifyDataSetChanged();

            mEditGuideLayout.populate();
            updateEditGuideLayout();
            mViewPager.setCurrentItem(0);
            // Runs a goToLocateGame() request that was queued before any page existed.
            if (locate != null) {
                HandlerUtil.postDelayed(locate, 1);
            }
            return true;
        }
    };
    private PageAdapter mPageAdapter;
    private final GameItemsModel mGameItemsModel;
    private final CircleIndicator mPageIndicator;
    private PointF startPoint;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListeners;
    private OnListChangedListener mOnListChangedListener;
    /**
     * Refreshes the page dots, guide panels, empty view and offscreen limit after every adapter
     * data change. It is detached in release().
     */
    private DataSetObserver mDataSetObserver;
    private GameTrayDragDispatcher mDragDispatcher;
    private DragController mDragController;
    /**
     * Holds the square of the scaled touch slop so that onTouch() can compare it with a squared
     * distance and skip a square root.
     */
    private float mTouchSlop;

    private IGameSceneView mGameSceneView;

    private final View.OnClickListener mItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // Every item view's tag is expected to be a GameItemFactory.BaseViewHolder. The
                // clicked game is read from that holder.
                mOnItemClickListener.onItemClick(view, ((GameItemFactory.BaseViewHolder) view.getTag()).getGameItem());
            }
        }
    };

    private final View.OnLongClickListener mItemLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return handleOnLongClickListener(view);
        }
    };
    private final TouchFeedbackAnimation mTouchFeedbackAnimation = new TouchFeedbackAnimation();

    /**
     * If a long-press popup is showing (longClickView is set) and the finger lifts, the touched
     * view gets the endless bounce. Otherwise it gets the normal press feedback. Returning false
     * leaves the event free, so click and long-click still fire.
     */
    private final View.OnTouchListener mItemTouchEventListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (longClickView != null && event.getAction() == MotionEvent.ACTION_UP) {
                mInfiniteBounceAnimation.start(v);
            } else {
                mTouchFeedbackAnimation.onTouch(v, event);
            }
            return false; // do not consume touch event
        }
    };

    /**
     * The item view whose long press opened the popup, or null when no popup is shown. It is the
     * view that onTouch() drags.
     */
    private View longClickView;

    /**
     * Instantiates a new Game tray controller.
     *
     * @param dragController the drag controller
     * @param gameSceneView  the game scene view
     */
    public GameTrayController(DragController dragController, IGameSceneView gameSceneView) {
        mViewPager = gameSceneView.getGameTrayPager();
        mEditGuideLayout = gameSceneView.getEditGuideLayout();
        mPageIndicator = gameSceneView.getCircleIndicator();
        mGameSceneView = gameSceneView;

        ViewConfiguration vc = ViewConfiguration.get(mViewPager.getContext());
        // For example, a slop of 8 px is stored as 64. A move of 6 px in x and 6 px in y then
        // gives 72, which starts a drag.
        mTouchSlop = vc.getScaledTouchSlop() * vc.getScaledTouchSlop();

        mDragController = dragController;
        mDragDispatcher = new GameTrayDragDispatcher(this);
        // The tray's dispatcher becomes the drag controller's root. It decides scroll edges and
        // drop targets through the IPagerAccessor methods below.
        mDragController.setRootDragDispatcher(mDragDispatcher);

        gameSceneView.setSizeChangeListener(new GameView.ISizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                LogUtil.i("on size change " + "w, h -> " + w + ", " + h + ". oldw, oldh -> " + oldw + ", " + oldh);
                // On a real size change, the pager is hidden and the rebuild runs later through
                // mActionWithDelay. The rebuild shows the pager again, sets its height, and adds
                // mInitGrid so the grid is rebuilt at the new size. Callbacks with unchanged
                // dimensions do nothing.
                if (w != oldw || h != oldh) {
                    mViewPager.setVisibility(View.INVISIBLE);
                    mActionWithDelay.doAction(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setVisibility(View.VISIBLE);

                            ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
                            // Landscape pins the pager to its minimum height. Portrait lets it
                            // fill the parent.
                            lp.height = ViewUtil.isLandscapeMode(mViewPager) ? mViewPager.getMinimumHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
                            mViewPager.setLayoutParams(lp);

                            LogUtil.i("on pre draw listener");
                            mViewPager.getViewTreeObserver().addOnPreDrawListener(mInitGrid);
                        }
                    });
                }
            }
        });

        // The grid helper comes from the pager and is shared by the model, the guide layout and
        // this controller. All page and index math therefore uses one set of row and column
        // counts.
        mGridHelper = mViewPager.getGridParameters();
        mGameItemsModel = new GameItemsModel(mGridHelper);
        mEditGuideLayout.setGridHelper(mGridHelper);
        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mPageIndicator.init(mGameItemsModel.getPageCount(), mViewPager.getCurrentItem());
                updateEditGuideLayout();
                checkNoItems();
                // Setting the offscreen limit to the page count keeps every page alive in the
                // pager. getPageByIndex() is then used for pages other than the visible one.
                mViewPager.setOffscreenPageLimit(mGameItemsModel.getPageCount());
            }
        };

        mPageAdapter = new PageAdapter(mGameItemsModel);
        mPageAdapter.registerDataSetObserver(mDataSetObserver);
        mPageAdapter.setOnItemClickListener(mItemClick);
        mPageAdapter.setOnItemLongClickListener(mItemLongClick);
        mPageAdapter.setOnTouchListener(mItemTouchEventListener);

        // Tapping a dot logs the event and scrolls the pager to that page with animation.
        mPageIndicator.setOnPageChangeListener(new CircleIndicator.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                BigData.sendFBLog(FirebaseKey.Main.PageBullet);
                mViewPager.setCurrentItem(page, true);
            }
        });
    }

    public int getColumnCount() {
        return mGridHelper.getColumnCount();
    }

    public int getRowCount() {
        return mGridHelper.getRowCount();
    }

    /**
     * Marks a strip 10% of the pager's width along each side of its on-screen rectangle as an
     * auto-scroll zone for drags. For a pager 1080 px wide, each strip is 108 px. It reads the
     * global rectangle, so it runs from mInitGrid after layout.
     */
    private void initBorderForScroll() {
        Rect viewRect = new Rect();
        mViewPager.getGlobalVisibleRect(viewRect);
        int deltaWidth = (int) (mViewPager.getWidth() * 0.1f);
        Rect leftSide = new Rect(viewRect.left, viewRect.top, viewRect.left + deltaWidth, viewRect.bottom);
        Rect rightSide = new Rect(viewRect.right - deltaWidth, viewRect.top, viewRect.right, viewRect.bottom);
        mDragDispatcher.setLeftToScroll(leftSide);
        mDragDispatcher.setRightToScroll(rightSide);
    }

    /**
     * Centres the page dots on a line two thirds of half a cell height above the bottom. For
     * example, a 300 px cell and a 30 px indicator give 150 × 2/3 − 15 = 85 px of bottom margin.
     * The indicator is only made visible here.
     */
    private void updateMarginForPageIndicator() {
        float halfCellHeight = (float) mGridHelper.getCellHeight() / 2f;
        float pageIndicatorHeight = (float) mPageIndicator.getHeight();
        float marginBottom = halfCellHeight * 0.6666667f - pageIndicatorHeight / 2f;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mPageIndicator.getLayoutParams();
        lp.bottomMargin = (int) marginBottom;
        mPageIndicator.setLayoutParams(lp);
        mPageIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a side guide panel only where another page lies in that direction. With one page both
     * are hidden. The first page hides the left panel, the last page hides the right panel, and
     * middle pages show both.
     */
    public void updateEditGuideLayout() {
        int pageCount = mGameItemsModel.getPageCount();
        int currItem = mViewPager.getCurrentItem();
        if (pageCount == 1) {
            mEditGuideLayout.setLeftPanelVisibility(View.INVISIBLE);
            mEditGuideLayout.setRightPanelVisibility(View.INVISIBLE);
        } else if (currItem == 0) {
            mEditGuideLayout.setLeftPanelVisibility(View.INVISIBLE);
            mEditGuideLayout.setRightPanelVisibility(View.VISIBLE);
        } else if (currItem == pageCount - 1) {
            mEditGuideLayout.setLeftPanelVisibility(View.VISIBLE);
            mEditGuideLayout.setRightPanelVisibility(View.INVISIBLE);
        } else {
            mEditGuideLayout.setLeftPanelVisibility(View.VISIBLE);
            mEditGuideLayout.setRightPanelVisibility(View.VISIBLE);
        }
    }

    public GameItemsModel getGameItemsModel() {
        return mGameItemsModel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Set on item long click listeners on item long click listener.
     *
     * @param listener the listener
     */
    public void setOnItemLongClickListeners(OnItemLongClickListener listener) {
        mOnItemLongClickListeners = listener;
    }

    /**
     * Set on list changed listener.
     *
     * @param onListChangedListener the on list changed listener
     */
    public void setOnListChangedListener(OnListChangedListener onListChangedListener) {
        mOnListChangedListener = onListChangedListener;
    }

    /**
     * Sets on item event listener.
     *
     * @param listener the listener
     */
    public void setOnItemEventListener(OnItemEventListener listener) {
        // Item events and rearrange events are handled by the adapter, so these two setters
        // forward to it rather than keeping a field.
        mPageAdapter.setOnItemEventListener(listener);
    }

    /**
     * Sets on rearrange listener.
     *
     * @param listener the listener
     */
    public void setOnRearrangeListener(OnRearrangeListener listener) {
        mPageAdapter.setOnRearrangeListener(listener);
    }

    /**
     * Sets game item list.
     *
     * @param homeItems the home items
     */
    public void setGameItemList(List<HomeItem> homeItems) {
        // Any drag in progress is cancelled before the model is replaced, since drag data holds an
        // item index within a page. The empty view is then updated directly.
        mDragController.cancelDrag();
        mGameItemsModel.setItemList(homeItems);
        checkNoItems();
    }

    /**
     * Update game noti count map.
     *
     * @param pkgName the pkg name
     * @param count   the count
     */
    public void updateGameNotiCountMap(String pkgName, int count) {
        mGameItemsModel.updateGameNotiCountMap(pkgName, count);
    }

    /**
     * Sets game noti count map.
     *
     * @param gameNotiCountMap the game noti count map
     */
    public void setGameNotiCountMap(Map<String, Integer> gameNotiCountMap) {
        mGameItemsModel.setGameNotiCountMap(gameNotiCountMap);
    }

    /**
     * Start game item bounce animation.
     *
     * @param position the position
     */
    public void startGameItemBounceAnimation(int position) {
        // Position is global across pages. Nothing happens if that item view does not exist yet.
        View item = getChildAt(position);
        if (item != null) {
            mInfiniteBounceAnimation.start(item);
        }

    }

    /**
     * Stop game icon bounce animation.
     */
    public void stopGameIconBounceAnimation() {
        mInfiniteBounceAnimation.stop();
    }

    /**
     * Called when a long-press popup opens. From now on, scene touches go to onTouch(), which can
     * turn a move into a drag of v. dismissPopup() undoes this.
     */
    public void setLongClickPopupStatus(View v) {
        this.longClickView = v;
        mGameSceneView.setTouchEventListener(this);
    }

    /**
     * Converts the pressed view to a global model position and passes it to the long-press
     * listener. It returns false, and logs an error, if the view is not found on the current page.
     * Otherwise it returns true even when no listener is set, which marks the long press as
     * handled.
     */
    private boolean handleOnLongClickListener(View v) {
        // get local item position
        int pagePosition = mViewPager.getCurrentItem();
        GameTrayLayout page = mPageAdapter.getPageByIndex(pagePosition);
        int localItemPosition = page.getItemViewIndex(v);

        if (localItemPosition == -1) {
            LogUtil.e("onClick: item not found", new IllegalAccessException());
            return false;
        }

        // get global item position
        int globalItemPosition = mGridHelper.getMaxItemOnPage() * pagePosition + localItemPosition;

        if (mOnItemLongClickListeners != null) {
            mOnItemLongClickListeners.onItemLongClick(v, mGameItemsModel.getModelItem(globalItemPosition), globalItemPosition);
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (startPoint == null) {
            startPoint = new PointF(motionEvent.getRawX(), motionEvent.getRawY());
        } else {
            if (longClickView != null) {
                float x = Math.abs(startPoint.x - motionEvent.getRawX());
                float y = Math.abs(startPoint.y - motionEvent.getRawY());
                float sqrX = x * x;
                float sqrY = y * y;
                float sum = sqrX + sqrY;
                if (sum > mTouchSlop) {
                    startDrag(longClickView);
                }
            }
        }
        return true;
    }

    /**
     * Drags only items whose holder allows it and that have an icon view. The icon is the dragged
     * image at 80% alpha. The data is the item's index within its own page, not its global
     * position. It returns whether the controller began a drag.
     */
    private boolean startDrag(View v) {
        GameItemFactory.BaseViewHolder vh = (GameItemFactory.BaseViewHolder) v.getTag();
        if (vh.isDraggable()) {
            View icon = v.findViewById(R.id.game_item_icon);
            DragInfo dragInfo = null;
            if (icon != null) {
                GameTrayLayout parent = (GameTrayLayout) v.getParent();
                int itemIndex = parent.getItemViewIndex(v);
                DragParams dragParams = new DragParams(icon)
                        .setAlpha(0.8f)
                        .setData(itemIndex);
                dragInfo = mDragController.startDrag(dragParams);
            }
            return dragInfo != null;
        }
        return false;
    }

    /**
     * Closes the long-press state. Clearing startPoint makes the next popup record a fresh start
     * point.
     */
    public void dismissPopup() {
        this.longClickView = null;
        this.startPoint = null;
        mGameSceneView.setTouchEventListener(null);
    }

    @Override
    public IDragContainer getCurrent() {
        int currentPage = mViewPager.getCurrentItem();
        return mPageAdapter.getPageByIndex(currentPage);
    }

    @Override
    public boolean scrollTo(ScrollDirection direction) {
        if (!mDragController.isDragging()) return false;

        int nextPage = mViewPager.getCurrentItem();
        final boolean isRtl = Utils.isRtl(mViewPager.getContext());
        final int delta = isRtl ? -1 : 1;
        if (direction == ScrollDirection.START) nextPage -= delta;
        else if (direction == ScrollDirection.END) nextPage += delta;

        if (nextPage < 0 || nextPage >= mPageAdapter.getCount()) return false;

        mViewPager.setCurrentItem(nextPage, true);
        return true;
    }

    @Nullable
    public View getChildAt(int itemPosition) {
        if (mViewPager.getChildCount() == 0) return null;
        int maxItemsOnPage = mGridHelper.getMaxItemOnPage();
        int pageIndex = itemPosition / maxItemsOnPage;
        int localItemIndex = itemPosition % maxItemsOnPage;

        ViewGroup page = mPageAdapter.getPageByIndex(pageIndex);
        View item = page.getChildAt(localItemIndex);
        if (item == null) return null;
        return item;
    }

    /**
     * Tells the listener, if one is set, whether the model is empty, so it can switch the
     * empty-state view.
     */
    private void checkNoItems() {
        if (mOnListChangedListener != null) {
            mOnListChangedListener.showEmptyView(mGameItemsModel.isEmpty());
        }
    }

    /**
     * A pending "locate game" action. It is run either right away by goToLocateGame() or by
     * mInitGrid once the grid is built, and it clears itself after running.
     */
    Runnable locate = null;


    ///////////////////////////////////// Go to app /////////////////////////////////////
    public void goToLocateGame(String packageName) {
        final int itemPosition = getItemIndex(packageName);
        if (itemPosition < 0) {
            return;
        }

        locate = new Runnable() {
            @Override
            public void run() {
                HandlerUtil.removeCallback(locate);
                // Without a long-press listener, the whole action is skipped, including the scroll
                // and the bounce.
                if (mGridHelper != null && mViewPager != null && mOnItemLongClickListeners != null && mGameItemsModel != null) {
                    int itemPage = itemPosition / mGridHelper.getMaxItemOnPage();
                    mViewPager.setCurrentItem(itemPage, true);
                    startGameItemBounceAnimation(itemPosition);
                    View itemView = getChildAt(itemPosition);
                    if (itemView != null) {
                        mOnItemLongClickListeners.onItemLongClick(itemView, mGameItemsModel.getModelItem(itemPosition), itemPosition);
                    }
                }
                locate = null;
            }
        };
        // if the pages are not laid out yet, the grid initialization posts it later
        if (getChildAt(0) != null) {
            // The 1 ms post runs the action after the current message, so the pager is set up
            // before it scrolls.
            HandlerUtil.postDelayed(locate, 1);
        }
    }

    /**
     * Looks up the game with the given package name and returns its position in the model.
     *
     * @param packageName the package name
     * @return the item position, or -1 if the game is not found
     */
    private int getItemIndex(String packageName) {
        // Looks up the stored home item for the package, then finds its position in the model. It
        // returns -1 if either step fails to find it.
        HomeItem gameItem = DatabaseManager.getInstance().getHomeItem(packageName);
        return gameItem != null ? mGameItemsModel.getItemPosition(gameItem) : -1;
    }


    ///////////////////////////////////// Release /////////////////////////////////////
    public void release() {
        // Pending delayed work and the pre-draw listener are removed first, so no grid rebuild or
        // locate action runs on a released controller.
        mActionWithDelay.clearAction();
        mViewPager.getViewTreeObserver().removeOnPreDrawListener(mInitGrid);
        locate = null;
        if (mPageAdapter != null) {
            // The observer is detached before the adapter is released. The null checks let
            // release() be called more than once.
            mPageAdapter.unregisterDataSetObserver(mDataSetObserver);
            mPageAdapter.release();
            mPageAdapter = null;
            mDataSetObserver = null;
            mOnItemLongClickListeners = null;
            mOnItemClickListener = null;
            mOnListChangedListener = null;
        }
        if (mDragController != null) {
            // Any drag is cancelled and the root dispatcher is cleared, so the shared
            // DragController stops referring to this tray.
            mDragController.cancelDrag();
            mDragController.setRootDragDispatcher(null);
            mDragController = null;
        }
        if (mGameSceneView != null) {
            mGameSceneView.setTouchEventListener(null);
            mGameSceneView.setSizeChangeListener(null);
            mGameSceneView = null;
        }

        mDragDispatcher = null;
    }

    public void removeItem(HomeItem homeItem) {
        // Any drag is cancelled before the item is removed from the model, matching
        // setGameItemList().
        mDragController.cancelDrag();
        mGameItemsModel.removeItem(homeItem);
    }
}
