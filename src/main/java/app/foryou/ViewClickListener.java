/*
 * Click handler serving two roles, chosen by type. With type 0, the two objects are an indicator
 * and a ViewPager2, and a tap moves the pager to the dot at position. With any other type, they
 * are a groups adapter and its view holder, and the group's switch state is copied to every
 * subgroup consent through the OneTrust SDK.
 */
package app.foryou;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import logging.StringUtils;

import me.relex.circleindicator.CircleIndicator3;

import ui.preferencecenter.GroupViewHolder;
import ui.preferencecenter.GroupsAdapter;

import org.json.JSONArray;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object object1;
    public final Object object2;
    public final int position;

    public ViewClickListener(Object object, Object object2, int i, int type) {
        this.type = type;
        this.object1 = object;
        this.object2 = object2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CircleIndicator3 circleIndicator = (CircleIndicator3) object1;
                ViewPager2 viewPager2 = (ViewPager2) object2;
                int childCount = circleIndicator.getChildCount();
                // An indicator with no dots leaves the pager where it is and avoids a modulo by
                // zero.
                if (childCount > 0) {
                    int currentItem = viewPager2.getCurrentItem();
                    // Stays in the current cycle of pages: current item 7, 3 dots, position 2
                    // gives 7 - 1 + 2 = 8, animated.
                    viewPager2.setCurrentItem(currentItem - (currentItem % childCount) + this.position, true);
                    return;
                }
                return;
            default:
                GroupsAdapter groupsAdapter = (GroupsAdapter) this.object1;
                GroupViewHolder groupViewHolder = (GroupViewHolder) this.object2;
                int groupPosition = this.position;
                JSONArray groups = groupsAdapter.groups;
                try {
                    // Ends the switch's drawable animation at once, so it shows the final state.
                    groupViewHolder.consentSwitch.jumpDrawablesToCurrentState();
                    // Groups without a SubGroups array change nothing.
                    if (groups.getJSONObject(groupPosition).has("SubGroups")) {
                        JSONArray jsonArray = groups.getJSONObject(groupPosition).getJSONArray("SubGroups");
                        // The switch state is read once and applied to each subgroup's
                        // CustomGroupId.
                        boolean checked = groupViewHolder.consentSwitch.isChecked();
                        OTPublishersHeadlessSDK sdk = groupsAdapter.sdk;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            sdk.updatePurposeConsent(jsonArray.getJSONObject(i).getString("CustomGroupId"), checked);
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    StringUtils.logException(e, new StringBuilder("error in setting subgroup consent parent "), "OneTrust");
                    return;
                }
        }
    }
}
