/*
 * Both restore entry points are overridden with empty bodies, so a restore stops at this layout
 * and none of its children get their saved state back; saving is inherited unchanged.
 */
package com.samsung.android.game.gamehome.dex.settings;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

// Does not restore saved view states
public class StateLessConstraintLayout extends ConstraintLayout {

    public StateLessConstraintLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A parent restoring its hierarchy reaches this layout through this method, and
     * restoreHierarchyState covers a direct call on this view.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }

    @Override
    public void restoreHierarchyState(SparseArray<Parcelable> container) {
    }
}
