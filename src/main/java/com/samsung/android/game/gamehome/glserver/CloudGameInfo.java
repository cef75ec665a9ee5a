/*
 * Mutable holder for one cloud game session: account id, package, debug flag, a can-play code,
 * token, game code, play time, game name and icon URL. The single constructor sets every field.
 * Each field then has a plain getter and setter with no checks, so nulls and any int values pass
 * through unchanged.
 */
package com.samsung.android.game.gamehome.glserver;

public class CloudGameInfo {

    private String account_id;
    private String pkg;
    /**
     * The false initializer never takes effect, because the constructor always assigns this field.
     */
    private boolean isDebug = false;
    private int can_play;
    /**
     * Kept as a plain String and returned as-is by getToken.
     */
    private String token;
    private String game_code;
    private int play_time;
    private String gameName;
    private String iconUrl;

    public CloudGameInfo(String account_id, String pkg, boolean isDebug, int can_play,
            String token, String game_code, int play_time , String gameName , String iconUrl) {
        this.account_id = account_id;
        this.pkg = pkg;
        this.isDebug = isDebug;
        this.can_play = can_play;
        this.token = token;
        this.game_code = game_code;
        this.play_time = play_time;
        this.gameName = gameName;
        this.iconUrl = iconUrl;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_id() {
        return this.account_id;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPkg() {
        return this.pkg;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Uses a get prefix rather than is for the boolean, so callers read it as getDebug.
     */
    public boolean getDebug() {
        return this.isDebug;
    }

    public void setCan_play(int can_play) {
        this.can_play = can_play;
    }

    public int getCan_play() {
        return this.can_play;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public String getGame_code() {
        return this.game_code;
    }

    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return this.gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

}
