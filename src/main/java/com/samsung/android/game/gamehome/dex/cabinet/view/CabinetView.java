/*
 * Root view for a cabinet screen, holding a header row and a grid recycler view that are bound
 * from layout ids. Once inflation finishes, it hands the recycler's own layout params to
 * setInnerLayoutParams, which passes them to BaseRootView and then lays out the recycler again.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.raltarex.view.BaseRootView;
import com.samsung.android.game.gamehome.R;

public class CabinetView extends BaseRootView {
    @BindView(R.id.cabinet_header_view)
    LinearLayout mHeader;

    @BindView(R.id.cabinet_recycler_view)
    GridRecycleView mRecyclerView;

    /**
     * The shorter constructors chain into the three-argument one, with null attributes and a
     * default style of 0.
     */
    public CabinetView(Context context) {
        this(context, null);
    }

    public CabinetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CabinetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This runs after super.onFinishInflate(), so mRecyclerView must already be bound here, or
        // getLayoutParams() fails on null.
        setInnerLayoutParams(mRecyclerView.getLayoutParams());
    }

    /**
     * Each call relays out the recycler, including calls made from outside this class. The base
     * class is updated first.
     */
    @Override
    public void setInnerLayoutParams(ViewGroup.LayoutParams params) {
        super.setInnerLayoutParams(params);

        // Lays the recycler view out again so the new params take effect.
        mRecyclerView.requestLayout();
    }

    public GridRecycleView getRecyclerView() {
        return mRecyclerView;
    }

    public LinearLayout getHeader() {
        return mHeader;
    }
}
