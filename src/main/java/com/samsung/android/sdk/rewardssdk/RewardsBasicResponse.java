/*
 * Models a server reply made of a code, a message and a raw JSON data payload, with checks for two
 * of the result codes.
 */
package com.samsung.android.sdk.rewardssdk;

import com.google.gson.JsonElement;

class RewardsBasicResponse {
    public static final String CODE_SUCCESS = "SCR0000";
    public static final String CODE_USER_NOT_ENROLL = "SCR0004";
    public String code;
    public JsonElement data;
    public String message;

    public RewardsBasicResponse() {
    }

    public String getCode() {
        return this.code;
    }

    public JsonElement getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Compares against the literal "SCR0000", which equals CODE_SUCCESS; a null code counts as
     * failure.
     */
    public boolean isSucceed() {
        String code = this.code;
        return code != null && code.equals("SCR0000");
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * True only for "SCR0004", which is CODE_USER_NOT_ENROLL; a null code gives false.
     */
    public boolean userNotEnrolled() {
        String code = this.code;
        return code != null && code.equals("SCR0004");
    }
}
