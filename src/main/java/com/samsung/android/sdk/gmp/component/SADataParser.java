/*
 * Builds an SAProfileInfo from a JSON profile string. The login id is the first non-empty value
 * among preferred_username, email and phone_number, and the name, birthdate, country and locale
 * fields are copied as they are. Parse and cast errors are caught and logged, so the caller gets a
 * profile object back even when the input is bad, though it may be partly filled.
 */
package com.samsung.android.sdk.gmp.component;

import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.sainfo.SAProfileInfo;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class SADataParser {
    private static final String TAG = SADataParser.class.getSimpleName();
    public SAProfileInfo parserSAJsonProfile(String userId, String jsonString) {
        SAProfileInfo profile = new SAProfileInfo();
        try {
            JSONParser parser = new JSONParser();
            JSONObject jsonObject = (JSONObject) parser.parse(jsonString);
            // The user id is set only after parsing succeeds, so malformed JSON returns a profile
            // with no user id at all.
            profile.setUserId(userId);
            String loginId = (String) jsonObject.get("preferred_username");
            // Both null and "" count as absent and trigger the email fallback.
            if ((loginId == null) || ("".equals(loginId))) {
                loginId = (String) jsonObject.get("email");
                if ((loginId == null) || "".equals(loginId)){
                    // This is the last fallback, so phone_number is stored even when it is null or
                    // empty.
                    loginId = (String) jsonObject.get("phone_number");
                    if (Gmp.DEBUG) Log.d(TAG, "parserSAJsonProfile phone_number userId = " + userId + ", loginID = " + loginId + ", jsonString = " + jsonString);
                } else {
                    if (Gmp.DEBUG) Log.d(TAG, "parserSAJsonProfile email userId = " + userId + ", loginID = " + loginId + ", jsonString = " + jsonString);
                }
            }
            profile.setLoginId(loginId);
            // Each value is cast to String. A non-string value, such as a number, throws
            // ClassCastException, and the fields after it stay unset.
            profile.setFamilyName((String)jsonObject.get("family_name"));
            profile.setGivenName((String)jsonObject.get("given_name"));
            profile.setBirthday((String)jsonObject.get("birthdate"));
            profile.setCountry((String)jsonObject.get("country_code"));
            profile.setLocale((String)jsonObject.get("locale"));
        } catch (Exception e) {
            if (Gmp.DEBUG) Log.d(TAG, "parserSAJsonProfile Fail userId = " + userId + ", jsonString = " + jsonString + ", "
                    + "e.getMessage() =" +e.getMessage());
        }
        return profile;
    }
}
