/*
 * A popup menu anchored to a view. createView inflates the menu layout, binds its arrow, list and
 * container views, and fixes the container width. calculatePosition later measures those views to
 * pick an offset and to decide whether the popup opens below the anchor with the up arrow or above
 * it with the down arrow. createView must run before calculatePosition, since the latter reads
 * rootView and the bound views.
 */
package com.samsung.android.game.gamehome.dex.mygame.view;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.popup.base.DexBasePopup;

public class DexVideoRecordedPopup extends DexBasePopup {
    private View rootView;
    @BindView(R.id.ivPopupArrowDown)
    ImageView arrowDown;
    @BindView(R.id.ivPopupArrowUp)
    ImageView arrowUp;
    @BindView(R.id.rvPopupMenu)
    RecyclerView popupMenu;
    @BindView(R.id.rvPopupMenuContainer)
    FrameLayout popupMenuContainer;

    private void setupPopupWidth(Context context) {
        applyPopupWidth(context);
    }

    private void applyPopupWidth(Context context) {
        // Width comes from a dimension resource and -2 is WRAP_CONTENT, so the height follows the
        // menu content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dex_my_game_video_popup_width), -2);
        FrameLayout frameLayout = this.popupMenuContainer;
        frameLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected Point calculatePosition(View view, boolean flag) {
        Context context = view.getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        // measure(0, 0) passes an UNSPECIFIED spec, giving each view its natural size even before
        // it has been laid out.
        this.rootView.measure(0, 0);
        this.popupMenu.measure(0, 0);
        this.arrowUp.measure(0, 0);
        this.arrowDown.measure(0, 0);
        int measuredWidth = this.rootView.getMeasuredWidth();
        // Height is the list height plus the vertical content margin on both sides.
        int popupHeight = (int) (this.popupMenu.getMeasuredHeight()
                + context.getResources().getDimension(R.dimen.dex_popup_menu_content_marginVertical) * 2.0f);
        boolean rtl = ViewUtil.isRtl(context);
        float width;
        float arrowFraction;
        if (rtl) {
            width = -measuredWidth;
            arrowFraction = 0.7f;
        } else {
            width = measuredWidth;
            arrowFraction = 0.35f;
        }
        // The arrow is shifted along the popup width. A 200 px popup gives 70 in LTR (200 × 0.35)
        // and -140 in RTL (-200 × 0.7); in RTL the popup itself is also moved left by its full
        // width.
        int arrowOffset = (int) (width * arrowFraction);
        int offsetX = rtl ? -measuredWidth : 0;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int halfHeight = view.getHeight() / 2;
        int offsetY;
        // Show the popup above the anchor when it would run past the bottom of the screen
        if (location[1] + popupHeight + halfHeight > screenSize.y) {
            // Example: anchor top at 900, popup 300, half anchor height 50, screen 1080. Since
            // 1250 exceeds 1080, offsetY is -350 and only the down arrow shows (8 is GONE, 0 is
            // VISIBLE).
            offsetY = -halfHeight - popupHeight;
            this.arrowUp.setVisibility(8);
            this.arrowDown.setTranslationX(arrowOffset);
            this.arrowDown.setVisibility(0);
        } else {
            offsetY = -halfHeight;
            this.arrowDown.setVisibility(8);
            this.arrowUp.setTranslationX(arrowOffset);
            this.arrowUp.setVisibility(0);
        }
        return new Point(offsetX, offsetY);
    }

    @Override
    protected View createView(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dex_popup_menu, null);
        // Binding must precede setupPopupWidth, which reads popupMenuContainer and would find it
        // null otherwise.
        ButterKnife.bind(this, this.rootView);
        setupPopupWidth(this.rootView.getContext());
        return this.rootView;
    }

    @Override
    protected RecyclerView getPopupMenu() {
        return this.popupMenu;
    }
}
