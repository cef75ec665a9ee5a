/*
 * Stand-in for the consent vendor SDK's list of the SDKs its consent groups cover (the vendor's
 * consent UI belongs to an ad service's consent and is not rebuilt; no registry serves the SDK).
 * It keeps the groups its filter sheet (app.consent2.FilterDialogFragment) chooses.
 */
package com.lansano.otpublishers.headless.UI.fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class OTSDKListFragment extends Fragment {
    public final List<String> filterGroupIds = new ArrayList<>();
    public boolean allGroups;

    /** Filters the list by the chosen groups; allGroups when the choice was every group. */
    public void F(List<String> groupIds, boolean allGroups) {
        filterGroupIds.clear();
        filterGroupIds.addAll(groupIds);
        this.allGroups = allGroups;
    }
}
