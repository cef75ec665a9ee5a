/*
 * Gson model of a third-party SKU: sku text, distributor and id.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscordSku
{
    private static final String DISTRIBUTOR_GOOGLE_PLAY = "google_play";
    private static final String DISTRIBUTOR_GALAXY_STORE = "samsung_galaxy";

    @SerializedName("sku")
    private String mSku;

    @SerializedName("distributor")
    private String mDistributor;

    @SerializedName("id")
    private String mId;

    public String getSku()
    {
        return mSku;
    }

    public String getDistributor()
    {
        return mDistributor;
    }

    public String getId()
    {
        return mId;
    }

    /**
     * True only for the two store distributors in the constants above; a null or other distributor
     * gives false. For matching SKUs, ApplicationRepository uses the id as the market package
     * name.
     */
    public boolean isAndroidApplication()
    {
        return DISTRIBUTOR_GOOGLE_PLAY.equals(mDistributor) || DISTRIBUTOR_GALAXY_STORE.equals(mDistributor);
    }
}
