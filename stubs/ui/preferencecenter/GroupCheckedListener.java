/*
 * Stand-in for the consent vendor SDK's listener of a group row's consent switch (the SDK's UI,
 * which no registry serves): the group's consent is set on the SDK and reported as UI event 7.
 */
package ui.preferencecenter;

import android.widget.CompoundButton;

import events.UiEvent;

import helpers.UiHelper;

public class GroupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final GroupsAdapter adapter;
    private final int position;
    private final GroupViewHolder holder;

    public GroupCheckedListener(GroupsAdapter adapter, int position, GroupViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String groupId = adapter.groups.optJSONObject(position).optString("CustomGroupId");
        adapter.sdk.updatePurposeConsent(groupId, isChecked);
        UiEvent event = new UiEvent(7, 0);
        event.id = groupId;
        event.value = isChecked ? 1 : 0;
        UiHelper.sendEvent(event, adapter.uiEventListener);
    }
}
