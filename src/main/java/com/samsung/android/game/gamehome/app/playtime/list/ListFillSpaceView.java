/*
 * A plain FrameLayout with no added behaviour; its type is what lets FillSpaceLayoutManager
 * recognise the filler child.
 */
package com.samsung.android.game.gamehome.app.playtime.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class ListFillSpaceView extends FrameLayout {

    public ListFillSpaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
