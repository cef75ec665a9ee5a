/*
 * Builds the parts that live-section lists are made of: inflated item views, the theme adapter, a
 * RecyclerView layout manager for each GenericLiveItem layout type, the intent that opens
 * LiveMoreOptionActivity, and grid spacing decorations. Decorations are cached in a static map
 * keyed by card type and layout type. That map is cleared whenever the device's smallest screen
 * width differs from the last one seen, so cached spacings follow the current configuration. Every
 * member is static, so this state is shared by all callers.
 */
package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.activity.LiveMoreOptionActivity;
import com.samsung.android.game.gamehome.live.recyclerview.GridSpaceItemDecoration;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;

import java.util.HashMap;

public class GenericLiveView {
    /**
     * Smallest screen width in dp at the last decoration rebuild; it starts at 0.
     */
    private static int ssw;

    /**
     * Decoration cache keyed by the CARD_TYPE name, a colon, then the LAYOUT_MANAGER name; entries
     * are only stored for grid layout types.
     */
    private static HashMap<String, RecyclerView.ItemDecoration> mHashmapItemDecoration = new HashMap<>();


    /**
     * Inflates with attachToRoot false, so the RecyclerView rather than the inflater adds the view
     * to parent, while parent still supplies the layout params.
     */
    static View createView(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public static GenericLiveThemeAdapter createAdapter(ThemeEventMoreOptionsCallbacks eventCallbacks) {
        return new GenericLiveThemeAdapter(eventCallbacks);
    }

    /**
     * Horizontal grids always have 2 rows, while vertical grids read their column count from
     * integer resources, so it can vary by configuration. GRID_VERTICAL and any type without its
     * own case fall through to the default.
     */
    static RecyclerView.LayoutManager getLayoutManager(Context context, GenericLiveItem.LAYOUT_MANAGER type) {
        int spanCount;
        switch (type) {
            case LIST_HORIZONTAL:
                return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            case LIST_VERTICAL:
                return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            case GRID_HORIZONTAL:
                spanCount = 2;
                return new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false);
            case GRID_VERTICAL_4:
                spanCount = context.getResources().getInteger(R.integer.live_common_virtual_4_span_count);
                return new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
            case GRID_VERTICAL:
            default:
                spanCount = context.getResources().getInteger(R.integer.live_common_virtual_span_count);
                return new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        }
    }

    /**
     * The item is handed over through the static LiveMoreOptionActivity.sSectionData, not through
     * the intent, so each call overwrites it; only the query type travels as the
     * INTENT_EXTRA_ID_INFO extra.
     */
    public static Intent createDiscoveryThemeActivityIntent(Context context,
                                                            GenericLiveItem genericThemeItem,
                                                            int query_type) {

        Intent intent = new Intent(context, LiveMoreOptionActivity.class);
        LiveMoreOptionActivity.sSectionData = genericThemeItem;

        // Anchor items are loaded from the database only for the ANCHOR query type; for other
        // types sAnchorItems keeps whatever value it already had.
        if (query_type == LiveConstants.QUERY_TYPE.ANCHOR.ordinal()) {
            LiveMoreOptionActivity.sAnchorItems = DatabaseManager.getInstance().getAllAnchorItem();
        }

        intent.putExtra("INTENT_EXTRA_ID_INFO", query_type);
        return intent;
    }

    public static int getSSW(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * Returns the decoration for the card and layout pair, building it on demand. For
     * LIST_HORIZONTAL or LIST_VERTICAL no branch stores anything, so the result is null.
     */
    public static RecyclerView.ItemDecoration getItemDecoration(Context context, GenericLiveItem.CARD_TYPE cardType, GenericLiveItem.LAYOUT_MANAGER layoutManager) {

        // Rebuild when not cached yet, after a screen width change, or always for certain screen widths
        if (mHashmapItemDecoration.get("" + cardType.name() + ":" + layoutManager.name()) == null ||
                ssw != getSSW(context) ||
                ssw == 585 || ssw == 320 || ssw == 673 || ssw == 589) {
            // This check must run before ssw is updated below, because after the assignment it
            // would never see a change. Clearing drops the decoration of every pair, so each one
            // is rebuilt on its next request.
            if (ssw != getSSW(context)) {
                mHashmapItemDecoration.clear();
            }
            ssw = getSSW(context);
            // The vertical grid uses the live_common_virtual_span_count span count; the horizontal grid has two rows.
            if (layoutManager == GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL || layoutManager == GenericLiveItem.LAYOUT_MANAGER.GRID_HORIZONTAL) {
                Resources resources = context.getResources();

                int itemSpace = resources.getDimensionPixelSize(R.dimen.live_card_gridSpacing);
                int itemMarginStart = resources.getDimensionPixelSize(R.dimen.live_card_margin_start);
                int itemMarginBottom = resources.getDimensionPixelSize(R.dimen.live_card_margin_bottom);
                int itemUpSpace = resources.getDimensionPixelSize(R.dimen.live_card_margin_up);
                int spanCount = layoutManager == GenericLiveItem.LAYOUT_MANAGER.GRID_HORIZONTAL
                        ? 2 : context.getResources().getInteger(R.integer.live_common_virtual_span_count);
                GridSpaceItemDecoration mLiveCradItemDecoration = new GridSpaceItemDecoration(
                        spanCount, itemSpace, itemMarginStart, itemMarginBottom, itemUpSpace, ssw);

                mHashmapItemDecoration.put("" + cardType.name() + ":" + layoutManager.name(), mLiveCradItemDecoration);
            } else if (layoutManager == GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL_4) {
                Resources resources = context.getResources();

                // GRID_VERTICAL_4 uses the game-list spacing dimens but shares live_card_margin_up
                // as its top space with the card grids.
                int itemSpace = resources.getDimensionPixelSize(R.dimen.live_gamelist_card_gridSpacing);
                int itemMarginStart = resources.getDimensionPixelSize(R.dimen.live_gamelist_card_margin_start);
                int itemMarginBottom = resources.getDimensionPixelSize(R.dimen.live_gamelist_card_margin_bottom);
                int itemUpSpace = resources.getDimensionPixelSize(R.dimen.live_card_margin_up);
                int spanCount = context.getResources().getInteger(R.integer.live_common_virtual_4_span_count);
                GridSpaceItemDecoration mLiveCradItemDecoration = new GridSpaceItemDecoration(
                        spanCount, itemSpace, itemMarginStart, itemMarginBottom, itemUpSpace, ssw);

                mHashmapItemDecoration.put("" + cardType.name() + ":" + layoutManager.name(), mLiveCradItemDecoration);


            } else if (layoutManager == GenericLiveItem.LAYOUT_MANAGER.GRID_CERTICAL_4_ANCHOR) {
                Resources resources = context.getResources();

                int itemSpace = resources.getDimensionPixelSize(R.dimen.live_anchor_list_gridSpacing);
                int itemMarginStart = resources.getDimensionPixelSize(R.dimen.live_anchor_list_left_right_padding);
                int itemMarginBottom = resources.getDimensionPixelSize(R.dimen.live_anchor_list_bottom_padding);

                // The anchor grid has a fixed 4 columns, unlike GRID_VERTICAL_4, whose count comes
                // from a resource, and it passes 0 as the top space.
                int spanCount = 4;
                GridSpaceItemDecoration mLiveCradItemDecoration = new GridSpaceItemDecoration(
                        spanCount, itemSpace, itemMarginStart, itemMarginBottom, 0, ssw);

                mHashmapItemDecoration.put("" + cardType.name() + ":" + layoutManager.name(), mLiveCradItemDecoration);
            }
        }

        // One lookup serves both the freshly built case and the cached case.
        return mHashmapItemDecoration.get("" + cardType.name() + ":" + layoutManager.name());
    }
}
