/*
 * Holds one gift in a search result: its int id, name, icon URL and an int status. The status is
 * stored as given, so the meaning of each value lies with the code that reads it.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

public class SearchGiftStatus implements Serializable {
    private int gift_id;

    private String gift_name;

    private String gift_icon_url;

    private int status;

    public String getGift_icon_url() {
        return gift_icon_url;
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getStatus() {
        return status;
    }

    public void setGift_icon_url(String gift_icon_url) {
        this.gift_icon_url = gift_icon_url;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
