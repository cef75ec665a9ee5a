/*
 * When the row gains focus, passes the row's group JSON to the PreferenceCenterFragment held in
 * the adapter's labels field; losing focus does nothing. The cast happens on every gain of focus,
 * so labels must hold that fragment by then.
 */
package onetrust.ui;

import android.view.View;

import app.privacy.vendorlist.PreferenceCenterFragment;

import org.json.JSONObject;

public final class GroupFocusListener implements View.OnFocusChangeListener {
    public final JSONObject groupJson;
    public final GroupsAdapter adapter;

    public GroupFocusListener(GroupsAdapter groupsAdapter, JSONObject jSONObject) {
        this.adapter = groupsAdapter;
        this.groupJson = jSONObject;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        if (bl) {
            GroupsAdapter groupsAdapter = this.adapter;
            PreferenceCenterFragment prefFragment = ((PreferenceCenterFragment)groupsAdapter.labels);
            prefFragment.onGroupFocused(this.groupJson);
        }
    }
}
