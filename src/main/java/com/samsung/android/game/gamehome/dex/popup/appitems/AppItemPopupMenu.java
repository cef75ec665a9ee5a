/*
 * Popup menu anchored to a view. createView inflates the popup layout and binds its list and two
 * arrow images. calculatePosition then measures that layout to choose whether the menu opens below
 * or above the anchor and where the visible arrow sits. calculatePosition reads popupView and the
 * bound fields, so createView must run first.
 */
package com.samsung.android.game.gamehome.dex.popup.appitems;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.popup.base.DexBasePopup;

public class AppItemPopupMenu extends DexBasePopup {
    @BindView(R.id.ivPopupArrowDown)
    ImageView arrowDown;

    @BindView(R.id.ivPopupArrowUp)
    ImageView arrowUp;

    @BindView(R.id.rvPopupMenu)
    RecyclerView popupMenu;

    private View popupView;

    @Override
    protected Point calculatePosition(View view, boolean alignEnd) {
        Context context = view.getContext();
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // A measure spec of 0 is UNSPECIFIED, so each view reports its natural size, which the
        // width, height and arrow offset below depend on.
        this.popupView.measure(0, 0);
        this.popupMenu.measure(0, 0);
        this.arrowUp.measure(0, 0);
        this.arrowDown.measure(0, 0);

        int currentPopUpWidth = popupView.getMeasuredWidth();
        // Height is the list height plus the vertical content margin counted on both sides.
        int currentPopUpHeight = (int) (popupMenu.getMeasuredHeight() +
                context.getResources().getDimension(R.dimen.dex_popup_menu_content_marginVertical) * 2f);

        int x;
        int offset;

        boolean isRTL = ViewUtil.isRtl(view.getContext());
        // Example in LTR with an anchor 100 px wide and a popup 300 px wide: alignEnd gives x =
        // 100 - 300 = -200 and offset 300 - 50 = 250; otherwise x = 0 and offset 50. In RTL the
        // offsets are negated and x becomes -100 or -300.
        if (alignEnd) {
            x = isRTL ? -view.getWidth() : view.getWidth() - currentPopUpWidth;
            offset = currentPopUpWidth - (view.getWidth() / 2);
            offset *= isRTL ? -1 : 1;
        } else {
            x = isRTL ? -currentPopUpWidth : 0;
            offset = (view.getWidth() / 2);
            offset *= isRTL ? -1 : 1;
        }

        int y;
        int[] array = new int[2];
        view.getLocationInWindow(array);

        // Show the popup above the anchor when it would not fit below it
        if ((array[1] + currentPopUpHeight + view.getHeight()) > point.y) {
            // Example: display height 1000, anchor top at 800 and 50 px tall, popup 300 px: 800 +
            // 300 + 50 = 1150 exceeds 1000, so y = -350 and the down arrow is shown.
            y = -currentPopUpHeight - view.getHeight();

            this.arrowUp.setVisibility(View.GONE);
            this.arrowDown.setTranslationX(offset);
            this.arrowDown.setVisibility(View.VISIBLE);
        } else {
            y = 0;

            this.arrowDown.setVisibility(View.GONE);
            this.arrowUp.setTranslationX(offset);
            this.arrowUp.setVisibility(View.VISIBLE);
        }

        return new Point(x, y);
    }

    @Override
    protected View createView(Context context) {
        this.popupView =
                LayoutInflater.from(context).inflate(R.layout.dex_popup_menu, null);
        ButterKnife.bind(this, popupView);

        return this.popupView;
    }

    @Override
    protected RecyclerView getPopupMenu() {
        return popupMenu;
    }
}
