/*
 * Writes the device block that requests place at the start of their Args. It has nothing to read,
 * and writeTo fills the caller's object in place.
 */
package com.samsung.interfaces.network.protocol.schemas;

import android.content.Context;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The device a request comes from: model, OS version and device id, as "TerminalInfo". */
public class TerminalInfoSchema extends ABSIO {

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        JSONObject terminal = new JSONObject();
        terminal.put("Model", DeviceUtils.getModel());
        terminal.put("OS", DeviceUtils.getOsVersion());
        // The device id needs a context, so it is left out when the holder has none; model and OS
        // are always written.
        Context context = AppContextHolder.getInstance().getContext();
        if (context != null) {
            terminal.put("ID", DeviceUtils.getUniqueId(context));
        }
        // The caller's object is returned after TerminalInfo is added, so request builders can go
        // on adding their own keys to the same object.
        jsonObject.put("TerminalInfo", terminal);
        return jsonObject;
    }
}
