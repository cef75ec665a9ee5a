/*
 * Custom FrameLayout for the my-history screen that exposes its child views through getters: the
 * empty state, the genre section, the go-to-top button, the play log, the progress container and
 * the list. ButterKnife fills the fields only when inflation of the children finishes, so every
 * getter returns null if it is called before onFinishInflate has run.
 */
package com.samsung.android.game.gamehome.dex.mygame.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.mygame.gener.GenreView;
import com.samsung.android.game.gamehome.dex.mygame.playlog.DexPlayLogView;

public class DexMyHistoryView extends FrameLayout {
    @BindView(R.id.my_history_no_item)
    LinearLayout emptyViewLinearLayout;
    @BindView(R.id.dex_genre)
    GenreView genreView;
    @BindView(R.id.dex_my_history_go_to_top)
    View goToTopView;
    @BindView(R.id.dex_playlog_root)
    DexPlayLogView playLogView;
    @BindView(R.id.dex_my_history_progress_bar)
    FrameLayout progressBarContainer;
    @BindView(R.id.dex_my_history_fragment_root)
    RecyclerView recyclerView;

    public DexMyHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getEmptyViewLinearLayout() {
        return this.emptyViewLinearLayout;
    }

    public GenreView getGenreView() {
        return this.genreView;
    }

    public View getGoToTopView() {
        return this.goToTopView;
    }

    public DexPlayLogView getPlayLogView() {
        return this.playLogView;
    }

    public FrameLayout getProgressBarContainer() {
        return this.progressBarContainer;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until super.onFinishInflate returns, because only then are the
        // children with these ids attached and findable; a missing id makes the bind throw.
        ButterKnife.bind(this);
    }
}
