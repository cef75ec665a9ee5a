package com.samsung.android.game.gamehome.dex.popup.base;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A DeX popup menu: a subclass inflates the view and its menu list and places the window next to
 * the anchor; this shows the list in one focusable window at a time.
 */
public abstract class DexBasePopup {
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener onDismissListener;

    protected abstract View createView(Context context);

    protected abstract RecyclerView getPopupMenu();

    /**
     * The window's offset from the anchor for showAsDropDown with START gravity.
     */
    protected abstract Point calculatePosition(View anchor, boolean alignEnd);

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Shows the menu below (or, when it does not fit, above) the anchor. While it is showing, a
     * call returns the window already open.
     */
    public PopupWindow show(View anchor, RecyclerView.Adapter adapter) {
        if (isShowing()) {
            return popupWindow;
        }
        Context context = anchor.getContext();
        View rootView = createView(context);
        RecyclerView menu = getPopupMenu();
        menu.setLayoutManager(new LinearLayoutManager(context));
        menu.setAdapter(adapter);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(onDismissListener);
        Point offset = calculatePosition(anchor, false);
        popupWindow.showAsDropDown(anchor, offset.x, offset.y, Gravity.START);
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
