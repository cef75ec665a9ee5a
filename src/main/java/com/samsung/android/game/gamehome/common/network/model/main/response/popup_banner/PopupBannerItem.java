/*
 * Popup banner from the main response. Its type string selects one of four kinds: single game,
 * multiple games, URL link or deep link. The per-app code list is kept non-null for PerAppItem.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response.popup_banner;

import com.samsung.android.game.gamehome.common.network.model.PerAppItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopupBannerItem extends PerAppItem implements Serializable
{
    private static final String BANNER_SIN = "BANNER_SIN";
    private static final String BANNER_MUL = "BANNER_MUL";
    private static final String BANNER_URL = "BANNER_URL";
    private static final String BANNER_DLK = "BANNER_DLK";

    public String id;
    /**
     * Compared case-insensitively by the isX methods, so "banner_url" counts as a URL link. A null
     * or unknown type makes all four methods return false.
     */
    public String type;
    public String banner_image;
    public String title;
    public String description;

    public String url;

    public String deep_link;

    public List<String> perapp_code = new ArrayList<String>();

    public String pkg_name;

    public String version_date;

    public boolean isDeepLink()
    {
        return BANNER_DLK.equalsIgnoreCase(type);
    }

    public boolean isMultiGame()
    {
        return BANNER_MUL.equalsIgnoreCase(type);
    }

    public boolean isSingleGame()
    {
        return BANNER_SIN.equalsIgnoreCase(type);
    }

    public boolean isUrlLink()
    {
        return BANNER_URL.equalsIgnoreCase(type);
    }

    /**
     * Replaces a null list with an empty one and keeps it, so callers never get null.
     */
    @Override
    public List<String> getPerApp()
    {
        if (perapp_code == null) {
            perapp_code = new ArrayList<String>();
        }
        return perapp_code;
    }
}
