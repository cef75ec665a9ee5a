/*
 * Copies four dimension resources, converted to whole pixels, into fields of a CabinetController
 * when constructed; no views are looked up.
 */
package com.samsung.android.game.gamehome.dex.cabinet.controller;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.samsung.android.game.gamehome.R;

public class CabinetController_ViewBinding implements Unbinder {
    @UiThread
    @Deprecated
    public CabinetController_ViewBinding(CabinetController target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CabinetController_ViewBinding(CabinetController target, Context context) {
        Resources res = context.getResources();
        target.mMaxWidthChange = res.getDimensionPixelSize(R.dimen.dex_scene_content_max_width);

        target.mWidthForColumnChange = res.getDimensionPixelSize(R.dimen.dex_discovery_column_change_width);

        target.mIconRoundedRadius = res.getDimensionPixelSize(R.dimen.dex_cabinet_header_icon_radius);

        target.mAppBarHeight = res.getDimensionPixelSize(R.dimen.dex_cabinet_header_max_height);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Do nothing
    }
}
