package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * A gift of one game, as the gift server lists it (the fields are its JSON keys); code is the
 * redeem code once the user has claimed it.
 */
public class Gift implements Serializable {
    private static final long serialVersionUID = 1L;
    private String gift_id;
    private String title;
    private String description;
    private String icon;
    private String code;
    private String exchange_path;
    private String time_desc;
    private boolean collectible;

    public String getGift_id() {
        return gift_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    public String getExchange_path() {
        return exchange_path;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public boolean getCollectible() {
        return collectible;
    }
}
