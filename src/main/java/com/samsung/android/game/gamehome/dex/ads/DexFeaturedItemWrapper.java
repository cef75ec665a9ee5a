/*
 * Wraps a discovery featured item in a subclass that copies the fields listed in its constructor
 * and classifies the item's type string. GAME, YOUTUBE and WEB map to their enum values, and any
 * other string becomes ADS. transform wraps a list element by element, keeping order.
 */
package com.samsung.android.game.gamehome.dex.ads;

import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DexFeaturedItemWrapper extends DexDiscoveryResult.DexFeaturedItem {

    public enum Type {
        WEB,
        YOUTUBE,
        GAME,
        ADS;
    }

    private Type mType;

    public boolean isAds() {
        return mType == Type.ADS;
    }

    public Type getType() {
        return mType;
    }

    public static List<DexFeaturedItemWrapper> transform(List<DexDiscoveryResult.DexFeaturedItem> items) {
        List<DexFeaturedItemWrapper> ret = new ArrayList<>();
        for (DexDiscoveryResult.DexFeaturedItem item : items) {
            ret.add(new DexFeaturedItemWrapper(item));
        }
        return ret;
    }

    private Type init(String type) {
        Type ret = Type.ADS;
        // A switch on a String throws NullPointerException when item.type is null.
        switch (type) {
            case "GAME" :
                ret = Type.GAME;
                break;
            case "YOUTUBE" :
                ret = Type.YOUTUBE;
                break;
            case "WEB" :
                ret = Type.WEB;
                break;
            default:
                break;
        }
        return ret;
    }

    public DexFeaturedItemWrapper(DexDiscoveryResult.DexFeaturedItem item) {
        mType = init(item.type);
        id = item.id;
        version_date = item.version_date;
        type = item.type;
        cover_image_url = item.cover_image_url;
        pkg_name = item.pkg_name;
        game_name = item.game_name;
        icon_image = item.icon_image;
        icon_image_date = item.icon_image_date;
        company = item.company;
        genre = item.genre;
        link_url = item.link_url;
        youtube_id = item.youtube_id;
    }
}
