/*
 * Binds the four views of a history game item holder (icon, title, extra-info text and play-time
 * progress bar) from the item's layout into the holder's fields, and clears them again in unbind.
 * The constructor fills every field at once, and unbind may succeed only once, because it drops
 * the stored target and a second call finds it gone.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexSubHistoryGameItemHolder_ViewBinding implements Unbinder {
    private DexSubHistoryGameItemHolder target;

    public DexSubHistoryGameItemHolder_ViewBinding(DexSubHistoryGameItemHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is not of the requested class, so
        // a layout missing one of these ids fails when the holder is bound.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.imageview_gameicon_myhistory, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_gametitle_myhistory, "field 'mTitle'", TextView.class);
        target.mAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.textview_timeinfo_myhistory, "field 'mAdditionalInfo'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_playtime_myhistory, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DexSubHistoryGameItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mAdditionalInfo = null;
        target.mProgressBar = null;
    }
}
