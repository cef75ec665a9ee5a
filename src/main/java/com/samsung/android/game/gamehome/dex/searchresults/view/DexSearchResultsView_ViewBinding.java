/*
 * Binds the views of a search results screen to fields of DexSearchResultsView by resource id, and
 * releases them again on unbind. The constructor first runs the BaseRootView_ViewBinding binding
 * with the view's context, then looks up each view of this screen in the given view. unbind clears
 * the same fields and then calls super.unbind(), so each construction pairs with exactly one
 * successful unbind.
 */
package com.samsung.android.game.gamehome.dex.searchresults.view;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.RecyclerViewFastScroller;
import com.samsung.android.game.gamehome.dex.base.ResizableRecyclerView;
import com.samsung.android.game.gamehome.dex.view.BaseRootView_ViewBinding;

public class DexSearchResultsView_ViewBinding extends BaseRootView_ViewBinding {
    /**
     * Holds the bound view until unbind; null marks the bindings as cleared, so a second unbind
     * throws.
     */
    private DexSearchResultsView target;

    public DexSearchResultsView_ViewBinding(DexSearchResultsView dexSearchResultsView, View view) {
        // The base binding runs before this class's lookups, so base fields are already set when
        // these fields are filled.
        super(dexSearchResultsView, view.getContext());
        this.target = dexSearchResultsView;
        // Every lookup here is required: if an id is missing from the view, ButterKnife's Utils
        // throws, and the description string names the field in the error.
        dexSearchResultsView.mRecyclerViewContainer = Utils.findRequiredView(view, R.id.dex_search_result_list_container, "field 'mRecyclerViewContainer'");
        // The typed lookup also casts, so a view under this id that is not a ResizableRecyclerView
        // fails the binding.
        dexSearchResultsView.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.dex_search_result_list, "field 'mRecyclerView'", ResizableRecyclerView.class);
        dexSearchResultsView.mHeaderButton = Utils.findRequiredView(view, R.id.dex_header_button, "field 'mHeaderButton'");
        dexSearchResultsView.mProgressBar = Utils.findRequiredView(view, R.id.progress_bar, "field 'mProgressBar'");
        dexSearchResultsView.mNoConnectionView = Utils.findRequiredView(view, R.id.no_connection_layout, "field 'mNoConnectionView'");
        dexSearchResultsView.mNoItemsView = Utils.findRequiredView(view, R.id.no_items_layout, "field 'mNoItemsView'");
        dexSearchResultsView.mNoConnectionButton = Utils.findRequiredViewAsType(view, R.id.no_connection_button, "field 'mNoConnectionButton'", Button.class);
        dexSearchResultsView.mRecyclerViewFastScroller = Utils.findRequiredViewAsType(view, R.id.recycler_view_fast_scroller, "field 'mRecyclerViewFastScroller'", RecyclerViewFastScroller.class);
        dexSearchResultsView.mRecyclerViewGoToTopController = Utils.findRequiredView(view, R.id.recycler_view_go_to_top, "field 'mRecyclerViewGoToTopController'");
    }

    @Override
    public void unbind() {
        DexSearchResultsView dexSearchResultsView = this.target;
        if (dexSearchResultsView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call reaches the exception
        // above.
        this.target = null;
        dexSearchResultsView.mRecyclerViewContainer = null;
        dexSearchResultsView.mRecyclerView = null;
        dexSearchResultsView.mHeaderButton = null;
        dexSearchResultsView.mProgressBar = null;
        dexSearchResultsView.mNoConnectionView = null;
        dexSearchResultsView.mNoItemsView = null;
        dexSearchResultsView.mNoConnectionButton = null;
        dexSearchResultsView.mRecyclerViewFastScroller = null;
        dexSearchResultsView.mRecyclerViewGoToTopController = null;
        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
