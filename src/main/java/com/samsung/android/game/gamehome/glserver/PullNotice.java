package com.samsung.android.game.gamehome.glserver;

import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;
import java.io.Serializable;

/**
 * A notice the server publishes to every user (the fields are its JSON keys); readStatus is kept on
 * the device.
 */
public class PullNotice implements Serializable {
    private static final long serialVersionUID = 1L;
    private int pullNotificationId;
    private String title;
    private String body;
    private String image;
    private NoticeReadStatus readStatus;

    public int getPullNotificationId() {
        return pullNotificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public NoticeReadStatus getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(NoticeReadStatus readStatus) {
        this.readStatus = readStatus;
    }
}
