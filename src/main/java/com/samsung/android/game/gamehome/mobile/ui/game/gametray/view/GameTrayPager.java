/*
 * ViewPager for the game tray that reads the grid geometry from styled attributes into one
 * GameTrayGridHelper, which getGridParameters exposes, and that can block all touch input. The row
 * count depends on whether a mobile keyboard is enabled and whether the device has a soft
 * navigation bar.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayGridHelper;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.rtl_pager.RtlViewPager;

public class GameTrayPager extends RtlViewPager {

    private final GameTrayGridHelper mGridParameters = new GameTrayGridHelper();
    private boolean mScrollEnable = true;

    public GameTrayPager(Context context) {
        this(context, null);
    }

    public GameTrayPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs or a styled array, no grid values are set on the helper.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameTrayPager);
        if (typedArray == null) {
            return;
        }

        // Keyboard-cover row resource when a mobile keyboard is enabled, else the styled value
        // (default 3) with a soft navigation bar, else the hard-key row resource.
        int rowCount = DeviceUtil.isEnabledMobileKeyboard(context)
                ? getResources().getInteger(R.integer.main_folder_row_keyboard_cover)
                : DeviceUtil.hasSoftNavigationBar(context) ? typedArray.getInteger(8, 3)
                : getResources().getInteger(R.integer.main_folder_row_hard_key);

        // Column count defaults to 4 when the attribute is absent.
        int maxColumnCount = typedArray.getInteger(0, 4);
        mGridParameters.setMaxGridSize(rowCount, maxColumnCount);
        mGridParameters.setTrayPaddingTop(typedArray.getDimensionPixelSize(9, 0));
        mGridParameters.setItemWidth(typedArray.getDimensionPixelSize(7, 0));
        mGridParameters.setItemHeight(typedArray.getDimensionPixelSize(2, 0));
        mGridParameters.setItemMarginTop(typedArray.getDimensionPixelSize(6, 0));
        mGridParameters.setItemMarginBottom(typedArray.getDimensionPixelSize(3, 0));
        mGridParameters.setItemMarginLeft(typedArray.getDimensionPixelSize(4, 0));
        mGridParameters.setItemMarginRight(typedArray.getDimensionPixelSize(5, 0));
        mGridParameters.setGridPaddingHorizontal(typedArray.getDimensionPixelSize(1, 0));
        typedArray.recycle();
    }

    public GameTrayGridHelper getGridParameters() {
        return mGridParameters;
    }

    public void setScrollEnable(boolean isEnable) {
        mScrollEnable = isEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While scrolling is disabled every touch is dropped, including those meant for child
        // views, and false is returned.
        return mScrollEnable && super.dispatchTouchEvent(event);
    }
}
