/*
 * Stand-in for the consent vendor SDK's UI helper (the SDK's UI, which no registry serves),
 * written once for the names and packages its screens import it under (UiHelper in helpers,
 * display, app.consent2.helper/helpers/ui; ButtonStyler in styling, mg): sending UI events to the
 * host's listener, styling texts, buttons and windows from the host's UI properties, and the
 * texts the screens derive from the vendor data.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import buttons.ButtonStyle;

import com.google.android.gms.cloudmessaging.k_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

import consent.ConsentUtils;

import events.ConsentEventListener;
import events.UiEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import styles.TextStyle;

import uiconfig.BannerUiProperties;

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

    /** The host's colour when it set one, else the data's colour under the key. */
    public static String resolveColor(JSONObject data, String customColor, String key) throws JSONException {
        return !ConsentUtils.isNullOrEmpty(customColor) ? customColor : data.getString(key);
    }

    /** A link's colour: its own, else the enabled theme's link colour, else the data's. */
    public static String resolveLinkColor(BannerUiProperties theme, TextStyle style, String dataColor) {
        if (!ConsentUtils.isNullOrEmpty(style.textColor)) {
            return style.textColor;
        }
        if (theme != null && theme.isEnabled() && !ConsentUtils.isNullOrEmpty(theme.textColor)) {
            return theme.textColor;
        }
        return dataColor;
    }

    /**
     * The text's typeface: the host's typeface for the font family, else the font name in the
     * given style (-1 keeps the view's style), else the view's typeface in that style.
     */
    public static void applyFont(TextView view, k_2 font, OTConfiguration configuration) {
        Typeface typeface;
        if (!ConsentUtils.isNullOrEmpty(font.e) && configuration != null
                && (typeface = configuration.getOtTypeFaceMap(font.e)) != null) {
            view.setTypeface(typeface);
            return;
        }
        int style = font.b;
        if (style == -1 && view.getTypeface() != null) {
            style = view.getTypeface().getStyle();
        }
        view.setTypeface(!ConsentUtils.isNullOrEmpty(font.c) ? Typeface.create(font.c, style)
                : Typeface.create(view.getTypeface(), style));
    }

    /** An enabled theme's background and border colours on the view's own background. */
    public static void applyThemeBackground(View view, BannerUiProperties theme) {
        Drawable background = view.getBackground();
        if (theme == null || !(background instanceof GradientDrawable)) {
            return;
        }
        GradientDrawable shape = (GradientDrawable) background.mutate();
        if (!ConsentUtils.isNullOrEmpty(theme.backgroundColor)) {
            shape.setColor(Color.parseColor(theme.backgroundColor));
        }
        if (!ConsentUtils.isNullOrEmpty(theme.borderColor)) {
            shape.setStroke(Math.round(view.getResources().getDisplayMetrics().density), Color.parseColor(theme.borderColor));
        }
    }

    /** The sheet's window takes the whole screen, as the sheets size themselves to it. */
    public static void setupWindow(Activity activity, Window window) {
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static void setNavigationBarColor(String color, BottomSheetDialog dialog, BannerUiProperties theme) {
        if (!ConsentUtils.isNullOrEmpty(color) && dialog.getWindow() != null) {
            dialog.getWindow().setNavigationBarColor(Color.parseColor(color));
        }
    }

    /** Inflates through an AppCompat theme when the host's theme lacks one. */
    public static View inflateView(Context context, LayoutInflater inflater, ViewGroup container, int layout) {
        LayoutInflater themed = ConsentUtils.needsThemeWrapper(context)
                ? inflater.cloneInContext(new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))
                : inflater;
        return themed.inflate(layout, container, false);
    }

    /** Shows the HTML text with its links working. */
    public static void setFormattedText(Context context, TextView view, String html) {
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Whether the group is an IAB stack, a special purpose or a feature, by its Type. */
    public static boolean isStackType(String type) {
        return "IAB2_STACK".equals(type);
    }

    public static boolean isSpecialPurposeType(String type) {
        return "IAB2_SPL_PURPOSE".equals(type);
    }

    public static boolean isFeatureType(String type) {
        return "IAB2_FEATURE".equals(type);
    }

    /**
     * The group's vendor count in the data's wording: the count replaces the format's bracketed
     * placeholder (or leads it); null with IAB off or no vendors counted for the group.
     */
    public static String getVendorCountText(JSONObject vendorCounts, JSONObject group, String iabType,
                                            boolean iabEnabled, String format) {
        int count = vendorCounts.optInt(group.optString("CustomGroupId"));
        if (!iabEnabled || count == 0) {
            return null;
        }
        return format.matches(".*\\[[A-Z_]+\\].*") ? format.replaceFirst("\\[[A-Z_]+\\]", String.valueOf(count))
                : count + " " + format;
    }

    public static boolean isPurposeType(String type) {
        return "IAB2_PURPOSE".equals(type);
    }

    /** The IAB purposes among the groups and their subgroups: what the vendor list can be narrowed to. */
    public static JSONArray filterPurposeGroups(JSONArray groups) throws JSONException {
        JSONArray purposes = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (isPurposeType(group.optString("Type"))) {
                purposes.put(group);
            }
            JSONArray subGroups = group.optJSONArray("SubGroups");
            for (int j = 0; subGroups != null && j < subGroups.length(); j++) {
                if (isPurposeType(subGroups.getJSONObject(j).optString("Type"))) {
                    purposes.put(subGroups.getJSONObject(j));
                }
            }
        }
        return purposes;
    }

    /** A screen of 600 dp and more at its narrowest. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The count under the key, as text. */
    public static String getCountString(String key, JSONObject counts) {
        return counts.optString(key);
    }
}
