/*
 * Mutable container for one response outcome: result code and message, status code, identifiers,
 * JSON parts and any error cause, set and read through plain accessors with no validation.
 */
package com.samsung.android.sdk.gmp.network;

import org.json.JSONArray;
import org.json.JSONObject;

public class GmpResponseData {

    /**
     * Result code values offered here; setResultCode accepts any string, so callers compare
     * getResultCode() against these by value.
     */
    public static final String OK = "OK";
    public static final String VOLLEY_ERROR = "VOLLEY_ERROR";
    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    private String resultCode;
    private String resultMessage;
    private Object resultObject;
    /**
     * Primitive fields start at 0 and object fields at null until their setter runs, so 0 or null
     * can also mean never set.
     */
    private int statusCode;
    private long resultTimeMs;
    private String encUserId;
    private String dmid;
    private JSONObject inAppMessage;
    private JSONArray newPromotionList;
    private JSONObject contents;
    private Throwable errorCause;

    public JSONObject getContents() {
        return contents;
    }

    public String getDmid() {
        return dmid;
    }

    public String getEncUserId() {
        return encUserId;
    }

    /**
     * Holds the Throwable behind a failed result; stays null when none was set.
     */
    public Throwable getErrorCause() {
        return errorCause;
    }

    public JSONObject getInAppMessage() {
        return inAppMessage;
    }

    public JSONArray getNewPromotionList() {
        return newPromotionList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Setters keep the given reference rather than a copy, so later edits to a JSONObject or
     * JSONArray are visible through the getters.
     */
    public void setContents(JSONObject contents) {
        this.contents = contents;
    }

    public void setDmid(String dmid) {
        this.dmid = dmid;
    }

    public void setEncUserId(String encUserId) {
        this.encUserId = encUserId;
    }

    public void setErrorCause(Throwable errorCause) {
        this.errorCause = errorCause;
    }

    public void setInAppMessage(JSONObject inAppMessage) {
        this.inAppMessage = inAppMessage;
    }

    public void setNewPromotionList(JSONArray newPromotionList) {
        this.newPromotionList = newPromotionList;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResultObject(Object resultObject) {
        this.resultObject = resultObject;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
