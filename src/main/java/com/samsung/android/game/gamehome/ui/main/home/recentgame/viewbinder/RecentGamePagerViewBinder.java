/*
 * Binds the recent-game pager row: a ViewPager of recent items with a strip of game titles that
 * tracks it. bind only does the full setup when needToBindViewPager sees a new or changed list.
 * The full setup prepares the title layout, then the pager (once), then setData, which builds or
 * reuses the adapter and selects the start page. The shared page-change listener records visited
 * items, reports each selection to EventListener, logs impressions and shows a promotion or
 * notification banner on the selected page while hiding it on the others. Fake-drag events from
 * the lifecycle-bound bus reach the pager only while canViewPagerSwipe allows it, and
 * setOnViewPagerPageSelectedListener must be called before any page is selected.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.data.db.entity.NotiItem;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion;
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.AlphaPageTransformer;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.GameIconViewPagerAdapter;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentGameItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentStubItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.RecentGamePagerItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.RecentGameTitleItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventHandler;
import com.samsung.android.game.gamehome.util.FormatUtil;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.gamehome.utility.IntentUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.ViewHolder;

public class RecentGamePagerViewBinder extends ItemViewBinder<RecentGamePagerItem> {
	/**
	 * Created lazily by setData and then reused; null until the first full bind, which also makes
	 * needToBindViewPager return true.
	 */
	private GameIconViewPagerAdapter mPagerAdapter;
	private EventListener mEventListener;
	/**
	 * Assigned only once, by the first full bind; later binds keep this pager even if the view
	 * holder is different.
	 */
	private ViewPager          mViewPager;
	/**
	 * Reassigned on every full bind, unlike the pager.
	 */
	private RecentGameTitleLayout mRecentGameTitleLayout;
	/**
	 * Cached so the same instance is both registered on the pager and called directly by setData
	 * for start position 0.
	 */
	private ViewPager.OnPageChangeListener mOnPageChangeListener;
	/**
	 * Items whose page has been selected since the last reset. Because it is a set, revisiting a
	 * page adds nothing, so the counters below count distinct items.
	 */
	private Set<RecentItem> mRecentItemSet;
	/**
	 * True until the first page selection. It makes showTitleLayout fade in and is passed to the
	 * listener on that first selection.
	 */
	private boolean mIsFirstInit;
	/**
	 * Holds -1 until a page is selected, after which it holds the last selected page for
	 * updateFirstItem.
	 */
	private int mCurPage;

	public RecentGamePagerViewBinder(LifecycleOwner lifecycleOwner, RecyclerView recyclerView) {
		super(R.layout.view_main_recent_game_pager);
		// The subscription follows lifecycleOwner, and each drag event is forwarded only when
		// canViewPagerSwipe allows it at that moment.
		LiveDataBusHelper.subscribeViewPagerFakeDragEvent(lifecycleOwner, event -> {
			if (canViewPagerSwipe(recyclerView)) {
				ViewPagerFakeDragEventHandler.handleEvent(mViewPager, event);
			}
		});

		mIsFirstInit = true;
		mCurPage = -1;
	}

	@Override
	public void bind(@NonNull ViewHolder viewHolder, @NonNull RecentGamePagerItem item) {
		// An empty list, or an unchanged one, only refreshes the adapter after 200 ms. This path
		// does nothing until an earlier full bind has set mViewPager and mPagerAdapter.
		if (!needToBindViewPager(item.getRecentItemList())) {
			if (mViewPager != null && mPagerAdapter != null) {
				mViewPager.postDelayed(() -> mPagerAdapter.notifyDataSetChanged(), 200);
			}
		} else {
			// The title layout must be set first, because initViewPager calls setViewPagerMargin,
			// which writes width constraints into mRecentGameTitleLayout. setData then needs the
			// pager.
			initAppTitleLayout(viewHolder);
			initViewPager(viewHolder);
			setData(item);
		}
	}

	private void initAppTitleLayout(ViewHolder viewHolder) {
		mRecentGameTitleLayout = viewHolder.get(R.id.game_title_layout);
		mRecentGameTitleLayout.setTitleLayoutRes(R.layout.view_main_recent_game_title_item);
		mRecentGameTitleLayout.setTitleHorizontalMargin(R.dimen.main_home_recent_app_title_margin_side);
		mRecentGameTitleLayout.setTitleEventListener(new RecentGameTitleLayout.EventListener() {
			@Override
			public void onPopulate(@NonNull View titleContainer, @NonNull RecentGameTitleItem item) {
				ViewPagerFakeDragEventEmitter.attachTo(titleContainer);
			}

			@Override
			public void onClick(@NonNull View v, @NonNull RecentGameTitleItem item) {
				if (mViewPager != null) {
					// A title's position is its pager index, so clicking a title smooth-scrolls
					// the pager to that game's page.
					mViewPager.setCurrentItem(item.getPosition(), true);
				}
			}
		});

		ViewPagerFakeDragEventEmitter.attachTo(mRecentGameTitleLayout);
	}

	private void updateTitleData(RecentGamePagerItem item) {
		// A list with no RecentGameItem, for example only stub items, yields no titles and hides
		// the strip.
		List<RecentGameTitleItem> dataList = getRecentGameTitleItems(item);

		if (dataList.isEmpty()) {
			hideTitleLayout();
		} else {
			mRecentGameTitleLayout.setDataList(dataList);
			showTitleLayout();
		}
	}

	private void showTitleLayout() {
		mRecentGameTitleLayout.setVisibility(View.VISIBLE);

		// The 333 ms fade-in happens only before the first page selection; later shows just set
		// the view visible.
		if (mIsFirstInit) {
			mRecentGameTitleLayout.setAlpha(0f);
			mRecentGameTitleLayout.animate()
					.alpha(1f)
					.setDuration(333)
					.setInterpolator(new AccelerateDecelerateInterpolator())
					.start();
		}
	}

	private void hideTitleLayout() {
		mRecentGameTitleLayout.setVisibility(View.GONE);
	}

	@NonNull
	private List<RecentGameTitleItem> getRecentGameTitleItems(RecentGamePagerItem item) {
		// For example, the list [game A, stub, game B] yields titles for A at position 0 and B at
		// position 2.
		List<RecentGameTitleItem> result = new ArrayList<>();
		List<RecentItem> recentItemList = item.getRecentItemList();

		for (int left = 0; left < recentItemList.size(); left++) {
			// Only RecentGameItem entries get a title. Each title's position is its list index,
			// which is also its pager page index.
			if (!(recentItemList.get(left) instanceof RecentGameItem)) {
				continue;
			}
			RecentGameItem gameItem = (RecentGameItem) recentItemList.get(left);
			result.add(new RecentGameTitleItem(gameItem, left));
		}

		return result;
	}

	private void initViewPager(ViewHolder viewHolder) {
		// The pager is set up only once, so later full binds do not add a second transformer or
		// listener.
		if (mViewPager == null) {
			mViewPager = viewHolder.get(R.id.recent_app_icon_pager);
			// The transformer runs for each page as it scrolls, forwarding that page's tag and
			// offset so the title strip follows the pager.
			mViewPager.setPageTransformer(false, new AlphaPageTransformer((page, position) -> transformPage(page, position)));
			// Cleared first so that this binder's listener is the only one on the pager.
			mViewPager.clearOnPageChangeListeners();
			mViewPager.addOnPageChangeListener(getRecentPageChangeListener());
			setViewPagerMargin();
		}
	}

	private void transformPage(@NonNull View page, float position) {
		if (mViewPager == null || mRecentGameTitleLayout == null) {
			return;
		}

		// Pages carry an Integer tag, the same tag that showFirstItemIfNeeded uses to find a page
		// by its index.
		Integer pageStatus = (Integer) page.getTag();
		mRecentGameTitleLayout.update(pageStatus, position);
	}

	public void setViewPagerMargin() {
		if (mViewPager == null) {
			return;
		}

		// In wide landscape, pages take widthPercent of the window and the rest becomes negative
		// page margin. For example, with 2000 px, 0.6, an original margin of 40 and a shadow of
		// 10, the margin is -(800 + 40 - 10) = -830 and the container is 1200 - 20 = 1180 px.
		if (ViewUtil.isLandscapeMode(mViewPager)) {
			Context context = mViewPager.getContext();
			int dpScreenWidth = ResourceUtil.getScreenWidthDp(context);
			int layoutMinWidth = ResourceUtil.getDimensionRaw(context, R.dimen.main_home_recent_layout_min_width);

			if (dpScreenWidth >= layoutMinWidth) {
				GLog.d("landscape w" + layoutMinWidth + "dp over mode" + " (screen width dp: " + dpScreenWidth + ")");
				int windowWidthPix = ConvertUtil.dpToPx(context, dpScreenWidth);
				float widthPercent = ResourceUtil.getFraction(context, R.fraction.main_icon_container_landscape_percent);
				float windowWidth = windowWidthPix * widthPercent;

				int originalMargin = ResourceUtil.getDimension(context, R.dimen.main_home_recent_related_padding_side);
				int dimensionMarginShadow = ResourceUtil.getDimension(context, R.dimen.main_home_recent_related_padding_side_shadow);

				int viewPagerMargin = (int) (windowWidthPix * (1 - widthPercent));
				mViewPager.setPageMargin(-(viewPagerMargin + originalMargin - dimensionMarginShadow));

				int containerWidth = (int) (windowWidth - (dimensionMarginShadow * 2));
				setWidthConstraintValues(windowWidthPix, containerWidth);
			} else {
				GLog.w("landscape w" + layoutMinWidth + "dp under mode" + " (screen width dp: " + dpScreenWidth + ")");
				// Narrow landscape uses the portrait layout; this re-reads the same screen width
				// as dpScreenWidth.
				int screenWidthDp = ResourceUtil.getScreenWidthDp(context);
				setPortraitMargin(screenWidthDp, context);
			}
		} else {
			GLog.d("portrait mode");
			Context context = mViewPager.getContext();
			setPortraitMargin(ResourceUtil.getScreenWidthDp(context), context);
		}
	}

	private void setPortraitMargin(int dpScreenWidth, Context context) {
		// A negative page margin of padding plus shadow lets neighbouring pages overlap the
		// current one by that amount.
		int margin =
				ResourceUtil.getDimension(context, R.dimen.main_home_recent_related_padding_side) +
						ResourceUtil.getDimension(context, R.dimen.main_home_recent_related_padding_side_shadow);
		mViewPager.setPageMargin(-margin);

		// The container is the screen width minus the title margin on both sides; for example, 360
		// dp with a 24 dp margin gives 312 dp, and both values are converted to pixels.
		float containerWidthDp = dpScreenWidth - (ResourceUtil.getDimensionRaw(context, R.dimen.main_home_recent_app_title_margin) * 2);

		setWidthConstraintValues(ConvertUtil.dpToPx(context, dpScreenWidth), ConvertUtil.dpToPx(context, containerWidthDp));
	}

	private void setWidthConstraintValues(int windowWidth, int containerWidth) {
		mRecentGameTitleLayout.setWidthConstraintValues(windowWidth, containerWidth);
	}

	private void setData(RecentGamePagerItem item) {
		if (mViewPager == null) {
			return;
		}

		// The adapter and its touch listener are made once; item clicks go to onAppIconClick and
		// share clicks to onShareIconClick.
		if (mPagerAdapter == null) {
			mPagerAdapter = new GameIconViewPagerAdapter();
			mPagerAdapter.setOnItemTouchListener(new GameIconViewPagerAdapter.OnRecentItemTouchListener() {
				@Override
				public void onItemClick(View view, RecentItem appIcon, int position) {
					onAppIconClick(view, appIcon, position);
				}

				@Override
				public void onShareBtnClick(String packageName) {
					onShareIconClick(packageName);
				}
			});
		}

		int startPosition = item.getTargetStartPosition(mViewPager.getContext());
		List<RecentItem> items = item.getRecentItemList();
		mPagerAdapter.setHidePlayTime(item.isHidePlaytime());
		mPagerAdapter.setDataList(items, startPosition);

		// All pages are kept alive so that findViewWithTag in showFirstItemIfNeeded can reach
		// every page to hide its banner.
		mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
		mViewPager.setAdapter(mPagerAdapter);
		updateTitleData(item);
		mViewPager.setCurrentItem(startPosition);

		// Setting the page the pager is already on does not report a selection, so page 0 is
		// selected by hand to run the same logging and banner logic.
		if (startPosition == 0) {
			getRecentPageChangeListener().onPageSelected(startPosition);
		}

		// Posted so the title strip moves to the start position after the new title data has been
		// applied.
		mViewPager.post(() -> mRecentGameTitleLayout.setCurrentItem(startPosition));
	}

	private ViewPager.OnPageChangeListener getRecentPageChangeListener() {
		if (mOnPageChangeListener == null) {
			mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					mCurPage = position;
					RecentItem item = getCurItem(position);
					// mEventListener and mRecentItemSet are used without null checks here, so
					// setOnViewPagerPageSelectedListener must have been called before any
					// selection.
					mEventListener.onViewPagerPageSelected(position, mIsFirstInit, mViewPager);
					mIsFirstInit = false;

					// The item is captured now, but the banner work is posted so the page view can
					// be found by its tag once the pager has settled.
					mViewPager.post(() -> showFirstItemIfNeeded(item, position));

					mRecentItemSet.add(item);
					sendImpressionEvent(item);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			};
		}

		return mOnPageChangeListener;
	}

	/**
	 * Returns null until setData has created the adapter.
	 */
	public RecentItem getCurItem(int position) {
		if (mPagerAdapter == null) {
			return null;
		}

		return mPagerAdapter.getData(position);
	}

	private void onAppIconClick(View view, RecentItem item, int index) {
		// A click on a page other than the current one only scrolls to it. For example, with page
		// 1 current, tapping page 2 selects page 2 and opens nothing.
		if (index != mViewPager.getCurrentItem()) {
			mViewPager.setCurrentItem(index, true);
			return;
		}

		// Stub items open their link with ACTION_VIEW. A null or empty link does nothing, and a
		// link no activity can handle shows a toast instead of starting an activity.
		if (item instanceof RecentStubItem) {
			String link = ((RecentStubItem) item).getLink();
			if (link == null || link.isEmpty()) {
				return;
			}

			Context context = view.getContext();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			if (IntentUtil.INSTANCE.canResolve(context, intent)) {
				context.startActivity(intent);
			} else {
				ToastUtil.showToast(context, R.string.app_not_available);
			}
		} else {
			// Items that are neither stubs nor games are reported with an empty package name.
			String pkgName = "";
			if (item instanceof RecentGameItem) {
				pkgName = ((RecentGameItem) item).getPackageName();
			}

			mEventListener.onNormalItemClick(view, pkgName);
		}
	}

	private void onShareIconClick(String pkgName) {
		if (mEventListener != null) {
			mEventListener.onShareItemClick(pkgName);
		}
	}

	public void setOnViewPagerPageSelectedListener(EventListener eventListener) {
		mEventListener = eventListener;
		// This is also where mRecentItemSet is first created, which is why this call must precede
		// any page selection.
		resetNavigatedHashSet();
	}

	/**
	 * Returns false for an empty list. Otherwise it returns true when there is no adapter, when
	 * the sizes differ, or when any position holds a different object; the comparison is by
	 * reference, not equals, so the same items in a new order trigger a rebind.
	 */
	private boolean needToBindViewPager(List<RecentItem> recentItemList) {
		List<RecentItem> curItems = recentItemList;

		if (curItems.isEmpty()) {
			return false;
		}

		if (mPagerAdapter == null) {
			return true;
		} else if (mPagerAdapter.getCount() != curItems.size()) {
			return true;
		} else {
			for (int left = 0; left < mPagerAdapter.getCount(); left++) {
				if (mPagerAdapter.getData(left) != curItems.get(left)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Dragging needs more than one page. With a layout manager that is not a LinearLayoutManager,
	 * position stays 0, so dragging is allowed.
	 */
	private boolean canViewPagerSwipe(RecyclerView recyclerView) {
		//첫 화면인 경우에만 터치 이벤트를 전달한다.
		boolean result = false;

		if (mViewPager != null && mPagerAdapter != null) {
			if (mPagerAdapter.getCount() <= 1) {
				return false;
			}

			int position = 0;
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
			}

			// 맨 첫번째 배너에서만.
			result = position == 0;
		}

		return result;
	}

	/**
	 * Only stub items log an impression here; the adapter sends them using the stub's own item
	 * position.
	 */
	private void sendImpressionEvent(RecentItem item) {
		if (item instanceof RecentStubItem) {
			if (mPagerAdapter == null) {
				return;
			}

			RecentStubItem tmpItem = (RecentStubItem) item;
			int recentGameNum = tmpItem.getItemPosition();
			GLog.d("stub item position : " + tmpItem.getItemPosition());
			mPagerAdapter.sendStubImpressionLogEvents(tmpItem, recentGameNum);
		}
	}

	public void resetNavigatedHashSet() {
		mRecentItemSet = new HashSet<>();
	}

	/**
	 * Counts distinct stub items selected since the last reset.
	 */
	public int getNavigatedStubNum() {
		int stubCount = 0;

		for (RecentItem recentItem : mRecentItemSet) {
			if (recentItem instanceof RecentStubItem) {
				stubCount++;
			}
		}

		return stubCount;
	}

	/**
	 * Counts distinct game items selected since the last reset.
	 */
	public int getNavigatedGameNum() {
		int gameCount = 0;

		for (RecentItem recentItem : mRecentItemSet) {
			if (recentItem instanceof RecentGameItem) {
				gameCount++;
			}
		}

		return gameCount;
	}

	/**
	 * Calls setData directly, skipping the needToBindViewPager check, and does nothing until a
	 * bind has set the pager.
	 */
	public void refreshViewPager(RecentGamePagerItem items) {
		setData(items);
	}

	/**
	 * Re-runs the banner logic for the last selected page.
	 */
	public void updateFirstItem() {
		showFirstItemIfNeeded(getCurItem(mCurPage), mCurPage);
	}

	/**
	 * Only game items get a banner. It is filled only when isFirstItemRemoved is false, and the
	 * banner container is then hidden on every other page found by tag.
	 */
	private void showFirstItemIfNeeded(RecentItem item, int index) {
		if (!(item instanceof RecentGameItem)) {
			return;
		}

		RecentGameItem recentGameItem = (RecentGameItem) item;
		View view = mViewPager.findViewWithTag(index);
		if (view == null) {
			return;
		}

		Promotion promotionInfo = recentGameItem.getPromotionInfo();
		NotiItem notificationItem = recentGameItem.getNotificationItem();
		View promotionNotiContainer = view.findViewById(R.id.notification_container);

		if (!recentGameItem.isFirstItemRemoved()) {
			// A promotion takes priority over a notification when both are present.
			if (promotionInfo != null) {
				showPromotion(recentGameItem, view, promotionNotiContainer, promotionInfo, index);
			} else if (notificationItem != null) {
				showNotification(recentGameItem, view, promotionNotiContainer, notificationItem);
			}
		}

		int count = mPagerAdapter.getCount();

		for (int curIndex = 0; curIndex < count; curIndex++) {
			if (curIndex != index) {
				View notiContainer = mViewPager.findViewWithTag(curIndex);
				if (notiContainer != null) {
					View promotionContainer = notiContainer.findViewById(R.id.notification_container);
					promotionContainer.setVisibility(View.GONE);
				}
			}
		}
	}

	private void showPromotion(RecentGameItem item, View pageItem, View promotionContainer, Promotion promotion, int index) {
		String pkgName = item.getPackageName();
		ImageView ivNotification = pageItem.findViewById(R.id.noti_icon);
		TextView tvDescription = pageItem.findViewById(R.id.noti_description);
		TextView tvTime = pageItem.findViewById(R.id.noti_time);

		TextView tvPromotionDescription = pageItem.findViewById(R.id.promotion_description);
		View header = pageItem.findViewById(R.id.header);

		View closeBtn = pageItem.findViewById(R.id.close_btn);

		ivNotification.setImageResource(R.drawable.ic_noti_notifications);
		boolean personPromotion = promotion.isPersonPromotion();
		// A person promotion shows the header and notification description; any other promotion
		// shows only promotion_description.
		header.setVisibility(personPromotion ? View.VISIBLE : View.GONE);
		tvDescription.setVisibility(personPromotion ? View.VISIBLE : View.GONE);
		tvPromotionDescription.setVisibility(personPromotion ? View.GONE : View.VISIBLE);

		if (personPromotion) {
			TextView tvHeader = pageItem.findViewById(R.id.noti_title);
			tvHeader.setText(promotion.getPerson_title());
			tvDescription.setText(promotion.getPerson_description());
			setTimeOfNotification(tvTime, promotion.getPerson_startTime());
		} else {
			tvPromotionDescription.setText(promotion.getDescription());
		}

		// The link is chosen by the same rule as in sendPromotionLogEvent, so clicks and logs
		// report the same link.
		String link = personPromotion ? promotion.getPerson_link() : promotion.getLink();
		promotionContainer.setOnClickListener(v -> {
			if (mEventListener != null) {
				mEventListener.onPromotionItemClick(pkgName, link, index);
				sendPromotionLogEvent(LogData.Main.MarketingTextClicked, promotion, pkgName);
			}
		});

		closeBtn.setOnClickListener(v -> {
			if (mEventListener != null) {
				mEventListener.onPromotionItemCloseButtonClick(item, promotion);
				sendPromotionLogEvent(LogData.Main.MarketingTextRemoved, promotion, pkgName);
			}

			// The banner is hidden on close even when no listener is set, though nothing is then
			// reported or logged.
			promotionContainer.setVisibility(View.GONE);
		});

		// The impression and the shown event are logged each time this page's promotion is shown,
		// which happens on every selection of the page.
		GrowthLogger.logImpressionEvent("main", "mtxt", 2, index, pkgName, link, null);
		sendPromotionLogEvent(LogData.Main.MarketingTextShown, promotion, pkgName);
		promotionContainer.setVisibility(View.VISIBLE);
	}

	private void sendPromotionLogEvent(LogData.Event event, Promotion promotion, String pkgName) {
		boolean personPromotion = promotion.isPersonPromotion();
		String link = personPromotion ? promotion.getPerson_link() : promotion.getLink();
		String content = personPromotion ? promotion.getPerson_description() : promotion.getDescription();
		// The type label, content and link all depend on the same isPersonPromotion flag.
		String type = personPromotion ? "GS" : "GL";

		BigData.with(event)
				.putPackageName(pkgName)
				.putLink(link)
				.put("Content", content)
				.put("Type", type)
				.logEvent();
	}

	private void showNotification(RecentGameItem item, View notiContainer, View promotionContainer, NotiItem notiItem) {
		String pkgName = item.getPackageName();
		ImageView icon = notiContainer.findViewById(R.id.noti_icon);
		TextView tvTime = notiContainer.findViewById(R.id.noti_time);
		TextView tvTitle = notiContainer.findViewById(R.id.noti_title);
		TextView tvDescription = notiContainer.findViewById(R.id.noti_description);
		View closeBtn = notiContainer.findViewById(R.id.close_btn);

		setTimeOfNotification(tvTime, notiItem.getTime());
		icon.setImageResource(R.drawable.ic_noti_bell);
		tvTitle.setText(notiItem.getTitle());
		tvDescription.setText(notiItem.getText());

		// Both handlers call mEventListener without a check and then hide the banner, so a
		// listener must be set before the banner is tapped.
		promotionContainer.setOnClickListener(v -> {
			mEventListener.onNotificationItemClick(v, item);
			promotionContainer.setVisibility(View.GONE);
		});

		closeBtn.setOnClickListener(v -> {
			mEventListener.onNotificationItemCloseButtonClick(item);
			promotionContainer.setVisibility(View.GONE);
		});

		BigData.with(LogData.Main.NotificationShown)
				.putPackageName(pkgName)
				.logEvent();
		promotionContainer.setVisibility(View.VISIBLE);
	}

	private void setTimeOfNotification(TextView time, Long notiTime) {
		Context context = time.getContext();
		// A time from today shows hour and minute; any other day shows month and day.
		String text = DateUtils.isToday(notiTime) ?
				FormatUtil.getHourAndMinute(context, notiTime) :
				FormatUtil.getDateMonthAndDay(context, notiTime);
		time.setText(text);
	}

	/**
	 * Callbacks to the host for clicks, closes, shares and page selections; the binder keeps no
	 * state of its own about what the host does next.
	 */
	public interface EventListener {
		void onNormalItemClick(View view, String pkgName);
		void onPromotionItemClick(String pkg, String link, int index);
		void onPromotionItemCloseButtonClick(RecentGameItem item, Promotion promotion);
		void onShareItemClick(String pkgName);
		void onViewPagerPageSelected(int position, boolean isFirstInit, ViewPager viewPager);

		void onNotificationItemClick(View view, RecentGameItem item);

		void onNotificationItemCloseButtonClick(RecentGameItem item);
	}
}
