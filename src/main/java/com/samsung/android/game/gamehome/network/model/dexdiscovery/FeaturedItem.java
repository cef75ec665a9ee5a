/*
 * One featured game entry with name, company, cover, video, package, icon, genre and link fields.
 * Every field is a plain string with no default, so a field that is never set stays null.
 */
package com.samsung.android.game.gamehome.network.model.dexdiscovery;

import java.io.Serializable;

public class FeaturedItem implements Serializable {
    public String id;
    public String type;
    public String game_name;
    public String company;
    public String cover_image_url;
    public String youtube_id;
    public String pkg_name;
    public String icon_image;
    public String icon_image_date;
    public String genre;
    public String link_url;

}
