/*
 * Stand-in for the consent vendor SDK's UI helpers (the SDK's UI, which no registry serves),
 * written once for the shrunk packages its screens import them from (consent, consentutil,
 * common, utils, zi: the screens point at this class).
 */
package consent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

public final class ConsentUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Opens the page in the device's browser; an empty link opens nothing. */
    public static void openUrl(Context context, String url) {
        if (!isNullOrEmpty(url)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Whether the host's theme lacks AppCompat's attributes, so the SDK's screens inflate their
     * AppCompat views through a context that wraps an AppCompat theme.
     */
    public static boolean needsThemeWrapper(Context context) {
        return !context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, new TypedValue(), true);
    }
}
