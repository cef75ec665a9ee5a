package com.samsung.android.game.gamehome.welcome;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the links of a text view's spannable text take taps: a tap that ends on a link clicks it; any other touch
 * goes on to the view.
 */
public class LinkTouchListener implements View.OnTouchListener {
    public LinkTouchListener(int kind) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) {
            return false;
        }
        TextView textView = (TextView) view;
        int offset = textView.getOffsetForPosition(event.getX(), event.getY());
        ClickableSpan[] links = ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            links[0].onClick(textView);
        }
        return true;
    }
}
