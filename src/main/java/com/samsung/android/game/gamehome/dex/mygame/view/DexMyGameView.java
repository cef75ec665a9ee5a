/*
 * Constraint layout that exposes its start and end guidelines so other code can read or move them.
 * ButterKnife injects both once inflation finishes, and both getters return null before
 * onFinishInflate.
 */
package com.samsung.android.game.gamehome.dex.mygame.view;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DexMyGameView extends ConstraintLayout {
    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;
    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;

    public DexMyGameView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public Guideline getEndGuideline() {
        return mEndGuideline;
    }

    public Guideline getStartGuideline() {
        return mStartGuideline;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must follow super.onFinishInflate so the guideline children exist when ButterKnife looks
        // them up by id.
        ButterKnife.bind(this);
    }
}
