package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

/**
 * Extends the header binding to also fill the history header's sort spinner, refresh container and
 * progress bar. The superclass constructor runs first with the same target and source. unbind
 * clears this class's three fields and then hands off to the superclass.
 */
public class DexMyHistoryHeaderVHHistory_ViewBinding extends DexMyHistoryHeaderVH_ViewBinding {
    /**
     * Held apart from the superclass's own reference, so this class can detect a repeated unbind
     * by itself.
     */
    private DexMyHistoryHeaderVHHistory target3;

    public DexMyHistoryHeaderVHHistory_ViewBinding(DexMyHistoryHeaderVHHistory target3, View source) {
        super(target3, source);
        this.target3 = target3;

        target3.sortSpinner = Utils.findRequiredViewAsType(source, R.id.my_history_game_list_button, "field 'sortSpinner'", Spinner.class);
        target3.refreshButton = Utils.findRequiredViewAsType(source, R.id.my_history_item_refresh_view, "field 'refreshButton'", LinearLayout.class);
        target3.progressBar = Utils.findRequiredViewAsType(source, R.id.my_history_item_progress_bar_view, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DexMyHistoryHeaderVHHistory target3 = this.target3;
        if (target3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        target3.sortSpinner = null;
        target3.refreshButton = null;
        target3.progressBar =null;

        // Runs last, after this class's fields are cleared, so the superclass finishes its own
        // part of the unbinding.
        super.unbind();
    }
}
