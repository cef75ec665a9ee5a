/*
 * Opens the preference center details sheet for one group row when that row is tapped. It reads
 * the group at the stored position from the adapter's JSON array, packs its name, id, colours and
 * flags into a Bundle, sets that Bundle as the arguments of the adapter's detailsFragment and
 * shows the fragment under the tag OT_PC_DETAILS. Groups that have a SubGroups key get parent keys
 * (type, position, subgroup flags), while the others get a description, a type and the opt-out
 * flag instead.
 */
package ui.preferencecenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;

import logging.StringUtils;
import helpers.UiHelper;

public final class GroupDetailsClickListener implements View.OnClickListener {
    public final GroupsAdapter adapter;
    public final int position;
    public final boolean showToggle;
    public final boolean showSubgroup;

    public GroupDetailsClickListener(GroupsAdapter adapter, int position, boolean showToggle, boolean showSubgroup) {
        this.adapter = adapter;
        this.position = position;
        this.showToggle = showToggle;
        this.showSubgroup = showSubgroup;
    }

    @Override
    public final void onClick(View v) {
        GroupsAdapter adapter = this.adapter;
        Context context = adapter.context;
        Boolean hasLegIntToggle = adapter.hasLegIntToggle;
        String textColor = adapter.textColor;
        String backgroundColor = adapter.backgroundColor;
        JSONArray groups = adapter.groups;

        // When the current detailsFragment is already attached, the tap is ignored, so a quick
        // second tap cannot show the same fragment again.
        if (adapter.detailsFragment.isAdded()) {
            return;
        }
        try {
            int position = this.position;

            // Only the presence of the SubGroups key decides the branch; a group with an empty
            // SubGroups array still takes this path.
            if (groups.getJSONObject(position).has("SubGroups")) {
                Bundle bundle = new Bundle();
                bundle.putString("GROUP_NAME", groups.getJSONObject(position).getString("GroupName"));
                // In both branches the whole group object goes in as a JSON string under
                // SUBGROUP_ARRAY, so the sheet parses the subgroups itself.
                bundle.putString("SUBGROUP_ARRAY", groups.getJSONObject(position).toString());
                bundle.putString("BACKGROUND_COLOR", backgroundColor);
                bundle.putString("TEXT_COLOR", textColor);
                bundle.putString("AA_TEXT_COLOR", adapter.linkTextColor);
                bundle.putString("PARENT_ID", groups.getJSONObject(position).getString("CustomGroupId"));
                bundle.putString("PARENT_TYPE", groups.getJSONObject(position).getString("Type"));
                bundle.putBoolean("SHOULD_SHOW_TOGGLE", this.showToggle);
                bundle.putBoolean("SHOULD_SHOW_SUBGROUP", this.showSubgroup);
                // PARENT_POSITION hands the sheet this row's index in the adapter's array.
                bundle.putInt("PARENT_POSITION", position);
                bundle.putBoolean("HAS_LEGITINT_TOGGLE", hasLegIntToggle);
                bundle.putBoolean("IS_STACK_TYPE", UiHelper.isStackType(groups.getJSONObject(position).getString("Type")));
                adapter.detailsFragment.setArguments(bundle);
                // This cast requires the adapter's context to be a FragmentActivity; only
                // JSONException is caught below.
                adapter.detailsFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "OT_PC_DETAILS");
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("GROUP_NAME", groups.getJSONObject(position).getString("GroupName"));
                // optString turns a missing GroupDescription into an empty string instead of
                // throwing.
                bundle2.putString("GROUP_DESC", groups.getJSONObject(position).optString("GroupDescription"));
                bundle2.putString("BACKGROUND_COLOR", backgroundColor);
                bundle2.putString("TEXT_COLOR", textColor);
                bundle2.putString("AA_TEXT_COLOR", adapter.linkTextColor);
                bundle2.putString("PARENT_ID", groups.getJSONObject(position).getString("CustomGroupId"));
                bundle2.putBoolean("HAS_LEGIT_INT_OPTOUT", adapter.hasLegIntOptOut);
                bundle2.putString("TYPE", adapter.groupType);
                bundle2.putBoolean("HAS_LEGITINT_TOGGLE", hasLegIntToggle);
                bundle2.putString("SUBGROUP_ARRAY", groups.getJSONObject(position).toString());
                bundle2.putBoolean("IS_STACK_TYPE", UiHelper.isStackType(groups.getJSONObject(position).getString("Type")));
                adapter.detailsFragment.setArguments(bundle2);
                adapter.detailsFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "OT_PC_DETAILS");
            }
        } catch (JSONException e) {
            // A missing GroupName, CustomGroupId or Type throws before show is reached, so the
            // error is logged and no sheet opens.
            StringUtils.logJsonError(e, new StringBuilder("JSON exception, e = "), "OTPCGroupsAdapter");
        }
    }
}
