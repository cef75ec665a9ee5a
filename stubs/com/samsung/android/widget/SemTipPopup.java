/*
 * Stand-in for the Samsung platform's tip bubble (com.samsung.android.widget.SemTipPopup), which
 * only Samsung firmware holds. It shows the message (and the action, if one is set) in a plain
 * PopupWindow by the anchor or at the target position, and reports its states: 2 when shown, 0 when
 * dismissed.
 */
package com.samsung.android.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SemTipPopup {
    public static final int STATE_DISMISSED = 0;
    public static final int STATE_EXPANDED = 2;

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    private final View anchor;
    private final TextView message;
    private final Button action;
    private final PopupWindow window;
    private OnStateChangeListener listener;
    private boolean hasTarget;
    private int targetX;
    private int targetY;

    public SemTipPopup(View anchor) {
        this(anchor, 0);
    }

    public SemTipPopup(View anchor, int mode) {
        this.anchor = anchor;
        LinearLayout content = new LinearLayout(anchor.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(anchor.getContext());
        action = new Button(anchor.getContext());
        action.setVisibility(View.GONE);
        content.addView(message);
        content.addView(action);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOnDismissListener(() -> notifyState(STATE_DISMISSED));
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setAction(CharSequence text, View.OnClickListener onClick) {
        action.setText(text);
        action.setOnClickListener(view -> {
            onClick.onClick(view);
            dismiss(true);
        });
        action.setVisibility(View.VISIBLE);
    }

    /** The bubble is always shown open, with its message. */
    public void setExpanded(boolean expanded) {
    }

    public void setTargetPosition(int x, int y) {
        hasTarget = true;
        targetX = x;
        targetY = y;
    }

    public void setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setMessageTextColor(int color) {
        message.setTextColor(color);
    }

    public void setActionTextColor(int color) {
        action.setTextColor(color);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the bubble; the direction only picks the corner on Samsung's widget. */
    public void show(int direction) {
        if (hasTarget) {
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, targetX, targetY);
        } else {
            window.showAsDropDown(anchor);
        }
        notifyState(STATE_EXPANDED);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss(boolean withAnimation) {
        window.dismiss();
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
