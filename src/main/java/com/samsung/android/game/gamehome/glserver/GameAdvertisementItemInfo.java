/*
 * Describes one entry inside an advertisement: the game it points to, its image, and a jump type
 * with a jump link that together say where a tap leads. Accessors store and return values
 * unchanged.
 */
package com.samsung.android.game.gamehome.glserver;

public class GameAdvertisementItemInfo {
    /**
     * The entry's own id, kept separate from ad_id, which ties the entry to its parent
     * advertisement.
     */
    private String id;

    private String ad_id;

    private String pkg;

    private String game_name;

    private String img_url;

    /**
     * Read together with jump_link; the int decides how the link string is used.
     */
    private int jump_type;

    private String jump_link;

    public String getAd_id() {
        return ad_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getJump_link() {
        return jump_link;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getPkg() {
        return pkg;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

}
