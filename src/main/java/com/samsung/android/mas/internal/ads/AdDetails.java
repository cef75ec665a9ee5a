package com.samsung.android.mas.internal.ads;

/**
 * A Class to store Ad Details
 */
public class AdDetails {

    /**
     * Placement Id used for ad request.
     */
    private String key;

    /**
     * Request Id of ad response.
     */
    private String value;

    /**
     * Advertising id used for ad request.
     */
    private String token;

    /**
     * Holds the bid id passed to setExtra. AppIconAdImpl builds its combined impression tracker
     * from this value.
     */
    private String extra;

    /**
     * Get placement Id for which ad is requested.
     *
     * @return the placement id
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Get request id of ad response.
     *
     * @return the request id
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Get Advertising id by which ad is requested.
     *
     * @return the Advertising id.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String ifa) {
        this.token = ifa;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String bidId) {
        this.extra = bidId;
    }
}
