/*
 * Shows a RecyclerView in a PopupWindow placed over an anchor view, its content supplied by the
 * caller's adapter. show inflates a new layout, binds it with Butter Knife, builds the window and
 * places it with offsets worked out from the anchor's size, the popup's measured width, layout
 * direction and padding. popupWindow is the only state between calls: isShowing reads it, and
 * dismiss closes it and clears it.
 */
package com.raltarex.controller;

import android.content.Context;
import android.graphics.Point;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class SettingPopupMenu {

    private static final String TAG = SettingPopupMenu.class.getSimpleName();

    /**
     * Set in show and cleared in dismiss; a window closed by the system stays set but reports not
     * showing.
     */
    private PopupWindow popupWindow;
    private View rootView;
    /**
     * Stored so that each new window created in show gets the listener.
     */
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Reassigned by ButterKnife.bind on every show, because each show inflates a new root view.
     */
    @BindView(R.id.rvPopupMenu)
    RecyclerView popupMenu;

    @BindDimen(R.dimen.dex_popup_menu_setting_padding)
    int padding;

    public SettingPopupMenu() {

    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show(View anchor, RecyclerView.Adapter adapter) {
        // A second show while open is ignored, and the new adapter is never attached.
        if (isShowing()) {
            Log.e(TAG, "show: popup menu already is showing");
            return;
        } else {
            rootView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dex_setting_popup_menu, null);
            // Must run before popupMenu is used, because this binding assigns it.
            ButterKnife.bind(this, rootView);

            Context context = anchor.getContext();

            LinearLayoutManager llm = new LinearLayoutManager(context);
            popupMenu.setLayoutManager(llm);
            popupMenu.setAdapter(adapter);
            popupWindow = new PopupWindow(
                    rootView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupWindow.setFocusable(true);
            // Without clipping, the window may extend past the screen edges instead of being
            // pushed back inside them.
            popupWindow.setClippingEnabled(false);
            popupWindow.setOnDismissListener(onDismissListener);

            // Always end-aligned, so the popup lines up with the anchor's trailing edge.
            Point offset = configureWindowAndCalculateOffset(anchor, true);
            popupWindow.showAsDropDown(anchor, offset.x, offset.y, Gravity.START);
        }
    }

    /**
     * Example, left to right: anchor 100x40, popupWidth 300, padding 8 give offsetX 100-300-8 =
     * -208 and offsetY -40+8 = -32, so the popup overlaps the anchor and sits 8px inside its
     * top-right corner.
     */
    private Point configureWindowAndCalculateOffset(View anchor, boolean isEndAlignment) {
        // get display size
        WindowManager windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point windowSize = new Point();
        windowManager.getDefaultDisplay().getSize(windowSize);

        // get popup menu width
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = rootView.getMeasuredWidth();

        boolean isRtl = CommonUiUtil.isGameLauncherRTL(anchor.getContext());

        int offsetX = 0;
        int offsetY = 0;

        if (isEndAlignment) {
            if (isRtl) {
                offsetX -= anchor.getWidth();
            } else {
                offsetX += anchor.getWidth() - popupWidth;
            }
        } else {
            if (isRtl) {
                offsetX -= popupWidth;
            }
        }
        // showAsDropDown places the popup below the anchor, so subtracting the anchor's height
        // moves it up to the anchor's top.
        offsetY -= anchor.getHeight();

        // Padding moves the popup inward from the anchor edge, which lies in opposite directions
        // for right-to-left and left-to-right layouts.
        if (isRtl) {
            offsetX += padding;
        } else {
            offsetX -= padding;
        }
        offsetY += padding;

        return new Point(offsetX, offsetY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field lets the next show build a new window; dismissing also fires the
            // stored dismiss listener.
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
