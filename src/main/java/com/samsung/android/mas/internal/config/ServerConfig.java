package com.samsung.android.mas.internal.config;

import com.samsung.android.mas.internal.request.AdRequest;

import java.util.ArrayList;
import java.util.Locale;

public class ServerConfig {

    private String[] placementids;

    private String policyurl;

    private int refresh;

    private int timeout;

    private int cacheInterval;

    private String[] blockedRequestParams;

    /**
     * Defaults to 86,400,000 ms, which is 24 hours.
     */
    private long cfgrefresh = 86400000L;

    /**
     * Get the list of PlacementIds.
     *
     * @return array of placement ids
     */
    public String[] getPlacementIds() {
        return placementids;
    }

    /**
     * Get Privacy policy URL.
     *
     * @return the URL
     */
    public String getPolicyUrl() {
        return policyurl;
    }

    /**
     * SDK timeout value.
     *
     * @return timeout
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Refresh time.
     *
     * @return refresh time
     */
    public int getRefresh() {
        return refresh;
    }

    /**
     * Cache interval for ads.
     *
     * @return cache interval
     */
    public int getCacheInterval() {
        return cacheInterval;
    }

    /**
     * Cfg refresh time .
     *
     * @return refresh time in millisecond
     */
    public long getCfgRefresh() {
        return cfgrefresh;
    }

    /**
     * Normalizes each entry to "object.field" form. For example, "ifa" becomes "adrequest.ifa" and
     * "a.b.c" becomes "b.c". Returns null, not an empty list, when nothing is configured. Entries
     * such as "." that split into nothing are dropped.
     */
    public synchronized ArrayList<String> getBlockedRequestNames() {

        if (null == blockedRequestParams || blockedRequestParams.length <= 0) {
            return null;
        }

        ArrayList<String> requestNames = new ArrayList<>();

        for (String requestName : blockedRequestParams) {
            String[] temp = requestName.split("\\.");
            if (temp.length == 1) {
                requestNames.add(AdRequest.class.getSimpleName().toLowerCase(Locale.US) + "." + temp[0].trim());
            } else if (temp.length >= 2) {
                requestNames.add(temp[temp.length - 2].trim() + "." + temp[temp.length - 1].trim());
            }
        }
        return requestNames;
    }
}
