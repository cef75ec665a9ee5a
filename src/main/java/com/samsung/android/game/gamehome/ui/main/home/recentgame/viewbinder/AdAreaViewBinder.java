/*
 * Binds the home list's ad row: a horizontal RecyclerView of banner and ad items with snapping,
 * timed auto-advance, a long-press menu and impression reporting. The page-change timer belongs to
 * the listener. It is started on bind, on touch release and when the popup is dismissed, and
 * cancelled on unbind, touch down and long press. Visibility comes from isOverlapRect, which
 * compares the ad list against the parent list minus its bottom dummy area and minus an expanded
 * bottom sheet. That sheet state is pushed in through setBottomSheetBehaviorCollapsed and
 * setBottomSheetRect. checkImpression reports visible ads only when the row goes from hidden to
 * visible.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SeslRecyclerViewExtensionsKt;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.ui.main.home.adarea.AdItem;
import com.samsung.android.game.gamehome.ui.main.home.adarea.AdItemViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.adarea.BannerItemViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.AdAreaItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.util.recyclerview.StartSnapHelper;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.RecyclerViewBuilder;
import evvevex.lib.recyclerview.ViewAdapter;
import evvevex.lib.recyclerview.ViewHolder;

public class AdAreaViewBinder extends ItemViewBinder<AdAreaItem> {

  private OnAdAreaListener mOnAdAreaListener;
  /**
   * Visibility at the last checkImpression; it starts false, so the first visible check reports.
   */
  private boolean mPrevAdAreaVisible;
  /**
   * Starts true. While false, isOverlapRect subtracts the expanded sheet height from the visible
   * area.
   */
  private boolean mBottomSheetBehaviorCollapsed;
  /**
   * Set on each bind; before the first bind, triggerSmoothAutoScroll and isOverlapRect return
   * early.
   */
  private RecyclerView mRecyclerView;
  /**
   * Outer list whose scroll state blocks popups and impressions while it is moving.
   */
  private RecyclerView mParentRecyclerView;
  private RecyclerView.SmoothScroller mSmoothScroller;
  /**
   * Read by isOverlapRect, so it has to be set by the time the ad list is attached to a window.
   */
  private Rect mBottomSheetRect;
  /**
   * Most recently shown popup; it is dismissed when auto-scroll advances.
   */
  private PopupMenu mAdPopupMenu;
  private ViewAdapter mViewAdapter;

  public AdAreaViewBinder(OnAdAreaListener listener, RecyclerView recyclerView) {
    super(R.layout.fragment_adarea);
    mOnAdAreaListener = listener;
    mBottomSheetBehaviorCollapsed = true;
    mParentRecyclerView = recyclerView;
    mPrevAdAreaVisible = false;
  }

  @Override
  public void bind(@NonNull ViewHolder holder, @NonNull AdAreaItem adAreaItem) {
    // Lets horizontal swipes on the row drive the outer pager through fake drag events.
    ViewPagerFakeDragEventEmitter.attachTo(holder.getRoot());
    mRecyclerView = holder.get(R.id.adarea_recyclerview);
    // The scroller is rebuilt on each bind against the current RecyclerView.
    initSmoothScroller();
    initAdAreaRecyclerView(adAreaItem);
    mOnAdAreaListener.startPageChangeTimer();
    GLog.d("adarea bind");
  }

  @Override
  public void unbind(@NonNull ViewHolder holder) {
    super.unbind(holder);
    mOnAdAreaListener.cancelPageChangeTimer();
    GLog.d("adarea unbind");
  }

  private void initSmoothScroller() {
    // Snaps to the start edge, or to the end edge in right-to-left layouts.
    mSmoothScroller = new LinearSmoothScroller(mRecyclerView.getContext()) {
      private static final float MILLISECONDS_PER_INCH = 100f;

      @Override
      protected int getHorizontalSnapPreference() {
        return ViewUtil.isRtl(AdAreaViewBinder.this.mRecyclerView.getContext()) ? SNAP_TO_END : SNAP_TO_START;
      }

      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 100 ms per inch divided by dpi. At 480 dpi that is about 0.208 ms per pixel, so
        // scrolling 1080 px takes about 225 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
      }
    };
  }

  @SuppressLint("ClickableViewAccessibility")
  private void initAdAreaRecyclerView(AdAreaItem adAreaItem) {
    // Truncated to whole pixels; the same dimension trims the ad rectangle in isOverlapRect.
    int marginSpace = (int) (mRecyclerView.getContext().getResources()
            .getDimension(R.dimen.main_home_ad_area_item_padding));

    AdItemViewBinder adItemViewBinder = new AdItemViewBinder();
    adItemViewBinder.setOnItemLongClickListener(this::onItemLongClick);
    adItemViewBinder.setOnImpressionListener(this::onAdItemImpression);

    RecyclerViewBuilder recyclerViewBuilder =
            new RecyclerViewBuilder(mRecyclerView);
    recyclerViewBuilder
            .addViewBinder(new BannerItemViewBinder())
            .addViewBinder(adItemViewBinder)
            .setHorizontalLinearLayout(false)
            .setViewAppearingEventEnabled(true)
            .addItemDecoration(new MarginItemDecoration(marginSpace));

    // Returns false so the RecyclerView still scrolls normally; the timer only pauses while a
    // finger is down.
    mRecyclerView.setOnTouchListener((view, event) -> {
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
          mOnAdAreaListener.startPageChangeTimer();
          break;
        case MotionEvent.ACTION_DOWN:
          mOnAdAreaListener.cancelPageChangeTimer();
          break;
        default:
          break;
      }
      return false;
    });

    // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so the one from
    // an earlier bind is cleared first. In right-to-left layouts no snap helper is attached.
    mRecyclerView.setOnFlingListener(null);
    if (!ViewUtil.isRtl(mRecyclerView.getContext())) {
      int paddingStart = mRecyclerView.getResources()
              .getDimensionPixelSize(R.dimen.main_home_ad_area_recycler_view_padding_start);
      StartSnapHelper startSnapHelper = new StartSnapHelper(paddingStart);
      startSnapHelper.attachToRecyclerView(mRecyclerView);
    }

    // The adapter is kept so sendImpressionVisibleAdList can look up items by position.
    mViewAdapter = recyclerViewBuilder
            .setInfiniteScrollEnabled(adAreaItem.isInfiniteScroll())
            .build(adAreaItem.getAdItemList());

    SeslRecyclerViewExtensionsKt.seslSetOutlineStrokeEnabled(mRecyclerView, false);
    SeslRecyclerViewExtensionsKt.seslSetHoverScrollEnabled(mRecyclerView, false);
  }

  /**
   * The long press is always consumed and the timer paused; the menu opens only while the outer
   * list is idle. When no menu opens, the touch-up handler restarts the timer.
   */
  private boolean onItemLongClick(View view, AdItem adItem, int position) {
    if (!isRecyclerViewScrolling()) {
      showAdItemPopup(view, adItem, position);
    }
    mOnAdAreaListener.cancelPageChangeTimer();
    return true;
  }

  private void showAdItemPopup(View view, AdItem adItem, int position) {
    Context context = view.getContext();
    mAdPopupMenu = new PopupMenu(context, view, Gravity.END);
    mAdPopupMenu.inflate(R.menu.menu_ad_item);
    // The do-not-sell entry is shown only when the item's icon reports that CCPA applies.
    mAdPopupMenu.getMenu().findItem(R.id.menu_not_sell).setVisible(adItem.getAppIcon().isCcpaRequired(context));
    mAdPopupMenu.setOnMenuItemClickListener(item -> {
      switch (item.getItemId()) {
        case R.id.menu_about_ad:
          BigData.with(LogData.Main.AdLongPressAbout)
                  .putPackageName(adItem.getAppIcon().getPackageName())
                  .put("Position", position)
                  .logEvent();
          adItem.openPolicyPage();
          break;
        case R.id.menu_hide_ad:
          BigData.with(LogData.Main.ADLongPressHide)
                  .putPackageName(adItem.getAppIcon().getPackageName())
                  .put("Position", position)
                  .logEvent();
          adItem.hideAd();
          mOnAdAreaListener.onHideAd();
          break;
        case R.id.menu_not_sell:
          BigData.with(LogData.Main.AdLongPressDoNotSell)
                  .putPackageName(adItem.getAppIcon().getPackageName())
                  .put("Position", position)
                  .logEvent();
          adItem.openCcpaPortal();
          break;
        default:
          break;
      }
      return false;
    });
    // Any dismissal, including the one forced by auto-scroll, restarts the timer.
    mAdPopupMenu.setOnDismissListener((menu) -> mOnAdAreaListener.startPageChangeTimer());
    mAdPopupMenu.show();
  }

  /**
   * The check is posted so it runs after the current layout pass. The impression counts only if
   * the row overlaps the visible area and the outer list is idle.
   */
  private void onAdItemImpression(AdItem adItem) {
    if (mParentRecyclerView == null) {
      return;
    }
    mRecyclerView.post(() -> {
      if (isOverlapRect() && !isRecyclerViewScrolling()) {
        mOnAdAreaListener.onAdItemImpression(adItem);
      }
    });
  }

  private boolean isRecyclerViewScrolling() {
    return mParentRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
  }

  public void setBottomSheetBehaviorCollapsed(boolean state) {
    mBottomSheetBehaviorCollapsed = state;
  }

  public void setBottomSheetRect(Rect bottomSheetRect) {
    mBottomSheetRect = bottomSheetRect;
  }

  /**
   * Advances one item only when repeat is true, the row is visible and the sheet is collapsed. If
   * no item is visible, findFirstVisibleItemPosition gives -1 and a target of 0, which the
   * targetPosition > 0 test skips.
   */
  public void triggerSmoothAutoScroll(Boolean repeat) {
    if (mRecyclerView == null) {
      return;
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

    if (layoutManager == null) {
      return;
    }
    int currentPosition = layoutManager.findFirstVisibleItemPosition();
    int targetPosition = currentPosition + 1;

    if (repeat && isOverlapRect() && mBottomSheetBehaviorCollapsed && targetPosition > 0) {
      // Closes the menu because its anchor item is about to scroll away.
      if (mAdPopupMenu != null) {
        mAdPopupMenu.dismiss();
      }
      GLog.d("scroll target Position : " + targetPosition);
      mSmoothScroller.setTargetPosition(targetPosition);
      layoutManager.startSmoothScroll(mSmoothScroller);
    }
  }

  private boolean isOverlapRect() {
    if (mRecyclerView == null) {
      return false;
    }
    if (!mRecyclerView.isAttachedToWindow()) {
      return false;
    }
    Rect adAreaRect = new Rect();
    mRecyclerView.getGlobalVisibleRect(adAreaRect);

    Rect parentRect = new Rect();
    mParentRecyclerView.getGlobalVisibleRect(parentRect);

    int bottomDummyHeight = (int) mRecyclerView.getResources()
            .getDimension(R.dimen.main_home_recycler_view_bottom_dummy_height);
    int marginSpace = (int) (mRecyclerView.getContext().getResources()
            .getDimension(R.dimen.main_home_ad_area_item_padding));
    int bottomSheetPeekHeight = (int) mRecyclerView.getContext().getResources()
            .getDimension(R.dimen.main_bottom_sheet_peek_height);
    // for more little height for visible
    adAreaRect.top += marginSpace;
    adAreaRect.bottom -= marginSpace;
    // Removes the dummy space at the bottom of the parent list from the visible area.
    parentRect.bottom -= bottomDummyHeight;

    // Extra height of the expanded sheet: a 1200 px sheet with a 200 px peek removes 1000 px from
    // the parent's bottom.
    int collapseBottomSheetHeight = mBottomSheetRect.height() - bottomSheetPeekHeight;
    if (!mBottomSheetBehaviorCollapsed) {
      parentRect.bottom -= collapseBottomSheetHeight;
    }
    return Rect.intersects(adAreaRect, parentRect);
  }

  public void checkImpression() {
    boolean currentAdAreaVisible = isOverlapRect();
    // Reports only on the hidden-to-visible edge, not on every visible check.
    if (!mPrevAdAreaVisible && currentAdAreaVisible) {
      sendImpressionVisibleAdList();
    }
    mPrevAdAreaVisible = currentAdAreaVisible;
  }

  private void sendImpressionVisibleAdList() {
    LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
    // Positions are -1 when nothing is laid out; banners and other non-AdItem entries are skipped.
    if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
      for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; ++i) {
        Object data = mViewAdapter.getData(i);
        if (data instanceof AdItem) {
          mOnAdAreaListener.onAdItemImpression((AdItem) data);
        }
      }
    }
  }

  public interface OnAdAreaListener {
    void startPageChangeTimer();

    void cancelPageChangeTimer();

    void onHideAd();

    void onAdItemImpression(AdItem adItem);
  }

  /**
   * Adds spacing above, below and to the left of each item; the right side gets none.
   */
  private class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpaceHeight;

    MarginItemDecoration(int spaceHeight) {
      this.mSpaceHeight = spaceHeight;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.top = mSpaceHeight;
      outRect.left = mSpaceHeight;
      outRect.bottom = mSpaceHeight;
    }
  }
}
