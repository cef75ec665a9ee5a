/*
 * Immutable-after-construction record for one game entry, serializable so it can travel inside an
 * Intent or Bundle. Three constructors fill different subsets of fields, and any field not passed
 * in stays null. Identity rests on gameID alone: equals and hashCode both key on it, and both fall
 * back to reference identity when gameID is null. Subclasses for mini-games, ads, recommendations,
 * comments and videos reuse this identity rule without change.
 */
package com.samsung.android.game.gamehome.foundmore;

import java.io.Serializable;

public class GameInfo implements Serializable {
    /**
     * The only field equals and hashCode look at, so two entries with the same ID count as one in
     * sets and maps even if every other field differs.
     */
    private String gameID;
    private String gamePakageName;
    private String gameIconUrl;
    private String gameTitle;
    private String gameRating;
    private String gameSize;
    private String gameVersion;
    /**
     * Set only by the eight-argument constructor; the other two constructors leave it null.
     */
    private String validCount;

    /**
     * Leaves gameID null, so an instance built here equals only itself.
     */
    public GameInfo(String gamePakageName, String gameIconUrl, String gameTitle) {
        this.gamePakageName = gamePakageName;
        this.gameIconUrl = gameIconUrl;
        this.gameTitle = gameTitle;
    }

    /**
     * Same as the full constructor with validCount fixed to null.
     */
    public GameInfo(String gameID, String gamePakageName, String gameIconUrl, String gameTitle, String gameRating, String gameSize, String gameVersion) {
        this(null, gameID, gamePakageName, gameIconUrl, gameTitle, gameRating, gameSize, gameVersion);
    }

    public GameInfo(String validCount, String gameID, String gamePakageName, String gameIconUrl, String gameTitle, String gameRating, String gameSize, String gameVersion) {
        this.validCount = validCount;
        this.gameID = gameID;
        this.gamePakageName = gamePakageName;
        this.gameIconUrl = gameIconUrl;
        this.gameTitle = gameTitle;
        this.gameRating = gameRating;
        this.gameSize = gameSize;
        this.gameVersion = gameVersion;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class match is required, so a subclass instance never equals a plain GameInfo with
        // the same ID.
        if (getClass() != obj.getClass()) return false;
        GameInfo gameInfo = (GameInfo) obj;
        // A null gameID makes this false for every object except this instance itself, which was
        // already accepted above.
        if (gameID == null || !gameID.equals(gameInfo.getGameID())) return false;
        return true;
    }

    public String getGameID() {
        return gameID;
    }

    public String getGameIconUrl() {
        return gameIconUrl;
    }

    public String getGamePakageName() {
        return gamePakageName;
    }

    public String getGameRating() {
        return gameRating;
    }

    public String getGameSize() {
        return gameSize;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getValidCount() {
        return validCount;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: equal IDs give equal hashes, and a null ID falls back to the identity
        // hash, matching the reference-only equality.
        if (this.gameID != null) {
            return this.gameID.hashCode();
        }
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "GameInfo{" +
                "gameID='" + gameID + '\'' +
                ", gamePakageName='" + gamePakageName + '\'' +
                ", gameIconUrl='" + gameIconUrl + '\'' +
                ", gameTitle='" + gameTitle + '\'' +
                ", gameRating='" + gameRating + '\'' +
                ", gameSize='" + gameSize + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                '}';
    }
}
