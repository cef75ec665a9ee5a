/*
 * Response model for the marketing acceptance call, adding acceptance fields to the common result
 * header; getters return an empty string for missing fields.
 */
package com.samsung.android.game.gamehome.common.network.model40.marketing.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class MarketingAcceptanceResult extends CommonResultHeader {
    private String agree_yn;
    private String reg_date;
    private String update_date;
    private String uuid;

    public String getUUID() {
        return uuid != null ? uuid : "";
    }

    public boolean agreed() {
        // The match is case-insensitive, and a missing value gives false because equalsIgnoreCase
        // returns false for null.
        return "Y".equalsIgnoreCase(agree_yn);
    }

    public String getUpdateDate() {
        return update_date != null ? update_date : "";
    }

    public String getRegDate() {
        return reg_date != null ? reg_date : "";
    }
}
