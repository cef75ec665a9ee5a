/*
 * Pairs a token string with a xunyou_uid string, both null until set through the plain setters.
 */
package com.samsung.android.game.gamehome.glserver;

public class XunyouInfo {
    private String token;
    private String xunyou_uid;

    public String getToken() {
        return this.token;
    }

    public String getXunyou_uid() {
        return this.xunyou_uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setXunyou_uid(String xunyou_uid) {
        this.xunyou_uid = xunyou_uid;
    }
}
