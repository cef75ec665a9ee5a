/*
 * Holds one activity entry that Gson fills from JSON, mapping the listed keys onto the m-prefixed
 * fields. The only constructor sets just the name, so the other fields stay null until Gson or the
 * setters fill them. buildIconUrl joins the application id and icon id into an image path on the
 * Discord CDN.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.game.gamehome.log.logger.Logger;

public class DiscordActivity {

    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private Type mType;

    @SerializedName("id")
    private String mId;

    @SerializedName("application_id")
    private String mApplicationId;

    @SerializedName("icon")
    private String mIconId;

    /**
     * Has no SerializedName, so Gson matches it under its Java name; it is public and can also be
     * set through setDetails.
     */
    public String details;

    /** The market package of the game, when the application repository knows it (not sent by the server). */
    public String packageName;

    @SerializedName("platform")
    private String mPlatform;

    @SerializedName("created_at")
    private String mCreatedAt;

    @SerializedName("timestamps")
    private DiscordStatus mTimestamp;

    public DiscordActivity(String name) {
        mName = name;
    }

    /**
     * Java concatenation turns a null id into the text null, so the path is still built when
     * either id is missing. Each call also logs the result at debug level.
     */
    public String buildIconUrl() {
        String iconUrl = "https://cdn.discordapp.com/app-icons/" + mApplicationId + "/" + mIconId + ".png";
        Logger.debug(mName + " getApplicationIconUrl " + iconUrl);
        return iconUrl;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public String getIconId() {
        return mIconId;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDetails() {
        return details;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public Type getType() {
        return mType;
    }

    public void setApplicationId(String applicationId) {
        this.mApplicationId = applicationId;
    }

    public void setIconId(String iconId) {
        // Logs every assignment, including null, before storing it.
        Logger.debug("setIconId " + iconId);
        this.mIconId = iconId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        return " " + mName;
    }

    /**
     * Gson maps the numeric type codes 0 to 4 through the SerializedName values, so a JSON type of
     * 2 becomes LISTENING.
     */
    public enum Type {
        @SerializedName("0") PLAYING,
        @SerializedName("1") STREAMING,
        @SerializedName("2") LISTENING,
        @SerializedName("3") WATCHING,
        @SerializedName("4") CUSTOM_STATUS;

        public static Type[] getAll() {
            return new Type[] {PLAYING, STREAMING, LISTENING, WATCHING, CUSTOM_STATUS};
        }
    }
}
