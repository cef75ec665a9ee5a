package com.samsung.android.game.gamehome.dex.mygame.playlog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogView;

/**
 * The DeX My history page's play log: the phone play-log view with the DeX subheader title above
 * it.
 */
public class DexPlayLogView extends PlayLogView {
    /**
     * Package-private because the generated binding class assigns it directly.
     */
    TextView subhederTitle;

    public DexPlayLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
