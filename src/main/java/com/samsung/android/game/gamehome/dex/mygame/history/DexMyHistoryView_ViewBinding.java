/*
 * Looks up each bound child of a DexMyHistoryView by resource id and assigns it to the matching
 * package-visible field, checking the type where one is declared. On unbind it nulls every field
 * so the view no longer holds its children. A missing id fails in the constructor with a message
 * naming the field.
 */
package com.samsung.android.game.gamehome.dex.mygame.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.mygame.gener.GenreView;
import com.samsung.android.game.gamehome.dex.mygame.playlog.DexPlayLogView;

public class DexMyHistoryView_ViewBinding implements Unbinder {
    private DexMyHistoryView target;

    public DexMyHistoryView_ViewBinding(DexMyHistoryView target, View source) {
        this.target = target;
        target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.dex_my_history_progress_bar, "field 'progressBarContainer'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dex_my_history_fragment_root, "field 'recyclerView'", RecyclerView.class);
        // goToTopView is declared as a plain View, so it is fetched without a type check, unlike
        // the other fields.
        target.goToTopView = Utils.findRequiredView(source, R.id.dex_my_history_go_to_top, "field 'goToTopView'");
        target.playLogView = Utils.findRequiredViewAsType(source, R.id.dex_playlog_root, "field 'playLogView'", DexPlayLogView.class);
        target.genreView = Utils.findRequiredViewAsType(source, R.id.dex_genre, "field 'genreView'", GenreView.class);
        target.emptyViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.my_history_no_item, "field 'emptyViewLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes a second unbind
        // throw instead of silently running again.
        DexMyHistoryView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.progressBarContainer = null;
        target.recyclerView = null;
        target.goToTopView = null;
        target.playLogView = null;
        target.genreView = null;
        target.emptyViewLinearLayout = null;
    }
}
