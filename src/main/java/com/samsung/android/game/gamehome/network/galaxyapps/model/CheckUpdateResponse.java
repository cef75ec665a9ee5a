/*
 * Holds an update-check reply parsed with Simple XML, where resultCode is the only required
 * element. The reply is classified by comparing resultCode with the StubCodes update-check values.
 * Several getters replace a missing value with a default and store it back in the field.
 */
package com.samsung.android.game.gamehome.network.galaxyapps.model;

import app.logging.Forest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class CheckUpdateResponse {
    @Element(required = false)
    private String appId;
    @Element(required = false)
    private String cacheInfo;
    @Element(required = false)
    private String contentSize;
    @Element(required = false)
    private String productId;
    @Element(required = false)
    private String productName;
    /**
     * Being required, a reply without this element fails to parse rather than producing a null
     * field.
     */
    @Element
    private String resultCode;
    @Element(required = false)
    private String resultMsg;
    @Element(required = false)
    private String serverType;
    @Element(required = false)
    private String timeInfo;
    @Element(required = false)
    private String updateCheckInterval;
    @Element(required = false)
    private String versionCode;
    @Element(required = false)
    private String versionName;

    /**
     * The empty string is written back, so later reads of the field also see "" instead of null.
     */
    public String getAppId() {
        if (this.appId == null) {
            this.appId = "";
        }
        return this.appId;
    }

    public String getResultCode() {
        if (this.resultCode == null) {
            this.resultCode = "";
        }
        return this.resultCode;
    }

    /**
     * Unlike the other getters, an empty string is also replaced, for example "" becomes "0" while
     * "12" stays "12".
     */
    public String getVersionCode() {
        String str = this.versionCode;
        if (str == null || str.isEmpty()) {
            this.versionCode = "0";
        }
        return this.versionCode;
    }

    public String getVersionName() {
        if (this.versionName == null) {
            this.versionName = "";
        }
        return this.versionName;
    }

    /**
     * Example: resultCode "1000" matches none of the three checks, so this returns true, while
     * "-1", "0", "1" or "2" return false.
     */
    public boolean isError() {
        return (isUpdateNotNecessary() || isUpdateAvailable() || isNoMatchingApplication()) ? false : true;
    }

    /**
     * These checks read the field directly rather than through getResultCode, and equals(null) is
     * false, so a null code matches nothing.
     */
    public boolean isNoMatchingApplication() {
        return StubCodes.STUB_UPDATE_CHECK_NO_MATCHING_APPLICATION.getCode().equals(this.resultCode);
    }

    public boolean isUpdateAvailable() {
        return StubCodes.STUB_UPDATE_CHECK_UPDATE_AVAILABLE.getCode().equals(this.resultCode);
    }

    /**
     * A rejected call ("-1") is logged and then treated like "1", so it never counts as an error.
     */
    public boolean isUpdateNotNecessary() {
        if (StubCodes.STUB_UPDATE_CHECK_UPDATE_NOT_NECESSARY.getCode().equals(this.resultCode)) {
            return true;
        }
        if (!StubCodes.STUB_UPDATE_CHECK_CALL_REJECTED.getCode().equals(this.resultCode)) {
            return false;
        }
        Forest.error("Call to check update is rejected. Consider as update not necessary");
        return true;
    }
}
