/*
 * A grid recycler view that drops any saved instance state when restoring, so after recreation it
 * starts from its default position and content state.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;

public class CabinetRecyclerView extends GridRecycleView {
    public CabinetRecyclerView(Context context) {
        super(context);
    }

    public CabinetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CabinetRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // the saved state is ignored
        super.onRestoreInstanceState(null);
    }
}
