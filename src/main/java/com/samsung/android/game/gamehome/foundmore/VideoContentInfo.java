/*
 * Game entry for a video about a game, holding the video's ID, title, cover, play URL, duration
 * and tags plus a short game brief. It is built through the three-argument GameInfo constructor,
 * so gameID, rating, size and version are all null. As a result, each instance equals only itself,
 * and two objects for the same gameVideoId are still unequal. The isGameInfoExist argument is
 * accepted but not stored.
 */
package com.samsung.android.game.gamehome.foundmore;

public class VideoContentInfo extends GameInfo {
    /**
     * Held separately from the inherited gameID and not used by equals or hashCode.
     */
    private long gameVideoId;
    private String gameVideoTitle;
    private String gameVideoCover;
    private String gameVideoPlayURL;
    private String gameVideoDuration;
    private String gameVideoTags;
    private String gameBrief;

    public VideoContentInfo(String gamePakageName, String gameIconUrl, String gameTitle, String gameVideoTitle, String gameVideoCover, String gameVideoPlayURL, String gameVideoDuration, String gameVideoTags, String gameBrief, boolean isGameInfoExist, long gameVideoId) {
        // Only package name, icon and title reach the parent.
        super(gamePakageName, gameIconUrl, gameTitle);
        this.gameVideoTitle = gameVideoTitle;
        this.gameVideoCover = gameVideoCover;
        this.gameVideoPlayURL = gameVideoPlayURL;
        this.gameVideoDuration = gameVideoDuration;
        this.gameVideoTags = gameVideoTags;
        this.gameBrief = gameBrief;
        this.gameVideoId = gameVideoId;
    }

    public String getGameBrief() {
        return gameBrief;
    }

    public String getGameVideoCover() {
        return gameVideoCover;
    }

    public String getGameVideoDuration() {
        return gameVideoDuration;
    }

    public long getGameVideoId() {
        return gameVideoId;
    }

    public String getGameVideoPlayURL() {
        return gameVideoPlayURL;
    }

    public String getGameVideoTags() {
        return gameVideoTags;
    }

    public String getGameVideoTitle() {
        return gameVideoTitle;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Prints just the video title, cover, play URL and duration, leaving out the tags, brief,
        // ID and inherited game fields.
        return "VideoContentInfo{" +
                ", gameVideoTitle='" + gameVideoTitle + '\'' +
                ", gameVideoCover='" + gameVideoCover + '\'' +
                ", gameVideoPlayURL='" + gameVideoPlayURL + '\'' +
                ", gameVideoDuration='" + gameVideoDuration + '\'' +
                '}';
    }
}
