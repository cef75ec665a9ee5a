/*
 * Holds one gift the user has claimed: its code, description, exchange path, icon, title, time
 * text, expired flag and gift id. It also keeps a read status that is never null once read.
 */
package com.samsung.android.game.gamehome.glserver;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.common.gift.GiftReadStatus;

public class MyGift {
    private String code;
    private String description;
    private String exchange_path;
    private String icon;
    private String title;
    private String time_desc;
    private boolean expired;
    private int gift_id;
    /**
     * Stays null until it is set or first read; getReadStatus fills it in.
     */
    private GiftReadStatus readStatus;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getExchange_path() {
        return exchange_path;
    }

    public boolean getExpired() {
        return expired;
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getIcon() {
        return icon;
    }

    @NonNull
    public GiftReadStatus getReadStatus() {
        if (readStatus == null) {
            readStatus = GiftReadStatus.UNREAD;
        }
        return readStatus;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchange_path(String exchange_path) {
        this.exchange_path = exchange_path;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Passing null is allowed; the next getReadStatus call turns it back into UNREAD.
     */
    public void setReadStatus(GiftReadStatus readStatus) {
        this.readStatus = readStatus;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
