/*
 * Decides whether an ad request may be built for a placement. shouldBuild checks, in order, that
 * the placement is present, that its label is in the configured id list and that the user is not
 * flagged as a child. It logs the first check that fails and returns false, and returns true only
 * when all three pass. The id list and the child flag are read from shared singletons on each
 * call, so a filter made earlier still sees later configuration changes.
 */
package com.samsung.android.mas.internal.adrequest.request.buildfilter;

import com.samsung.android.mas.ads.UserAge;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.MetricValue;
import com.samsung.android.mas.utils.Logger;

import java.util.List;

public class PlacementBuildFilter implements BuildFilter {
    private static final String TAG = "CommonRequestBuildFilter";
    private final MetricValue placement;

    public PlacementBuildFilter(MetricValue placement) {
        this.placement = placement;
    }

    @Override
    public boolean shouldBuild() {
        if (placement == null) {
            Logger.error(TAG, "build, Invalid placement! return.");
            return false;

        } else if (!isPlacementIdValid(placement)) {
            Logger.error(TAG, "build, Invalid placement Id! return.");
            return false;

        } else if (isCoppaEnforced()) {
            Logger.error(TAG, "build, Coppa is enforced! return.");
            return false;
        }

        return true;
    }

    /**
     * Reads the process-wide UserAge flag on every call instead of caching it, so a change in the
     * user's age status applies to the next build.
     */
    private boolean isCoppaEnforced() {
        return UserAge.isChild();
    }

    // Without a configured list every placement id is accepted
    private boolean isPlacementIdValid(MetricValue placement) {
        // The list returned by getBlockedCategories serves here as the set of accepted placement
        // labels.
        List<String> allowedPlacementIds = AdConfigLoader.getInstance().getBlockedCategories();
        if (allowedPlacementIds == null) {
            return true;
        }

        for (String allowedPlacementId : allowedPlacementIds) {
            // The match is exact and case-sensitive: with a list of "A" and "B", label "B" passes
            // and "b" fails. An empty, non-null list rejects every label.
            if (placement.getLabel().equals(allowedPlacementId)) {
                return true;
            }
        }

        return false;
    }
}
