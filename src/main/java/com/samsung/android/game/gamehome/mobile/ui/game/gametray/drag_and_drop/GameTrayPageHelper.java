/*
 * Frees room for a dragged item by pushing one item from the drag's page into another page that
 * has space. Each page in between gives up an edge item to its neighbour, so the move ripples
 * along the chain. Pages come from PageAdapter by index. insertItemToPage places a view at a given
 * position on a page.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop;

import android.view.View;

import com.samsung.android.game.gamehome.mobile.ui.game.gametray.PageAdapter;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.GameTrayLayout;

public class GameTrayPageHelper {

    private static final int INVALID_VAL = -1;
    private final PageAdapter mPageAdapter;

    public GameTrayPageHelper(PageAdapter pageAdapter) {
        this.mPageAdapter = pageAdapter;
    }

    /**
     * When no other page has room, nothing moves. For an earlier target page the first item leaves
     * and moves leftward; for a later one the last item moves rightward.
     */
    public void pushOutItem(int startDragPage) {
        int endDragPage = findPageWithSpace(startDragPage);
        if (endDragPage == INVALID_VAL) {
            return;
        }
        GameTrayLayout layout = mPageAdapter.getPageByIndex(startDragPage);
        if (endDragPage < startDragPage) {
            //remove first
            View itemView = layout.removeFirstItem();
            moveItemToLeft(endDragPage, startDragPage, itemView);
        } else if (endDragPage > startDragPage) {
            //remove last
            View itemView = layout.removeLastItem();
            moveItemToRight(startDragPage, endDragPage, itemView);
        }
    }

    private void moveItemToRight(int startDragPage, int endDragPage, View itemView) {
        View tmp = null;
        // Example: start 1, target 3. Page 1's last view becomes page 2's first, and page 2's last
        // view becomes page 3's first. The target page only receives.
        for (int i = startDragPage + 1; i <= endDragPage; i++) {
            GameTrayLayout layout = mPageAdapter.getPageByIndex(i);
            if (i == endDragPage) {
                layout.addFirstGameItem(itemView);
                break;
            } else {
                tmp = layout.removeLastItem();
                layout.addFirstGameItem(itemView);
                itemView = tmp;
            }
        }
    }

    private void moveItemToLeft(int endDragPage, int startDragPage, View itemView) {
        View tmp = null;
        // Walks down from the page before the start, and each page in between hands its first view
        // on to the page below.
        for (int i = startDragPage - 1; i < mPageAdapter.getCount() && i >= endDragPage; i--) {
            GameTrayLayout layout = mPageAdapter.getPageByIndex(i);
            if (i == endDragPage) {
                layout.addLastGameItem(itemView);
                break;
            } else {
                tmp = layout.removeFirstItem();
                layout.addLastGameItem(itemView);
                itemView = tmp;
            }
        }
    }

    /**
     * Returns the lowest-index page with space, not the nearest one, and skips the start page.
     */
    private int findPageWithSpace(int startDragPage) {
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            if (i != startDragPage) {
                GameTrayLayout layout = mPageAdapter.getPageByIndex(i);
                if (layout.hasSpaceForItem()) {
                    return i;
                }
            }
        }
        return INVALID_VAL;
    }

    public void insertItemToPage(int pageIndex, int itemPosition, View itemView) {
        GameTrayLayout toPageLayout = mPageAdapter.getPageByIndex(pageIndex);
        toPageLayout.addItemView(itemPosition, itemView);
        // Positions are refreshed after the add, so the views reflect the new order.
        toPageLayout.refreshItemPositions();
    }
}
