/*
 * Extension of a winning bid holding click and impression tracker URL lists and a privacy URL,
 * which WinnerBid reads when it builds HTML ads.
 */
package com.samsung.android.mas.internal.adrequest.response;

import java.util.List;

public class BidExtension {
    private List<String> clickTrackers;
    private List<String> impTrackers;
    private String privacyUrl;

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public List<String> getImpTrackers() {
        return impTrackers;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
