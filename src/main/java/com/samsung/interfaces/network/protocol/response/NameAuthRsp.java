/*
 * Parses a real-name authentication response into four public fields. Each field is filled only
 * when its key is present in Data. Absent keys keep the defaults of null, or an empty string for
 * TempToken.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.interfaces.network.protocol.schemas.RNAStatusSchema;
import com.samsung.interfaces.network.protocol.schemas.VerifySchema;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NameAuthRsp extends Response {

    private final String TAG = NameAuthRsp.class.getSimpleName();

    public RNAStatusSchema RNA = null;
    /**
     * Empty rather than null, so callers can read it without a null check when no TempToken
     * arrives.
     */
    public String TempToken = "";
    public GuideSchema[] GUI = null;
    public VerifySchema Verify = null;


    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json != null) {

            Logger.log(TAG, "json received");

            JSONObject data = json.optJSONObject("Data");
            if (data == null) {
                return;
            }
            try {
                // getJSONObject throws if RNA is present but not an object. The catch then skips
                // every later key, so TempToken, GUI and Verify keep their defaults.
                if (data.has("RNA")) {
                    this.RNA  = ABSIO.decodeSchema(RNAStatusSchema.class, data.getJSONObject("RNA"));
                }
                if (data.has("TempToken")) {
                    this.TempToken = data.getString("TempToken");
                }
                if (data.has("GUI")) {
                    // Unlike the other keys, GUI is passed to decodeSchemaArray by name together
                    // with the whole data object.
                    this.GUI = ABSIO.decodeSchemaArray(GuideSchema.class, "GUI",data);
                }
                if (data.has("Verify")) {
                    this.Verify = ABSIO.decodeSchema(VerifySchema.class, data.getJSONObject("Verify"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
