/*
 * Extends GameInfo with a picture URL for a recommended game, building the base record from
 * package, icon, name and rating.
 */
package com.samsung.android.game.gamehome.glserver;

import com.samsung.android.game.gamehome.foundmore.GameInfo;

public class DiscoveryRecommendGameInfo extends GameInfo{
    private String pic_url;


    public DiscoveryRecommendGameInfo(String packageName,String iconUrl,String gameName,int rating,String pic_url) {
        // The rating is turned into text before being passed on, so a rating of 4 becomes "4"; the
        // other three base arguments are null.
        super(null,gameName,packageName,iconUrl,(rating+""),null,null);
        this.pic_url = pic_url;
    }

    public String getPic_url() {
        return pic_url;
    }


    /**
     * Equality and hashing are exactly those of GameInfo, and toString omits pic_url, so pic_url
     * plays no part in any of them here.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "DiscoveryRecommendGameInfo{" +
                "gameIconUrl='" + super.getGameIconUrl() + '\'' +
                ", gameTitle='" + super. getGameTitle() + '\'' +
                ", gamePakageName='" + super.getGamePakageName()  + '\'' +
                ", gameRating='" + super.getGameRating() + '\'' +
                '}';
    }
}
