/*
 * Stand-in for the consent vendor SDK's store of one user's data (the SDK, which no registry
 * serves, keeps it in the preference file named after the user): what its screens read from it.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPreferenceStore {
    private final SharedPreferences preferences;

    public UserPreferenceStore(Context context, String user) {
        preferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + user, Context.MODE_PRIVATE);
    }

    /** The number of vendors of each group by its id; empty while the SDK holds none. */
    public JSONObject getVendorCountForCategories() {
        try {
            return new JSONObject(preferences.getString("OT_VENDOR_COUNT_FOR_CATEGORIES", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
