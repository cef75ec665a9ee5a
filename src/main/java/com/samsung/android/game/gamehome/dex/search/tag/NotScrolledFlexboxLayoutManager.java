/*
 * Flexbox layout manager that reports it can scroll in neither direction, so the RecyclerView
 * using it does not scroll its content.
 */
package com.samsung.android.game.gamehome.dex.search.tag;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

public class NotScrolledFlexboxLayoutManager extends FlexboxLayoutManager {

    public NotScrolledFlexboxLayoutManager(Context context) {
        super(context);
    }

    public NotScrolledFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false on both axes is the only change; the rest of the layout logic is inherited
     * unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
