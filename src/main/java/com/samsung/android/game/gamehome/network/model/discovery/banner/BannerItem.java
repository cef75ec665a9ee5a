/*
 * One banner whose type string selects its form, with a title, image, link and an optional list of
 * games. Every string starts empty and games starts as an empty list, so the checks below see ""
 * rather than null when nothing is assigned.
 */
package com.samsung.android.game.gamehome.network.model.discovery.banner;

import android.text.TextUtils;

import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerItem implements Serializable {
    public String id = "";
    public String type = "";
    public String title = "";
    public String description = "";
    public String image = "";
    public String partner_yn = "";
    public String pkg_name = "";
    public String link = "";
    public List<DiscoveryGameInfo> games = new ArrayList<>();

    /**
     * Uses an exact, case-sensitive match. "MUL" gives true, while "mul" or "" gives false, and an
     * unknown type makes all three type checks false.
     */
    public boolean isMultiGamesBanner() {
        return TextUtils.equals(type, "MUL");
    }

    public boolean isSingleGameBanner() {
        return TextUtils.equals(type, "SNG");
    }

    public boolean isUrlBanner() {
        return TextUtils.equals(type, "URL");
    }

    /**
     * Only the exact value "Y" counts; "y", "N" or "" all give false.
     */
    public boolean isPartner() {
        return TextUtils.equals(partner_yn, "Y");
    }

}
