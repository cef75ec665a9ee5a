/*
 * On finger lift, finds the URLSpan under the touch and passes its URL string to the abstract
 * onLinkClick rather than opening it. Every other touch action goes to LinkMovementMethod.
 */
package com.samsung.android.game.gamehome.ui.oobe;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class WelcomeLinkMovementMethod extends LinkMovementMethod {

    public abstract void onLinkClick(String link);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Down, move and cancel events go to the base class, which handles pressing and selection.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates. Example: x 120 with left padding 16 and
        // scrollX 0 gives 104.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // Gives the character offset closest to x, so a tap past a line's end maps to that line's
        // last character and can still hit a link that ends there.
        int off = layout.getOffsetForHorizontal(line, x);

        URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

        // Only the first overlapping span is reported. Returning true on every lift means the base
        // class never opens the URL itself.
        if (link.length != 0) {
            onLinkClick(link[0].getURL());
        }
        return true;
    }
}
