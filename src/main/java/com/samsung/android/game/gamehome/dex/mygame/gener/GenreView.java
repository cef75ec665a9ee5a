package com.samsung.android.game.gamehome.dex.mygame.gener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The DeX My history page's genre section: its subheader title, the game count and the list of
 * games sorted by genre. The children are bound once inflation has finished.
 */
public class GenreView extends LinearLayout {
    /**
     * Package-private because the generated binding class assigns them directly.
     */
    TextView subhederTitle;
    TextView gameCount;
    RecyclerView recyclerView;

    public GenreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
