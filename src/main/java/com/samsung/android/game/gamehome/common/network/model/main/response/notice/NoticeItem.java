/*
 * Notice entry from the main response. Most of its getters return non-null values by replacing a
 * null field with a default and storing that default back, so later reads skip the check. The read
 * status is the only mutable state set from outside, through setReadStatus, and it falls back to
 * NEW when unset.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response.notice;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.common.network.model.PerAppItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeItem extends PerAppItem implements Serializable
{
    /**
     * getPerApp replaces this list with an empty one if it is null.
     */
    public List<String> perapp_code = new ArrayList<String>();

    private String id;
    private String post_start_date; // ex) 20211202
    private String version_date;
    private String title;
    private String description;

    /**
     * Null until set; getReadStatus then reports NEW instead.
     */
    private NoticeReadStatus readStatus;

    private static final String TYPE_TXT = "TXT";
    private static final String TYPE_LINK = "LINK";

    public boolean isLinkType()
    {
        return false;
    }
    @NonNull
    public String getDescription()
    {
        if (description == null)
            description = "";
        return description;
    }

    /**
     * Reformats the first eight characters as year.month.day. For example, "20211202" becomes
     * "2021.12.02", and "2021120299" also gives "2021.12.02". Null or fewer than eight characters
     * yields "".
     */
    @NonNull
    public String getFormattedPostStartDate()
    {
        if (post_start_date != null && post_start_date.length() >= 8) {
            return post_start_date.substring(0, 4) + "." + post_start_date.substring(4, 6) + "." + post_start_date.substring(6, 8);
        }
        return "";
    }

    @NonNull
    public String getId()
    {
        if (id == null)
            id = "";
        return id;
    }

    @Override
    public List<String> getPerApp()
    {
        if (perapp_code == null) {
            perapp_code = new ArrayList<String>();
        }
        return perapp_code;
    }

    @NonNull
    public String getPostStartDate()
    {
        if (post_start_date == null)
            post_start_date = "";
        return post_start_date;
    }

    /**
     * Calling setReadStatus(null) does not stick: the next call here turns it back to NEW.
     */
    @NonNull
    public NoticeReadStatus getReadStatus() {
        if (readStatus == null) {
            // default readstatus is "NEW"
            readStatus = NoticeReadStatus.NEW;
        }
        return readStatus;
    }

    @NonNull
    public String getTitle()
    {
        if (title == null)
            title = "";
        return title;
    }

    @NonNull
    public String getVersionDate()
    {
        if (version_date == null)
            version_date = "";
        return version_date;
    }

    public void setReadStatus(NoticeReadStatus  readStatus) {
        this.readStatus = readStatus;
    }
}
