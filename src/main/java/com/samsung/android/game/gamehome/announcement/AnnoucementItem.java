package com.samsung.android.game.gamehome.announcement;

import java.io.Serializable;

/**
 * One announcement of the notice list: id, title, description and post date as the server gives
 * them, and its read state (0 new, 1 read, 2 as the lists mark it), kept with the cached list.
 */
public class AnnoucementItem implements Serializable {

    private final String id;
    public String announcementTitle;
    public String announcementDesc;
    public String announcementDate;
    private int read;

    public AnnoucementItem(String id, String announcementTitle, String announcementDesc, String announcementDate, int read) {
        this.id = id;
        this.announcementTitle = announcementTitle;
        this.announcementDesc = announcementDesc;
        this.announcementDate = announcementDate;
        this.read = read;
    }

    public String getId() {
        return id;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public String getAnnouncementDesc() {
        return announcementDesc;
    }

    public String getAnnouncementDate() {
        return announcementDate;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
