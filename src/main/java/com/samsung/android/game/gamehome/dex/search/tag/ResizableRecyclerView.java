/*
 * RecyclerView that passes each size change, after its own handling, to one optional
 * ISizeChangeListener.
 */
package com.samsung.android.game.gamehome.dex.search.tag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;

public class ResizableRecyclerView extends RecyclerView {

    private ISizeChangeListener sizeChangeListener;

    public ResizableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w,h,oldw,oldh);
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null removes it.
     */
    public void setSizeChangeListener(ISizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }
}
