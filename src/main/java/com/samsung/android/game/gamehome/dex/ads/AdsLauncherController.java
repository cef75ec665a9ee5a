/*
 * Drives the launcher's ad and promotion panel: ad data is paged in a swipeable pager, one view is
 * built per page by its type, and stub pages hold a row of promoted games. In Dex mode a hover
 * listener fades the previous/next arrows in and out, while arrow visibility and pager touch
 * handling follow the page count after each data refresh. Stub pages are rebuilt from the saved
 * stub item list when the row width changes, and the panel is resized to fit. Each stub item
 * reacts to mouse and touch input, pausing auto paging while pressed and opening a popup menu
 * whose options remove or hide items. An accessibility listener, registered in init and removed in
 * destroy, lengthens the auto slide time while accessibility is on.
 */
package com.samsung.android.game.gamehome.dex.ads;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.dex.base.BannerAreaContainer;
import com.samsung.android.game.gamehome.dex.base.IDestroyable;
import com.samsung.android.game.gamehome.dex.base.SwipeableViewPager;
import com.samsung.android.game.gamehome.dex.controller.EDexLauncherMode;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.discovery.view.BaseViewPager;
import com.samsung.android.game.gamehome.dex.popup.MouseEventListener;
import com.samsung.android.game.gamehome.main.GameFolderExecutor;
import com.samsung.android.game.gamehome.main.GameItemPopupMenu;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds Dex hover arrows, stub paging by row width and item removal on top of the shared ad area;
 * destroy must be called to drop the listeners it registers.
 */
public class AdsLauncherController extends DexBasicAdArea implements IDestroyable {

    /**
     * Alpha values for the arrow buttons, not visibility flags; hovering only fades arrows that
     * updateArrows(boolean) has already made visible.
     */
    private static final float INVISIBLE = 0;
    private static final float VISIBLE = 1;
    /**
     * Largest number of stub items on one page; also the per-page count used when stub contents
     * first arrive.
     */
    private static final int PAGE_CHILD_COUNT = 4;
    /**
     * Set in tablet mode when only one part is shown; then touch handling of the pager
     * depends on the page count.
     */
    private boolean isSwipeable;

    /**
     * True while the pointer is inside mHoverView; onPageSelected only refreshes arrow alpha while
     * this holds.
     */
    private boolean isHovered;
    private boolean isDex;
    private BannerAreaContainer mHoverView;

    private ImageView mPreviousButton;
    private ImageView mNextButton;
    /**
     * Reused buffer for getLocationOnScreen so each hover event avoids a new array.
     */
    private int[] mouseLocation = new int[2];
    /**
     * Last stub items received, kept so setStubMaxCountInRow can split them into pages again for
     * another row width.
     */
    private List<HomeItem> stubItems;

    private int mMaxBannerAreaWidth;
    private int itemSize;
    /**
     * Holds the item padding for both sides, hence the doubling in init.
     */
    private int itemPadding;
    @Nullable
    private AccessibilityManager.AccessibilityStateChangeListener mAccessibilityListener;
    private static final int DEFAULT_ACCESSIBILITY_SLIDE_TIME = 7500;

    /**
     * mHoverView is assigned in init, so the hover listener set up below depends on init having
     * run before this point in the constructor.
     */
    public AdsLauncherController(View panel, boolean isDex) {
        super(panel);
        this.isDex = isDex;
        if (isDex) {
            View.OnHoverListener onHoverListener = (v, event) -> {
                boolean isPointInsideView = isPointInsideView(event.getRawX(),
                        event.getRawY(), mHoverView);
                // Arrow alpha is refreshed only on entry, not on every hover move inside the
                // panel.
                if (!isHovered && isPointInsideView) {
                    isHovered = true;
                    updateArrows();
                } else if (!isPointInsideView) {
                    isHovered = false;
                    if (mPreviousButton != null) {
                        mPreviousButton.setAlpha(INVISIBLE);
                        mNextButton.setAlpha(INVISIBLE);
                    }
                }
                // Returning false leaves the hover event unconsumed, so the panel's children still
                // get it.
                return false;
            };
            mHoverView.setDispatchHoverListener(onHoverListener);
        } else {
            // Outside Dex the buttons found in init are dropped, so the arrow helpers and destroy
            // skip them through their null checks.
            mPreviousButton = null;
            mNextButton = null;
        }
        // Arrows are shown only when there is more than one page to step through.
        AdPagerAdapter adapter = getPagerAdapter();
        if (adapter != null) {
            updateArrows(adapter.getCount() > 1);
        }
    }

    @Override
    protected void init(View panel) {
        super.init(panel);
        mHoverView = panel.findViewById(R.id.ads_panel_container);
        mPreviousButton = panel.findViewById(R.id.ad_previous_page);
        mNextButton = panel.findViewById(R.id.ad_next_page);
        mMaxBannerAreaWidth = panel.getResources().getDimensionPixelSize(R.dimen.dex_ads_panel_width);
        itemSize = mHoverView.getResources().getDimensionPixelSize(R.dimen.dex_launcher_grid_item_width);
        // Doubled so one value covers the padding on both sides of a grid item when the panel
        // width is computed.
        itemPadding = mHoverView.getResources().getDimensionPixelSize(R.dimen.dex_launcher_grid_item_padding) * 2;
        mPreviousButton.setOnClickListener(v -> {
            // Stepping relies on the pager to handle an index before the first page; no bound is
            // checked here.
            int preIdx = getViewPager().getCurrentItem() - 1;
            getViewPager().setCurrentItem(preIdx, true);
        });

        mNextButton.setOnClickListener(v -> getViewPager().setCurrentItem(getViewPager().getCurrentItem() + 1, true));

        getViewPager().addOnPageChangeListener(new BaseViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Logs the newly selected page once; sendBigDataLog marks pages as shown.
                sendBigDataLog(position);

                if (isHovered) {
                    updateArrows();
                }
            }
        });
        // Applies the current state first, since the listener only reports later changes.
        applyAccessibilityState(getAccessibilityEnabled());
        registerAccessibilityListener(true);
    }

    @Override
    public void destroy() {
        // Unregisters the accessibility listener first so no slide time change reaches a destroyed
        // controller.
        registerAccessibilityListener(false);
        getViewPager().clearOnPageChangeListeners();
        if (mHoverView != null) {
            mHoverView.setDispatchHoverListener(null);
        }
        // Both buttons are assigned together, so checking one covers the other.
        if (mNextButton != null) {
            mNextButton.setOnClickListener(null);
            mPreviousButton.setOnClickListener(null);
        }
        super.destroy();
    }

    public static void hideAdsPanel(@Nullable View rootView) {
        // Null root and a missing panel are both ignored.
        View panel = (rootView == null) ? null : rootView.findViewById(R.id.ads_panel_container);
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public void updateAdsPanelMode(IDexMainController invoke) {
        // Swipeable only in tablet mode with a single part shown; otherwise updateViewPager leaves
        // the pager's touch setting alone.
        isSwipeable = invoke.getLauncherMode() == EDexLauncherMode.Tablet && invoke.isShowOnePart();

        AdPagerAdapter adapter = getPagerAdapter();
        if (adapter != null) {
            updateViewPager(adapter.getCount() > 1);
        }
    }

    /**
     * Uses the view's position on screen with strict bounds, so points on the edges count as
     * outside; for a view at (100, 50) sized 200 by 80, x must lie strictly between 100 and 300
     * and y between 50 and 130.
     */
    public boolean isPointInsideView(float x, float y, View view) {
        view.getLocationOnScreen(mouseLocation);
        int location_x = mouseLocation[0];
        int location_y = mouseLocation[1];
        return (x > location_x && x < (location_x + view.getWidth()) && y > location_y
                && y < (location_y + view.getHeight()));
    }

    @Override
    protected void sendBigDataLog(int currentPage) {
        List<AdItemData> adItemDatas = getPagerAdapterDatas();
        // An index past the data list, e.g. after pages were removed, is ignored.
        if (adItemDatas.size() > currentPage) {
            AdItemData data = adItemDatas.get(currentPage);
            // The showed flag makes each page log at most once; pages that are neither stub nor ad
            // stay unmarked and are checked again on each selection.
            if (!data.isShowed()) {
                // A stub page sends one log with all its package names, while an ad page below
                // sends one event per package.
                if (data.isStub()) {
                    List<AdPromotionItem> items = data.getAdPromotionItems();
                    if (items != null) {
                        List<String> list = new ArrayList<>();
                        for (AdPromotionItem item : items) {
                            list.add(item.getPackageName());
                        }
                        sendPromotionItemLogWithRecomIdCallback(mHoverView.getContext(), currentPage, list);
                    }
                    data.setShowed(true);
                } else if (data.isAds()) {//Ad
                    List<AdPromotionItem> items = data.getAdPromotionItems();
                    if (items != null) {
                        for (AdPromotionItem item : items) {
                            BigData.sendFBLog(FirebaseKey.Main.AdShowed, item.getPackageName());
                        }
                    }
                    data.setShowed(true);
                }
            }
        }
    }

    @Override
    protected AdPagerAdapter createPageAdapter(Context context) {
        return new AdPagerAdapter(context, this);
    }

    @Override
    protected AdSubItem createPromotionItem(HomeItem item) {
        return new AdSubItem(item);
    }

    /**
     * Narrows the base adapter to this class's adapter type; null before an adapter exists.
     */
    @Nullable
    @Override
    protected AdPagerAdapter getPagerAdapter() {
        return (AdPagerAdapter) super.getPagerAdapter();
    }

    /**
     * With more than one page the pager is told not to process touches, and with one or none it
     * may; this applies only in swipeable mode.
     */
    private void updateViewPager(boolean isFull) {
        SwipeableViewPager viewPager = getViewPager();
        if (viewPager != null) {
            if (isSwipeable) {
                viewPager.setProcessTouchAllow(!isFull);
            }
        }
    }

    /**
     * Sets whether the arrows exist at all (VISIBLE or GONE); alpha fading on hover is handled by
     * updateArrows().
     */
    private void updateArrows(boolean isFull) {
        if (mPreviousButton != null && mNextButton != null) {
            if (isDex && isFull) {
                mPreviousButton.setVisibility(View.VISIBLE);
                mNextButton.setVisibility(View.VISIBLE);
            } else {
                mPreviousButton.setVisibility(View.GONE);
                mNextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fades the arrows in on hover only when there are at least two pages; with one page they stay
     * transparent.
     */
    private void updateArrows() {
        AdPagerAdapter adapter = getPagerAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            if (mPreviousButton != null) {
                if (count > 1) {
                    mPreviousButton.setAlpha(VISIBLE);
                    mNextButton.setAlpha(VISIBLE);
                } else {
                    mPreviousButton.setAlpha(INVISIBLE);
                    mNextButton.setAlpha(INVISIBLE);
                }
            }
        }
    }

    /**
     * Saves the items so later width changes can re-split them, then uses the default page size.
     */
    @Override
    protected List<AdItemData> getAdItemDataFromStubContents(List<HomeItem> items) {
        stubItems = items;
        return getAdItemDataFromStubContents(items, PAGE_CHILD_COUNT);
    }

    /**
     * Re-splits stub pages for the given row width only when stubs exist and either the row holds
     * fewer than PAGE_CHILD_COUNT items or the panel is not yet at its maximum width.
     */
    public void setStubMaxCountInRow(int itemCountInRow) {
        if (stubItems != null && !stubItems.isEmpty() && (itemCountInRow < PAGE_CHILD_COUNT || ((ViewGroup.MarginLayoutParams) mHoverView.getLayoutParams()).width != mMaxBannerAreaWidth)) {
            // Caps the per-page count at PAGE_CHILD_COUNT; 6 becomes 4, while 3 stays 3.
            int countindeed = itemCountInRow > PAGE_CHILD_COUNT ? PAGE_CHILD_COUNT : itemCountInRow;
            List<AdItemData> items = getAdItemDataFromStubContents(this.stubItems, countindeed);

            // E.g. 3 items of width 100 with 16 padding give 3*100 + 3*16 = 348; the panel takes
            // this or the maximum width, whichever is smaller.
            final int widthRequest = itemSize * countindeed + itemPadding * countindeed;
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) mHoverView.getLayoutParams());
            if (widthRequest < mMaxBannerAreaWidth) {
                lp.width = widthRequest;
            } else {
                lp.width = mMaxBannerAreaWidth;
            }

            // compareStubs returns true when page counts and per-page item counts match, so data
            // is replaced only when the page shape differs.
            boolean isChanged = !compareStubs(items, getStubItemDataList());
            if (isChanged) {
                setStubItemDataList(items);
                doLastWorkWhenDataChanged();
            }
            // Layout params are applied in a posted task rather than inline, and the pager is
            // measured against the new width with the panel's current height as the limit.
            HandlerUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the update if the panel is gone by the time the task runs.
                    if (mHoverView != null) {
                        mHoverView.setLayoutParams(lp);
                        SwipeableViewPager viewPager = getViewPager();
                        if (viewPager != null) {
                            viewPager.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(mHoverView.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                        }
                    }
                }
            }, 1);

        }
    }


    /**
     * Splits items into pages of at most the given count, all typed as stub pages; empty or null
     * input gives an empty list.
     */
    private List<AdItemData> getAdItemDataFromStubContents(List<HomeItem> items, int ADSTUB_MAX_COUNT_IN_ROW) {
        List<AdItemData> result;
        if (items != null && !items.isEmpty()) {
            List<AdPromotionItem> adStubList;
            AdPromotionItem adItem;
            int stubItemCount = items.size();
            // Ceiling division: 10 items at 4 per page give 10/4 = 2 plus 1 for the remainder, so
            // 3 pages holding 4, 4 and 2 items.
            int totalPage = (stubItemCount / ADSTUB_MAX_COUNT_IN_ROW) + ((stubItemCount % ADSTUB_MAX_COUNT_IN_ROW) > 0 ? 1 : 0);
            result = new ArrayList<>(totalPage);
            for (int startIndex, index, i = 0; i < totalPage; i++) {
                adStubList = new ArrayList<>();
                startIndex = i * ADSTUB_MAX_COUNT_IN_ROW;
                index = startIndex;
                // The second bound stops the last page at the end of the list when it is only
                // partly filled.
                while (index < startIndex + ADSTUB_MAX_COUNT_IN_ROW && index < items.size()) {
                    adItem = createPromotionItem(items.get(index++));
                    adStubList.add(adItem);
                }
                // type 0: stub page
                result.add(new AdItemData(0, adStubList));
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    @SuppressWarnings("all")
    private boolean compareStubs(List<AdItemData> a, List<AdItemData> b) {
        boolean isChanged = true;
        if (a != null && b != null && a.size() == b.size()) {
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i).getAdPromotionItems() == null || b.get(i).getAdPromotionItems() == null || a.get(i).getAdPromotionItems().size() != b.get(i).getAdPromotionItems().size()) {
                    isChanged = false;
                    break;
                }
            }
        } else {
            isChanged = false;
        }
        return isChanged;
    }

    @Override
    public void removeAdPromotionItemFromAdStubView(List<AdItemData> datas, HomeItem homeItem, boolean isStub) {
        // Removes the item first from the saved stub list, so a later re-split in
        // setStubMaxCountInRow does not bring it back.
        String pNname = homeItem.getPackageName();
        if (isStub && stubItems != null) {
            for (HomeItem hm : stubItems) {
                // Only the first stub with the same package name is removed; the loop exits right
                // away.
                if (hm.getPackageName().equals(homeItem.getPackageName())) {
                    stubItems.remove(hm);
                    break;
                }
            }
        }
        if (datas != null) {
            boolean isChanged;
            for (int i = 0; i < datas.size(); i++) {
                isChanged = false;
                AdItemData data = datas.get(i);
                // Only pages of the requested kind are searched: stub pages for stub removal, ad
                // pages otherwise.
                if ((isStub && data.isStub()) || (!isStub && data.isAds())) {
                    List<AdSubItem> items = data.getAdPromotionItems();
                    for (int index = 0; index < items.size(); index++) {
                        AdSubItem item = items.get(index);
                        // At most one item is removed per page, matched by package name.
                        if (item.getPackageName().equals(pNname)) {
                            isChanged = true;
                            items.remove(item);
                            break;
                        }
                    }
                    // A page left empty is removed from both the adapter and the page models and
                    // the area is refreshed; the method then returns, so later pages are not
                    // searched.
                    if (items.isEmpty()) {
                        AdPagerAdapter adapter = getPagerAdapter();
                        if (adapter != null) {
                            adapter.removePage(i);
                            removePageModel(data);
                        }
                        doLastWorkWhenDataChanged();
                        return;
                    } else if (isChanged) {
                        notifyPageDataSetChanged(datas);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected int checkNoItemStatusAndNotifyAdapter() {
        // The count from the base class drives both arrow visibility and pager touch mode after
        // each refresh.
        int count = super.checkNoItemStatusAndNotifyAdapter();
        updateArrows(count > 1);
        updateViewPager(count > 1);
        return count;
    }

    private void notifyPageDataSetChanged(List<AdItemData> data) {
        AdsLauncherController.AdPagerAdapter adapter = getPagerAdapter();
        if (adapter != null) {
            // Re-populates from the given list before notifying so the pager reflects the removal.
            adapter.populate(data);
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    private AccessibilityManager getAccessibilityManager() {
        return (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    private boolean getAccessibilityEnabled() {
        final AccessibilityManager am = getAccessibilityManager();
        return am.isEnabled();
    }

    /**
     * Any listener already held is removed first, so repeated registration never stacks listeners;
     * passing false only removes.
     */
    private void registerAccessibilityListener(boolean isRegister) {
        final AccessibilityManager am = getAccessibilityManager();
        if (mAccessibilityListener != null) {
            am.removeAccessibilityStateChangeListener(mAccessibilityListener);
            mAccessibilityListener = null;
        }
        if (isRegister) {
            mAccessibilityListener = enabled -> applyAccessibilityState(enabled);
            am.addAccessibilityStateChangeListener(mAccessibilityListener);
        }
    }

    private void applyAccessibilityState(boolean enabled) {
        // Pages stay 7500 ms while accessibility is on, otherwise 5000 ms.
        setSlideTime(enabled ? DEFAULT_ACCESSIBILITY_SLIDE_TIME : 5000);
    }

    /**
     * A missing adapter counts as empty.
     */
    public boolean isEmpty() {
        AdPagerAdapter adapter = getPagerAdapter();
        return adapter == null || adapter.mDatas.isEmpty();
    }

    /**
     * Builds one page view per ad data entry, picking its layout by the entry's type.
     */
    public static class AdPagerAdapter extends DexBasicAdArea.AdPagerAdapter {

        public AdPagerAdapter(Context context, IMainAreaInvocation invoke) {
            super(context, invoke);
        }

        @NonNull
        @Override
        @SuppressWarnings("all")
        protected Object createView(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout;
            // The pager position is mapped through getViewPagerPosition before indexing mDatas;
            // with no data no view is created and null is returned.
            PageHolder holder = mDatas.isEmpty() ? null : mDatas.get(getViewPagerPosition(position));
            if (holder == null) {
                layout = null;
            } else {
                AdItemData data = holder.model;
                switch (data.getType()) {
                    // Stub page: a horizontal RecyclerView whose adapter is also stored on the
                    // data entry.
                    case 0: // stub page
                        AdStubAdapter stubAdapter = new AdStubAdapter(getInvocation());
                        data.setAdapter(stubAdapter);
                        layout = (ViewGroup) inflater.inflate(R.layout.dex_ad_area_type_a,
                                container, false);

                        RecyclerView view = layout.findViewById(R.id.ad_type_a_recyclerview);
                        view.setAdapter(stubAdapter);

                        // Horizontal scrolling is refused, so the page shows its items as a fixed
                        // row and swiping is left to the outer pager.
                        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                        view.setLayoutManager(manager);
                        view.seslSetOutlineStrokeEnabled(false);

                        SnapHelper snapHelper = new StartSnapHelper();
                        snapHelper.attachToRecyclerView(view);

                        // The list is set after the RecyclerView is configured, and
                        // notifyDataSetChanged makes it bind the items.
                        stubAdapter.setList(data.getAdPromotionItems());
                        stubAdapter.notifyDataSetChanged();

                        break;
                    // Type 2 shows only an image, while type 3 adds an icon and text; both open
                    // the banner link when clicked.
                    case 2:
                        layout = (ViewGroup) inflater.inflate(R.layout.dex_ad_area_type_b,
                                container, false);
                        ImageView bIcon = layout.findViewById(R.id.ad_b_type_icon);
                        ImageLoader.load(bIcon, data.getImageUrl());
                        layout.setOnClickListener(v -> jumpToBannerLink(v.getContext(), data));
                        break;
                    case 3:
                        layout = (ViewGroup) inflater.inflate(R.layout.dex_ad_area_type_c,
                                container, false);
                        ImageView cIcon = layout.findViewById(R.id.ad_c_type_icon);
                        TextView cText = layout.findViewById(R.id.ad_c_type_text);
                        ImageLoader.load(cIcon, data.getIconUrl());
                        cText.setText(data.getContent());
                        layout.setContentDescription(data.getContent());
                        layout.setOnClickListener(v -> jumpToBannerLink(v.getContext(), data));
                        break;
                    // Any other type, including 1, shows a guide text from a string resource, and
                    // its content description adds the tips header before that text.
                    default:
                        layout = (ViewGroup) inflater.inflate(R.layout.dex_ad_area_type_d,
                                container, false);
                        TextView dText = layout.findViewById(R.id.ad_d_type_content);
                        String guide = mContext.getString(data.getGuideTextId());
                        dText.setText(guide);
                        String desc = mContext.getString(R.string.DREAM_GH_HEADER_TIPS) + guide;
                        layout.setContentDescription(desc);
                        break;
                }

                // The view is kept on the holder and added to the container before being returned
                // as the page key.
                holder.view = layout;
                container.addView(holder.view);
            }
            return layout;
        }
    }

    /**
     * Promotion item built from a HomeItem for use on stub pages.
     */
    private static class AdSubItem extends AdPromotionItem {

        public AdSubItem(HomeItem item) {
            super(item);
        }

    }

    /**
     * Holds one stub item's views; parentView, the title's parent, receives the touch listener and
     * the press animation.
     */
    private static class AdStubViewHolder extends RecyclerView.ViewHolder {
        private AdSubItem adPromotionItem;
        private ImageView iconImageView;
        private TextView titleTextView;
        private View parentView;

        public AdStubViewHolder(View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.dex_item_image);
            titleTextView = itemView.findViewById(R.id.dex_item_text);
            parentView = (View) titleTextView.getParent();
        }

        /**
         * Keeps the bound item so the click and popup handlers read the item currently shown in
         * this holder.
         */
        public void bind(AdSubItem adItem) {
            this.adPromotionItem = adItem;
            // Falls back to the placeholder drawable until the icon loads.
            ImageLoader.load(iconImageView, adItem.getIconUrl(), R.drawable.squarecle);
            titleTextView.setText(adItem.getTitle());
            itemView.setContentDescription(adItem.getTitle());
        }

    }

    /**
     * Feeds the items of one stub page to its RecyclerView and routes their mouse and touch input
     * to the panel through the invocation.
     */
    static class AdStubAdapter extends RecyclerView.Adapter<AdStubViewHolder> implements IDestroyable {
        private IMainAreaInvocation mInvocation;
        private List<AdSubItem> list = new ArrayList<>();

        public AdStubAdapter(IMainAreaInvocation invocation) {
            mInvocation = invocation;
        }

        /**
         * Drops the invocation and the list; the handlers below null-check the invocation before
         * use.
         */
        public void destroy() {
            mInvocation = null;
            list = null;
        }

        /**
         * Keeps the given list as is, so changes to that list show after the next notify.
         */
        public void setList(List<AdSubItem> list) {
            this.list = list;
        }

        public List<AdSubItem> getItemList() {
            return list;
        }

        @Override
        public AdStubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflaterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_ads_panel_item, parent, false);
            return new AdStubViewHolder(inflaterView);
        }

        @Override
        public void onBindViewHolder(AdStubViewHolder holder, int position) {
            // The position passed to the popup is the one at bind time.
            AdSubItem adPromotionItem = list.get(position);
            holder.bind(adPromotionItem);

            MouseEventListener eventListener = new MouseEventListener();
            // Right click opens the popup; left click or finger tap launches the game, but only
            // for items that are not ads.
            eventListener.setClickListener((buttonType, view, event) -> {
                if (buttonType == MouseEventListener.ButtonType.BUTTON_RIGHT) {
                    showPopup(view, holder, position);
                } else if ((buttonType == MouseEventListener.ButtonType.BUTTON_LEFT || buttonType == MouseEventListener.ButtonType.FINGER) && !holder.adPromotionItem.isAdsItem()) {
                    GameFolderExecutor.run(view, holder.adPromotionItem.getHomeItem());
                }
            });

            // Long press also opens the popup and consumes the event.
            eventListener.setLongClickListener((buttonType, view) -> {
                showPopup(view, holder, position);
                return true;
            });

            eventListener.setTouchEventCallback((v, event) -> {
                switch (event.getAction()) {
                    // Pressing starts the press animation and pauses auto paging so the page does
                    // not change under the finger.
                    case MotionEvent.ACTION_DOWN:
                        DexBasicAdArea.startPressAnimation(holder.parentView);
                        if (mInvocation != null) {
                            mInvocation.cancelPageChangeTimer();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    // On release or cancel, auto paging resumes only if no popup is showing; with
                    // a popup open, cancel dismisses it and any other release keeps paging paused.
                    case MotionEvent.ACTION_UP:
                        DexBasicAdArea.endPressAnimation(holder.parentView);
                        if (mInvocation != null) {
                            if (mInvocation.getGameItemPopupMenu() == null || !mInvocation.getGameItemPopupMenu().isShowing()) {
                                mInvocation.startTimerToPageChanging();
                            } else if (mInvocation.getGameItemPopupMenu().isShowing()) {
                                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                    mInvocation.getGameItemPopupMenu().dismiss();
                                } else {
                                    mInvocation.cancelPageChangeTimer();
                                }
                            }
                        }
                        break;
                }
            });

            holder.parentView.setOnTouchListener(eventListener);
        }

        @Override
        public void onViewRecycled(AdStubViewHolder holder) {
            // Clears the touch listener from recycled views so they keep no handlers for their old
            // items.
            holder.parentView.setOnTouchListener(null);
        }

        /**
         * Pauses auto paging and shows the shared popup menu for this item; when the invocation
         * has no menu yet, one is created and its listeners are attached here.
         */
        private void showPopup(View view, AdStubViewHolder holder, int position) {
            if (mInvocation != null) {
                GameItemPopupMenu gameItemPopupMenu = mInvocation.getGameItemPopupMenu();
                mInvocation.cancelPageChangeTimer();
                if (gameItemPopupMenu == null) {
                    gameItemPopupMenu = mInvocation.createGameItemPopupMenu();
                    gameItemPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Resumes auto paging after the popup closes only if pages remain.
                            if (!mInvocation.getPagerAdapterDatas().isEmpty()) {
                                mInvocation.startTimerToPageChanging();
                            }
                        }
                    });

                    gameItemPopupMenu.setOnOptionItemClickListener((GameItemPopupMenu.Option option, int itemPosition, HomeItem homeItem, Object paramObj) -> {
                        switch (option) {
                            case REMOVE:
                                // Remove applies only to promotion items: they leave the stub
                                // pages and are removed from home data.
                                if (homeItem.isPromotion()) {
                                    mInvocation.removeAdPromotionItemFromAdStubView(mInvocation.getPagerAdapterDatas(), homeItem, true);
                                    CommonDataInterface.removeHomeItem(view.getContext(), homeItem);
                                }
                                break;
                            case ABOUT_ADS:
                                BigData.sendFBLog(FirebaseKey.Main.AboutAd, homeItem.getPackageName());
                                break;
                            // Hide applies only to ad items, which are logged and then removed
                            // from ad pages instead of stub pages.
                            case HIDE_THIS_ADS:
                                if (homeItem.isAds()) {
                                    BigData.sendFBLog(FirebaseKey.Main.HideThisAd, homeItem.getPackageName());
                                    mInvocation.removeAdPromotionItemFromAdStubView(mInvocation.getPagerAdapterDatas(), homeItem, false);
                                }
                                break;
                        }
                    });
                }
                gameItemPopupMenu.show(holder.adPromotionItem.getHomeItem(), holder.parentView, position, 4, null);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
