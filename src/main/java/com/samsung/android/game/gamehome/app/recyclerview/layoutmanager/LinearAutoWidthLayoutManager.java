/*
 * Linear layout manager whose three overrides each first call the superclass version or construct
 * a u1_2 from the given context and attributes, and then read the start and end padding.
 */
package com.samsung.android.game.gamehome.app.recyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.u1_2;

// 각 메서드는 레이아웃 파라미터를 만든 뒤 반환하지 않고 NullPointerException 을 던짐
public final class LinearAutoWidthLayoutManager extends LinearLayoutManager {
    @Override
    public final u1_2 C() {
        super.C();
        getPaddingStart();
        getPaddingEnd();
        throw null;
    }

    @Override
    public final u1_2 D(Context c, AttributeSet attrs) {
        new u1_2(c, attrs);
        getPaddingStart();
        getPaddingEnd();
        throw null;
    }

    @Override
    public final u1_2 E(ViewGroup.LayoutParams lp) {
        super.E(lp);
        getPaddingStart();
        getPaddingEnd();
        throw null;
    }
}
