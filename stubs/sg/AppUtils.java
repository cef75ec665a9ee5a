/*
 * Stand-in for the consent vendor SDK's TV helpers (the SDK's UI, which no registry serves):
 * colour strings, remote-control keys and card focus.
 */
package sg;

import android.view.KeyEvent;

import androidx.cardview.widget.CardView;

public final class AppUtils {

    /** The colour with its leading '#', which Color.parseColor needs. */
    public static String withColorMarker(String color) {
        return color == null || color.startsWith("#") ? color : "#" + color;
    }

    /** The key a remote-control press acts on: its code once released, else -1. */
    public static int mapKeyToDpad(int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_UP ? keyCode : -1;
    }

    /** A focused card is raised above the others. */
    public static void setCardElevation(CardView card, boolean focused) {
        card.setCardElevation(focused ? 8f : 0f);
    }

    public static String normalizeText(String text) {
        return text == null ? "" : text.trim();
    }
}
