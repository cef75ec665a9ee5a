package com.samsung.android.game.gamehome.dex.mygame.videorecorded;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Frame layout for the recorded-video section that, once inflated from XML, binds its header, edit
 * actions (delete, share, details), selection text and checkbox, video list, empty-state layout
 * and go-to-top view, and exposes each view through a getter. The fields are filled only in
 * onFinishInflate, so every getter returns null until inflation completes. The class adds no
 * behavior of its own beyond holding these views.
 */
public class DexVideoRecordedView extends FrameLayout {

    @BindView(R.id.dex_my_game_video_header)
    TextView title;
    @BindView(R.id.dex_my_game_video_edit_layout)
    View editContainer;
    @BindView(R.id.dex_my_game_video_delete)
    TextView delete;
    @BindView(R.id.dex_my_game_video_share)
    TextView share;
    @BindView(R.id.dex_my_game_video_details)
    TextView details;
    @BindView(R.id.dex_my_game_video_selected_text)
    TextView selectedText;
    @BindView(R.id.dex_my_game_video_edit_check_layout)
    View selectedContainer;
    @BindView(R.id.dex_my_game_video_selected_check_box)
    CheckBox selectedCheckBox;
    @BindView(R.id.dex_my_game_video_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.dex_my_game_video_no_item_layout)
    View noVideoLayout;
    @BindView(R.id.dex_my_game_video_go_to_top)
    View goToTopView;

    /**
     * This two-argument form is the constructor the layout inflater calls for a view declared in
     * XML; it binds nothing, because the children are not added yet.
     */
    public DexVideoRecordedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses this view as the lookup root, so every @BindView id must be a descendant in the
        // inflated layout, or binding throws.
        ButterKnife.bind(this);
    }

    public TextView getTitle() {
        return title;
    }

    public View getEditContainer() {
        return editContainer;
    }

    public TextView getDelete() {
        return delete;
    }

    public TextView getShare() {
        return share;
    }

    public TextView getDetails() {
        return details;
    }

    /**
     * Returns the list that shows recorded videos; callers must wait for inflation before using
     * it.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getNoVideoLayout() {
        // Returns the layout used for the case of no videos, which is a plain View because no
        // subclass type is required.
        return noVideoLayout;
    }

    public View getGoToTopView() {
        return goToTopView;
    }

    public TextView getSelectedText() {
        return selectedText;
    }

    public View getSelectedContainer() {
        return selectedContainer;
    }

    public CheckBox getSelectedCheckBox() {
        return selectedCheckBox;
    }
}
