/*
 * Gson model of the account-server reply, in which every field is a string, expires_in included.
 * The result code drives the state checks: "000" counts as success and "602" as unlinked.
 */
package com.samsung.android.game.gamehome.discord.network;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SamsungAccountStatusGuid
{
    private static final String IDS_000 = "000";
    private static final String IDS_602 = "602";

    @SerializedName("result_code")
    private String mResultCode;

    @SerializedName("guid")
    private String mGuid;

    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("expires_in")
    private String mExpiresIn;

    @SerializedName("description")
    private String mDescription;

    public String getResultCode()
    {
        return mResultCode;
    }

    public String getGuid()
    {
        return mGuid;
    }

    public String getAccessToken()
    {
        return mAccessToken;
    }

    public String getExpiresIn()
    {
        return mExpiresIn;
    }

    public boolean isSuccessful()
    {
        // Objects.equals keeps a missing result code from throwing; a null code simply gives
        // false, and isUnlinked behaves the same way.
        return Objects.equals(IDS_000, mResultCode);
    }

    public boolean isUnlinked()
    {
        return Objects.equals(IDS_602, mResultCode);
    }

    public String getDescription()
    {
        return mDescription;
    }

    @Override
    public String toString()
    {
        return super.toString() + " code " + getResultCode();
    }

    /**
     * Builds a text for logs. When both exist it returns the code plus the description, e.g. "602
     * desc". When only the code exists it returns the code alone. Otherwise it returns a fixed
     * message, even if a description is present.
     */
    public String convertResultToString()
    {
        if (mResultCode != null && mDescription != null)
        {
            return mResultCode + " " + mDescription;
        }

        if (mResultCode != null)
        {
            return mResultCode;
        }
        return "result code is NULL";
    }
}
