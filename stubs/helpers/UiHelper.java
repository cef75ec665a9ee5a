/*
 * Stand-in for the consent vendor SDK's UI helper (the SDK's UI, which no registry serves),
 * written once for the names and packages its screens import it under (UiHelper in helpers,
 * display, app.consent2.helper/helpers/ui; ButtonStyler in styling, mg): sending UI events to the
 * host's listener, and the texts the screens derive from the vendor data.
 */
package helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import buttons.ButtonStyle;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import consent.ConsentUtils;

import events.ConsentEventListener;
import events.UiEvent;

import org.json.JSONObject;

public class UiHelper {

    /** Hands the event to the host's listener; without one it is only logged. */
    public static void sendEvent(UiEvent event, ConsentEventListener listener) {
        if (listener != null) {
            listener.onUiEvent(event);
        } else {
            OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null. Please set listener to get UI event callbacks.");
        }
    }

    /** A cookie's maximum age in whole days, or in seconds below a day. */
    public static String formatLifespan(long seconds, JSONObject preferenceCenterData) {
        return seconds >= 86400 ? seconds / 86400 + " days" : seconds + " seconds";
    }

    /** The button's background: its colour, with a border in the border colour when one is set. */
    public static void applyButtonBackground(Context context, Button button, ButtonStyle style,
                                             String backgroundColor, String borderColor) {
        GradientDrawable background = new GradientDrawable();
        if (!ConsentUtils.isNullOrEmpty(backgroundColor)) {
            background.setColor(Color.parseColor(backgroundColor));
        }
        if (!ConsentUtils.isNullOrEmpty(borderColor)) {
            background.setStroke(Math.round(context.getResources().getDisplayMetrics().density), Color.parseColor(borderColor));
        }
        button.setBackground(background);
    }
}
