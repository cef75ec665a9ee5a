/*
 * Wraps a list of pull notices together with a read status. Both getters fill in a default when
 * the field is null: an empty list, or NEW. So readers never see null from them.
 */
package com.samsung.android.game.gamehome.glserver;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PullNoticeResult implements Serializable {
    private List<PullNotice> mNoticeList;
    private NoticeReadStatus readStatus;

    /**
     * Creates and stores an empty ArrayList when none is set. The list returned is the stored one,
     * so items added to it stay in this object.
     */
    public List<PullNotice> getNoticeList() {
        if (mNoticeList == null) {
            mNoticeList = new ArrayList<>();
        }
        return mNoticeList;
    }

    /**
     * A null status is replaced by NEW and kept, so after setReadStatus(null) the next read gives
     * NEW.
     */
    @NonNull
    public NoticeReadStatus getReadStatus() {
        if (readStatus == null) {
            readStatus = NoticeReadStatus.NEW;
        }
        return readStatus;
    }

    public void setNoticeList(List<PullNotice> noticeList) {
        this.mNoticeList = noticeList;
    }

    public void setReadStatus(NoticeReadStatus readStatus) {
        this.readStatus = readStatus;
    }
}
