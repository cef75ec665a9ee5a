/*
 * Stand-in for the consent vendor SDK's banner data (the SDK's UI, which no registry serves): the
 * banner's texts and switches as the SDK holds them, and what the banner derives from them.
 */
package app.consent2.model;

import android.view.View;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerData {
    public JSONObject jsonData;

    /** The banner's data, or null while the SDK holds none. */
    public JSONObject load(OTPublishersHeadlessSDK sdk) {
        JSONObject data = sdk.getBannerData();
        jsonData = data.length() > 0 ? data : null;
        return jsonData;
    }

    /** The preferences control shows as a button (1), not as a link (0), when the banner offers it. */
    public int getButtonVisibility(int kind) {
        return kind == 1 && jsonData != null && jsonData.optBoolean("ShowBannerCookieSettings") ? View.VISIBLE : View.GONE;
    }

    public int getIabVisibility() {
        return jsonData != null && jsonData.optBoolean("IsIabEnabled") ? View.VISIBLE : View.GONE;
    }

    /** A description given as a list of lines shows one line each. */
    public String formatDescription(String description) {
        try {
            JSONArray lines = new JSONArray(description);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                text.append(i > 0 ? "\n" : "").append(lines.optString(i));
            }
            return text.toString();
        } catch (JSONException e) {
            return description;
        }
    }
}
