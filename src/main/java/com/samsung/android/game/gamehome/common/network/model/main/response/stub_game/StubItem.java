package com.samsung.android.game.gamehome.common.network.model.main.response.stub_game;

import java.io.Serializable;

/**
 * A recommended game of the main screen answer ("stub_game") that the home shows until it is
 * installed.
 */
public class StubItem implements Serializable {

    public String pkg_name = "";
    public String game_name = "";
    public String icon_image = "";
    public String store_link = "";
    public String store_type = "";
    public String recom_id = "";

    public String getPkgName() {
        return pkg_name;
    }

    public String getGameName() {
        return game_name;
    }

    public String getIconImage() {
        return icon_image;
    }

    public String getStoreLink() {
        return store_link;
    }

    public String getStoreType() {
        return store_type;
    }

    public String getRecomId() {
        return recom_id;
    }
}
