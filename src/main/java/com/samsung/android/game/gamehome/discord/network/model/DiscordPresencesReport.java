/*
 * Request body for the presence POST in ActionService.setGameStatus, sent as JSON with the keys
 * package_name and update. Both values are set once in the constructor.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscordPresencesReport
{
    @SerializedName("package_name")
    private String mPackageName;

    @SerializedName("update")
    private String mUpdate;

    public DiscordPresencesReport(String mPackageName, String mUpdate)
    {
        this.mPackageName = mPackageName;
        this.mUpdate = mUpdate;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public String getUpdate()
    {
        return mUpdate;
    }
}
