package com.samsung.android.game.gamehome.dex.mygame.videorecorded;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

/**
 * Binder for DexVideoRecordedView: the constructor assigns all eleven bound fields from the source
 * view, and unbind sets the same eleven back to null. It works in a fixed order: construction
 * fills the fields at once, and unbind is allowed only once, because the first call drops the
 * target. Any id missing from the layout makes the constructor throw, so a partially bound view
 * cannot result.
 */
public class DexVideoRecordedView_ViewBinding implements Unbinder {
    private DexVideoRecordedView target;

    public DexVideoRecordedView_ViewBinding(DexVideoRecordedView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_header, "field 'title'", TextView.class);
        // Fields typed as plain View use findRequiredView, which checks only that the view exists;
        // the other fields also require the view to be an instance of the named class.
        target.editContainer = Utils.findRequiredView(source, R.id.dex_my_game_video_edit_layout, "field 'editContainer'");
        target.share = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_share, "field 'share'", TextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_details, "field 'details'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_delete, "field 'delete'", TextView.class);
        target.selectedText = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_selected_text, "field 'selectedText'", TextView.class);
        target.selectedContainer = Utils.findRequiredView(source, R.id.dex_my_game_video_edit_check_layout, "field 'selectedContainer'");
        target.selectedCheckBox = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_selected_check_box, "field 'selectedCheckBox'", CheckBox.class);
        // The list must be an androidx RecyclerView; a view of the older support-library type
        // would fail the type check.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dex_my_game_video_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noVideoLayout = Utils.findRequiredView(source, R.id.dex_my_game_video_no_item_layout, "field 'noVideoLayout'");
        target.goToTopView = Utils.findRequiredView(source, R.id.dex_my_game_video_go_to_top, "field 'goToTopView'");
    }

    @Override
    public void unbind() {
        DexVideoRecordedView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind throws at the check above instead of
        // nulling the fields twice.
        this.target = null;

        // Nulls the same eleven fields the constructor set, so the view no longer holds references
        // to its child views.
        target.title = null;
        target.editContainer = null;
        target.share = null;
        target.details = null;
        target.delete = null;
        target.selectedText = null;
        target.selectedContainer = null;
        target.selectedCheckBox = null;
        target.recyclerView = null;
        target.noVideoLayout = null;
        target.goToTopView = null;
    }
}
