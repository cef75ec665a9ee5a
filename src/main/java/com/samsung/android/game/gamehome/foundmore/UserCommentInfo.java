/*
 * Game entry that pairs a game with one user comment: the text, the commenter's name and icon, and
 * a numeric game level. The level is stored as the inherited rating string. With no gameID, each
 * instance equals only itself and hashes by identity.
 */
package com.samsung.android.game.gamehome.foundmore;

public class UserCommentInfo extends GameInfo {
    private String commentContent;
    private String commentUserName;
    private String commentUserIcon;

    public UserCommentInfo(String gameIconUrl, String gameTitle, String gamePakageName, String commentContent, int gameLevel, String commentUserName, String commentUserIcon) {
        // The int level becomes the rating text, so a level of 4 is read back through
        // getGameRating as "4"; size and version stay null.
        super(null, gamePakageName, gameIconUrl, gameTitle, String.valueOf(gameLevel), null, null);
        this.commentContent = commentContent;
        this.commentUserName = commentUserName;
        this.commentUserIcon = commentUserIcon;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentUserIcon() {
        return commentUserIcon;
    }

    public String getCommentUserName() {
        return commentUserName;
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
        // Includes the rating, which here holds the game level.
        return "UserCommentInfo{" +
                "gameIconUrl='" + getGameIconUrl() + '\'' +
                ", gameTitle='" + getGameTitle() + '\'' +
                ", gamePakageName='" + getGamePakageName() + '\'' +
                ", commentContent='" + getCommentContent() + '\'' +
                ", gameRating='" + getGameRating() + '\'' +
                ", commentUserName='" + getCommentUserName() + '\'' +
                ", commentUserIcon='" + getCommentUserIcon() + '\'' +
                '}';
    }
}
