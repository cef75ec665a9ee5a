/*
 * A callback that receives the JSON object of a chosen group.
 */
package onetrust.ui;

import org.json.JSONObject;

public interface GroupSelectListener {
    void onGroupSelected(JSONObject jSONObject);
}
