/*
 * Reads an Info string from Data and returns it with its HTML markup turned into plain text.
 */
package com.samsung.interfaces.network.protocol.response;

import android.text.Html;

import com.samsung.interfaces.network.framwork.Response;

import org.json.JSONObject;

public class QueryAppsRsp extends Response {
    public String info;

    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject jsonData = json.optJSONObject("Data");
        if (jsonData == null) {
            return;
        }

        info = jsonData.optString("Info");

    }

    public String getRuleInfo() {
        // Html.fromHtml parses the stored markup on every call, and toString drops the formatting
        // so only the text remains.
        return Html.fromHtml(info).toString();
    }
}
