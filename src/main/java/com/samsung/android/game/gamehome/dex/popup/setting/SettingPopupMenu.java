/*
 * Provides a settings popup menu on top of a base popup class. It inflates the menu layout, binds
 * its list and a padding dimension through ButterKnife, hands the list to the base class, and
 * works out where the popup sits relative to an anchor view. computePosition reads the width
 * measured from rootView, so createView must have run before it.
 */
package com.samsung.android.game.gamehome.dex.popup.setting;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.ui.popup.DexBasePopup;

public class SettingPopupMenu extends DexBasePopup {
    @BindView(R.id.rvPopupMenu)
    RecyclerView recyclerView;
    /**
     * Pixel value filled in by the generated binding class when ButterKnife.bind runs in
     * createView.
     */
    @BindDimen(R.dimen.dex_popup_menu_setting_padding)
    int padding;
    private View rootView;

    @Override
    protected View createView(Context context) {
        // The view is inflated with no parent, so the popup window, not a parent layout, decides
        // how it is sized and shown.
        rootView = LayoutInflater.from(context).inflate(R.layout.dex_setting_popup_menu, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected Point computePosition(View anchorView, boolean isOffsetXEnabled) {
        WindowManager windowManager = (WindowManager) anchorView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        // Measuring with zero specs (UNSPECIFIED) gives the content's natural width, which the
        // left-to-right offset subtracts from the anchor width.
        rootView.measure(0, 0);
        int measuredWidth = rootView.getMeasuredWidth();

        // Offset relative to the anchor, aligned to its end edge and inset by the padding
        boolean isRtl = ViewUtil.isRtl(anchorView.getContext());
        // Example for left-to-right: a 200 px wide anchor and a 300 px wide popup give 200 - 300 =
        // -100, and with padding 16 the returned x is -116. In right-to-left, the same anchor
        // gives -200, and the returned x is -184.
        int anchorStartX = isRtl ? -anchorView.getWidth() : anchorView.getWidth() - measuredWidth;
        int anchorTopY = -anchorView.getHeight();

        // The y value starts at minus the anchor height, so the popup's top lines up with the
        // anchor's top and then moves down by the padding.
        return new Point(isRtl ? anchorStartX + padding : anchorStartX - padding, anchorTopY + padding);
    }
}
