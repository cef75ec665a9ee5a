/*
 * Binds the genre icon, name and percent views of one genre row to its view holder's fields by
 * resource id and type, and nulls them on unbind.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.genre;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexMyHistoryGenreItemViewHolder_ViewBinding implements Unbinder {
    private DexMyHistoryGenreItemViewHolder target;

    public DexMyHistoryGenreItemViewHolder_ViewBinding(DexMyHistoryGenreItemViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the row layout or the view has another type,
        // so a layout mismatch surfaces at bind time.
        target.genreIcon = Utils.findRequiredViewAsType(source, R.id.imageview_genreimage_myhistory, "field 'genreIcon'", ImageView.class);
        target.genreName = Utils.findRequiredViewAsType(source, R.id.textview_genrename_myhistory, "field 'genreName'", TextView.class);
        target.genrePercent = Utils.findRequiredViewAsType(source, R.id.textview_genrepercent_myhistory, "field 'genrePercent'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target reference is cleared before the fields, so unbind works only once; repeating
        // it throws IllegalStateException.
        DexMyHistoryGenreItemViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.genreIcon = null;
        target.genreName = null;
        target.genrePercent = null;
    }
}
