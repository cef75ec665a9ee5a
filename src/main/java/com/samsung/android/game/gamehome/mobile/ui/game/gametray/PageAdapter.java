/*
 * Shows a flat list of game items from GameItemsModel as a ViewPager of grid pages, each a
 * GameTrayLayout holding up to getMaxItemOnPage items. The adapter registers as the model's
 * ListUpdateCallback, so inserts, removals, moves and changes arrive here. Each one is turned from
 * a flat position into a page index and a local index, and the affected pages' child views are
 * then shifted, rebuilt or replaced. Pages are created lazily in instantiateItem and kept by index
 * in mScenePages. Their item views pass through mGameItemViewCache, keyed by HomeItem, so a
 * rebuilt page can reuse the views instead of inflating new ones.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.ListUpdateCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayGridHelper;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayPageHelper;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemEventListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnRearrangeListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.model.GameItemsModel;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageAdapter extends PagerAdapter implements ListUpdateCallback {

    /**
     * Slot per page position; a holder whose page is null has not been created yet or was
     * destroyed. The list only grows, in instantiateItem, and is emptied only by release, so it
     * can hold more slots than getCount reports.
     */
    private final List<PageHolder<GameTrayLayout>> mScenePages = new ArrayList<>();

    /**
     * Item views taken off pages, keyed by the HomeItem they show; populatePage takes them back
     * out by model, so HomeItem equality decides reuse, and a duplicate key replaces the earlier
     * view.
     */
    private final HashMap<HomeItem, View> mGameItemViewCache = new HashMap<>();

    private final GameItemsModel mGameItemsModel;
    private final GameTrayGridHelper mGridHelper;
    private final GameTrayPageHelper mPageHelper;

    private OnItemEventListener mOnItemEventListener;
    private OnRearrangeListener mOnRearrangeListener;
    private View.OnClickListener mOnItemClickListener;
    private View.OnLongClickListener mOnItemLongClickListener;
    private View.OnTouchListener mOnTouchListener;

    /**
     * Registering before anything else means every later model change comes back through
     * onInserted, onRemoved, onMoved or onChanged; the grid helper comes from the model, so both
     * agree on items per page.
     */
    public PageAdapter(GameItemsModel gameItemsModel) {
        mGameItemsModel = gameItemsModel;
        mGameItemsModel.setListUpdateCallback(this);

        mGridHelper = gameItemsModel.getGridHelper();
        mPageHelper = new GameTrayPageHelper(this);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    /**
     * Returns null for a slot whose page is not currently created; an index at or beyond
     * mScenePages size throws IndexOutOfBoundsException.
     */
    public GameTrayLayout getPageByIndex(int index) {
        return mScenePages.get(index).page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a reference
        // comparison is enough.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LogUtil.d("instantiateItem: " + position);
        // Pads with empty holders so the position can be used directly as a list index; with size
        // 1 and position 3, holders 1, 2 and 3 are added.
        if (position >= mScenePages.size()) {
            for (int i = mScenePages.size(); i <= position; ++i) {
                mScenePages.add(new PageHolder<>());
            }
        }

        PageHolder<GameTrayLayout> pageObject = mScenePages.get(position);
        if (pageObject.page == null) {
            pageObject.page = createPage(position, container);
        }

        // A reused page may still be attached to its old container, and addView on a view that
        // already has a parent throws, so it is detached first.
        ViewParent pageParent = pageObject.page.getParent();
        if (pageParent != null) {
            ((ViewGroup) pageParent).removeView(pageObject.page);
        }

        container.addView(pageObject.page);
        return pageObject.page;
    }

    private GameTrayLayout createPage(int position, ViewGroup container) {
        LogUtil.i("createPage: populate page for index -> " + position);

        // attachToRoot is false because instantiateItem adds the page to the container itself.
        GameTrayLayout pageView = (GameTrayLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_page_game_tray, container, false);

        // Listeners stored at this moment are passed on; pages created earlier get later listeners
        // through setOnItemEventListener and setOnRearrangeListener.
        pageView.setMyPageNumber(position);
        pageView.setOnRearrangeListener(mOnRearrangeListener);
        pageView.setOnItemEventListener(mOnItemEventListener);
        pageView.setGridHelper(mGridHelper);
        pageView.setPageHelper(mPageHelper);
        populatePage(pageView, position);

        return pageView;
    }

    private void populatePage(GameTrayLayout pageView, int pageIndex) {
        // Items come from the model in page order and are added at their local index i, so page
        // children match model order.
        List<HomeItem> items = mGameItemsModel.getItemsForPage(pageIndex);

        boolean isLandscape = ViewUtil.isLandscapeMode(pageView);
        for (int i = 0; i < items.size(); i++) {
            HomeItem model = items.get(i);
            View view = mGameItemViewCache.remove(model);
            // A cached view is reused only if its BaseViewHolder tag records the current
            // orientation; otherwise a new view is built and given the three stored listeners. A
            // reused view keeps the listeners it already had.
            if (view == null || isLandscape != ((GameItemFactory.BaseViewHolder)view.getTag()).isLandScape) {
                view = GameItemFactory.createView(model, pageView, isLandscape);
                view.setOnTouchListener(mOnTouchListener);
                view.setOnClickListener(mOnItemClickListener);
                view.setOnLongClickListener(mOnItemLongClickListener);
            }

            pageView.addItemView(i, view);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        LogUtil.d("destroyItem: " + position);

        ViewGroup page = (ViewGroup) object;
        container.removeView(page);

        // Moves the page's item views into the cache and clears the holder's page, so the holders
        // after it keep their indices.
        int posInCollection = getIndexOfPosition(page);
        if (posInCollection >= 0) {
            PageHolder<GameTrayLayout> pageHolder = mScenePages.get(posInCollection);
            if (pageHolder.page != null) {
                detachItems(pageHolder.page);
            }

            pageHolder.page = null;
        }
    }

    /**
     * Each child's tag must be a BaseViewHolder; the view cached is the holder's getItemView keyed
     * by getGameItem, and the page is left empty.
     */
    private void detachItems(GameTrayLayout page) {
        page.release();

        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            GameItemFactory.BaseViewHolder vh = (GameItemFactory.BaseViewHolder) v.getTag();

            mGameItemViewCache.put(vh.getGameItem(), vh.getItemView());
        }

        page.removeAllViews();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // ViewPager uses this after notifyDataSetChanged: a page keeps its slot index, while one
        // not found, or past the model's page count, gets POSITION_NONE and is destroyed.
        int index = getIndexOfPosition((ViewGroup) object);
        if (index < 0 || index >= getCount()) {
            index = POSITION_NONE;
        }

        return index;
    }

    private int getIndexOfPosition(ViewGroup view) {
        for (PageHolder<GameTrayLayout> viewHolder: mScenePages) {
            // PageHolder does not override equals, so indexOf finds this same holder by identity.
            if (viewHolder.page != null && viewHolder.page == view) {
                return mScenePages.indexOf(viewHolder);
            }
        }

        return -1;
    }

    @Override
    public final int getCount() {
        // The count follows the model, not mScenePages.
        return mGameItemsModel.getPageCount();
    }

    /**
     * Clears tags and listeners from the child views of every live page, then drops all holders,
     * cached views and stored listeners.
     */
    public void release() {
        for (PageHolder<GameTrayLayout> page: mScenePages) {
            if (page.page != null) {
                releasePage(page.page);
            }
        }

        mScenePages.clear();
        mGameItemViewCache.clear();

        mOnItemEventListener = null;
        mOnRearrangeListener = null;
        mOnItemClickListener = null;
        mOnItemLongClickListener = null;
        mOnTouchListener = null;
    }

    private void releasePage(GameTrayLayout page) {
        page.release();

        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            v.setTag(null);
            v.setOnTouchListener(null);
            v.setOnLongClickListener(null);
            v.setOnClickListener(null);
        }
    }

    /**
     * Kept for pages created later and pushed into every page that exists now.
     */
    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        mOnItemEventListener = onItemEventListener;

        for (PageHolder<GameTrayLayout> page: mScenePages) {
            if (page.page != null) {
                page.page.setOnItemEventListener(onItemEventListener);
            }
        }
    }

    public void setOnRearrangeListener(OnRearrangeListener onRearrangeListener) {
        mOnRearrangeListener = onRearrangeListener;

        for (PageHolder<GameTrayLayout> page: mScenePages) {
            if (page.page != null) {
                page.page.setOnRearrangeListener(onRearrangeListener);
            }
        }
    }

    @Override
    public void onInserted(int position, int count) {
        LogUtil.i("position, count -> " + position + ", " + count);

        int maxItemOnPage = mGridHelper.getMaxItemOnPage();
        // With 12 per page, position 14 gives page 1, local index 2. Views from that page on are
        // cached and then refilled from the model in the new order.
        int fromPage = position / maxItemOnPage;
        int fromItem = position % maxItemOnPage;

        int pageCount = mScenePages.size();
        // Passing item index 0 empties every existing page from fromPage through the last slot, so
        // each can be refilled in model order; the inserted item has no cached view and gets a new
        // one.
        moveItemsToCache(fromPage, pageCount, 0);

        for (int page = fromPage; page < pageCount; page++) {
            GameTrayLayout pageView = getPageByIndex(page);
            if (pageView != null) {
                populatePage(pageView, page);
            }
        }

        // Lets ViewPager call getCount and getItemPosition again, so a page added by the insert
        // can appear.
        notifyDataSetChanged();
    }

    @Override
    public void onRemoved(int position, int count) {
        LogUtil.i("position, count -> " + position + ", " + count);

        int maxItemOnPage = mGridHelper.getMaxItemOnPage();
        // With 12 per page, removing 3 items at position 10 gives fromPage 1 and fromItem 1:
        // children from index 1 on, on page 1 and every later page, go to the cache before any
        // view is removed.
        int fromPage = (position + count) / maxItemOnPage;
        int fromItem = (position + count) % maxItemOnPage;

        int pageCount = mScenePages.size();
        moveItemsToCache(fromPage, pageCount, fromItem);

        int lastViewPositionWitchNeedRemove = position + count - 1;
        // Walks the removed range from last to first, so removing one child does not shift a child
        // still to be removed on the same page; continuing the example, item 12 is page 1 index 0,
        // then items 11 and 10 on page 0. These views are dropped, not cached.
        for (int item = lastViewPositionWitchNeedRemove; item >= position; item--) {
            int targetPage = item / maxItemOnPage;
            int localItemIndex = item % maxItemOnPage;
            // Items on pages that are not created have no view to remove.
            if (targetPage >= 0 && targetPage < pageCount && getPageByIndex(targetPage) != null) {
                GameTrayLayout page = getPageByIndex(targetPage);
                page.removeViewAt(localItemIndex);
            }
        }

        int startPage = position / maxItemOnPage;
        // Every page from the first one touched is emptied into the cache and refilled from the
        // model, so items after the gap move back across page boundaries.
        moveItemsToCache(startPage, pageCount, 0);

        for (int page = startPage; page < pageCount; page++) {
            GameTrayLayout pageView = getPageByIndex(page);
            if (pageView != null) {
                populatePage(pageView, page);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * firstItemIndex applies to each page in the range and toPage is exclusive; removeItem is
     * repeated at that index until the page has only firstItemIndex children left.
     */
    private void moveItemsToCache(int fromPage, int toPage, int firstItemIndex) {
        for (int page = fromPage; page < toPage; page++) {
            GameTrayLayout pageLayout = getPageByIndex(page);
            if (pageLayout == null) {
                continue;
            }
            while (firstItemIndex < pageLayout.getChildCount()) {
                View item = pageLayout.removeItem(firstItemIndex);
                GameItemFactory.BaseViewHolder viewHolder = (GameItemFactory.BaseViewHolder) item.getTag();
                mGameItemViewCache.put(viewHolder.getGameItem(), item);
            }
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        LogUtil.i("fromPosition, toPosition -> " + fromPosition + ", " + toPosition);

        int maxItemOnPage = mGridHelper.getMaxItemOnPage();
        // With 12 per page, moving position 3 to 26 gives page 0 index 3 to page 2 index 2.
        int fromIndexPage = fromPosition / maxItemOnPage;
        int toIndexPage = toPosition / maxItemOnPage;
        int fromLocalItemIndex = fromPosition % maxItemOnPage;
        int toLocalItemIndex = toPosition % maxItemOnPage;

        // Within one page only the child order changes.
        if (fromIndexPage == toIndexPage) {
            GameTrayLayout pageLayout = getPageByIndex(fromIndexPage);
            pageLayout.changeViewIndex(fromLocalItemIndex, toLocalItemIndex);
            pageLayout.refreshItemPositions();

        } else {
            GameTrayLayout fromPage = getPageByIndex(fromIndexPage);
            GameTrayLayout toPage = getPageByIndex(toIndexPage);

            // Across pages the item is taken out first. Then each page in between passes one item
            // on to its neighbour, so the intermediate pages stay full, and the item is inserted
            // at its target index last.
            View item = fromPage.removeItem(fromLocalItemIndex);
            if (fromPosition > toPosition) {
                moveItemsLeftToRight(fromIndexPage, toIndexPage);
            } else {
                moveItemsRightToLeft(fromIndexPage, toIndexPage);
            }
            toPage.addItemView(toLocalItemIndex, item);

            int start, end;
            if (fromIndexPage < toIndexPage) {
                start = fromIndexPage;
                end = toIndexPage;
            } else {
                start = toIndexPage;
                end = fromIndexPage;
            }

            // The range is inclusive, so both end pages and every page between them refresh their
            // item positions.
            for (int i = start; i <= end; ++i) {
                getPageByIndex(i).refreshItemPositions();
            }
        }
    }

    /**
     * For a backward move, each page from fromIndexPage down to one after toIndexPage takes the
     * last item of the page before it onto its front; the loop stops at toIndexPage or when j
     * drops below page 0.
     */
    private void moveItemsLeftToRight(int fromIndexPage, int toIndexPage) {
        // each tray move items leftToRight
        int i = fromIndexPage, j = i-1;
        while (i > toIndexPage && j>=0) {
            GameTrayLayout collectorPage = getPageByIndex(i);
            GameTrayLayout emitterPage =  getPageByIndex(j);

            View item = emitterPage.removeLastItem();
            collectorPage.addFirstGameItem(item);
            i--;j--;
        }
    }

    /**
     * For a forward move, each page from fromIndexPage up to one before toIndexPage takes the
     * first item of the next page onto its end; from page 0 to 2, page 0 takes page 1's first
     * item, then page 1 takes page 2's first item.
     */
    private void moveItemsRightToLeft(int fromIndexPage, int toIndexPage) {
        // each tray move items RTL
        int numberOfTrays = mScenePages.size();
        int i = fromIndexPage, j = i+1;
        while (i < toIndexPage && j<numberOfTrays) {
            GameTrayLayout collectorPage = getPageByIndex(i);
            GameTrayLayout emitterPage =  getPageByIndex(j);

            View item = emitterPage.removeFirstItem();
            collectorPage.addLastGameItem(item);
            i++;j++;
        }
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        LogUtil.i("position, count -> " + position + ", " + count);

        // Before any page is created there are no views to update.
        if (mScenePages.isEmpty()) {
            return;
        }

        int maxItemOnPage = mGridHelper.getMaxItemOnPage();
        // Each changed item's view is rebuilt from the model's current item and put back at the
        // same local index; the payload is not used, and the old view is dropped rather than
        // cached.
        for (int i = position; i < position+count; i++) {
            int targetPage = i / maxItemOnPage;
            int localItemIndex = i % maxItemOnPage;

            // Items past the last slot or on a page that is not created are skipped; populatePage
            // will read the model when that page is built.
            if (targetPage >= mScenePages.size() || getPageByIndex(targetPage) == null) {
                continue;
            }
            GameTrayLayout page = getPageByIndex(targetPage);
            page.removeViewAt(localItemIndex);
            HomeItem model = mGameItemsModel.getModelItem(i);
            View newItemView = GameItemFactory.createView(model, page, ViewUtil.isLandscapeMode(page));
            newItemView.setOnTouchListener(mOnTouchListener);
            newItemView.setOnClickListener(mOnItemClickListener);
            newItemView.setOnLongClickListener(mOnItemLongClickListener);
            page.addItemView(localItemIndex, newItemView);
        }
    }

    /**
     * Mutable slot, so a destroyed page can be set to null without shifting the indices of the
     * pages after it.
     */
    private static class PageHolder<O> {
        public O page;

        PageHolder() {}
    }
}
