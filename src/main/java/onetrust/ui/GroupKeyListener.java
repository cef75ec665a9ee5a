/*
 * Handles D-pad right on a subgroup row. The key code is normalised by ColorUtils.mapKeyToDpad,
 * and on 22 (KEYCODE_DPAD_RIGHT) the listener fetches the JSON object at the holder's current
 * adapter position from the adapter's items and gives it to the GroupSelectListener stored in
 * labels.
 */
package onetrust.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.j0_2;

import logging.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ColorUtils;

public final class GroupKeyListener implements View.OnKeyListener {
    public final GroupsAdapter adapter;
    public final SubgroupViewHolder holder;

    public GroupKeyListener(GroupsAdapter groupsAdapter, SubgroupViewHolder subgroupViewHolder) {
        this.adapter = groupsAdapter;
        this.holder = subgroupViewHolder;
    }

    @Override
    public final boolean onKey(View view, int n, KeyEvent keyEvent) {
        // The code is remapped first, so 22 here is whatever mapKeyToDpad returns rather than the
        // raw key code.
        n = ColorUtils.mapKeyToDpad(n, keyEvent);
        if (n == 22) {
            try {
                GroupsAdapter groupsAdapter = this.adapter;
                GroupSelectListener groupSelectListener = (GroupSelectListener) (j0_2) groupsAdapter.labels;
                JSONArray jSONArray = (JSONArray)groupsAdapter.items;
                n = this.holder.getAdapterPosition();
                JSONObject jSONObject = jSONArray.getJSONObject(n);
                groupSelectListener.onGroupSelected(jSONObject);
            }
            catch (JSONException jSONException) {
                // A missing entry or a non-object entry at that position is logged as a warning
                // with the OneTrust tag, and no selection is made.
                StringUtils.logWarning(jSONException, new StringBuilder("Error in navigating to subgroups : "), "OneTrust");
            }
        }
        // Always returns false, so other handlers and the default focus handling still receive the
        // key.
        return false;
    }
}
