package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.android.game.common.database.schema.GameDbTable;

/**
 * One row of the anchor table. Each field maps to one column, and getAsContentValues skips any
 * field still holding its unset marker.
 */
public class AnchorItem extends BaseItem {

    private String anchorId = null;
    private String nickname = null;
    private String anchorThumb = null;
    /**
     * The unset markers are null for strings, -1 for source and 0 for cid. A real source of -1 or
     * cid of 0 can therefore never be written.
     */
    private int source = -1;
    private String liveUrl = null;
    private int cid = 0;
    /**
     * This starts as an empty string rather than null, so the package column is written even when
     * no package was set.
     */
    private String packageName = "";

    public AnchorItem() {

    }

    /**
     * AnchorItem
     * @param anchorId
     * @param nickname
     * @param anchorThumb
     * @param source
     * @param liveUrl
     */
    public AnchorItem(String anchorId, String nickname, String anchorThumb, int source, String liveUrl) {
        // The short form fills cid with 0, which getAsContentValues leaves out, and packageName
        // with an empty string, which is still stored.
        this(anchorId, nickname, anchorThumb, source, liveUrl, 0, "");
    }

    /**
     * AnchorItem
     * @param anchorId
     * @param nickname
     * @param anchorThumb
     * @param source
     * @param liveUrl
     * @param cid
     * @param packageName
     */
    public AnchorItem(String anchorId, String nickname, String anchorThumb, int source, String liveUrl, int cid, String packageName) {
        this.anchorId = anchorId;
        this.nickname = nickname;
        this.anchorThumb = anchorThumb;
        this.source = source;
        this.liveUrl = liveUrl;
        this.cid = cid;
        this.packageName = packageName;
    }

    /**
     * Returns the anchor ID.
     * @return anchorId
     */
    public String getAnchorId() {
        return anchorId;
    }

    /**
     * Returns the anchor thumbnail URL.
     * @return anchorThumb
     */
    public String getAnchorThumb() {
        return anchorThumb;
    }

    @Override
    public ContentValues getAsContentValues() {
         ContentValues contentValues= new ContentValues();
         if (anchorId != null) contentValues.put(GameDbTable.AnchorTable.COLUMN_ANCHORID.getColName(), anchorId);
         if (nickname != null) contentValues.put(GameDbTable.AnchorTable.COLUMN_NICKNAME.getColName(), nickname);
         if (anchorThumb != null) contentValues.put(GameDbTable.AnchorTable.COLUMN_ANCHORTHUMB.getColName(), anchorThumb);
         // When a marker value is skipped, the column keeps its earlier or default value instead
         // of being cleared.
         if (source != -1) contentValues.put(GameDbTable.AnchorTable.COLUMN_SOURCE.getColName(), source);
         if (liveUrl != null) contentValues.put(GameDbTable.AnchorTable.COLUMN_LIVERUL.getColName(), liveUrl);
         if (cid != 0) contentValues.put(GameDbTable.AnchorTable.COLUMN_CID.getColName(), cid);
         // Only null is skipped here; an empty string is written like any other value.
         if (packageName != null) contentValues.put(GameDbTable.AnchorTable.COLUMN_PACKAGE_NAME.getColName(), packageName);
         return contentValues;
    }

    /**
     * Returns the channel ID.
     * @return cid
     */
    public int getCid() {
        return cid;
    }

    /**
     * Returns the live broadcast room address.
     * @return liveUrl
     */
    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * Returns the anchor nick name.
     * @return nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the packageName.
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the channel source.
     * @return source
     */
    public int getSource() {
        return source;
    }

    /**
     * Set the anchor id
     * @param anchorId
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Set the anchor thumbnail URL.
     * @param anchorThumb
     */
    public void setAnchorThumb(String anchorThumb) {
        this.anchorThumb = anchorThumb;
    }

    /**
     * Set the channel ID.
     * @param cid
     */
    public void setCid(int cid) {
        this.cid = cid;
    }

    @Override
    public void setDataFromCursor(Cursor c) {
        super.setDataFromCursor(c);
        anchorId = (String) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_ANCHORID);
        nickname = (String) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_NICKNAME);
        anchorThumb = (String) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_ANCHORTHUMB);
        // The int casts unbox, so a null returned for source or cid would throw
        // NullPointerException.
        source = (int) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_SOURCE);
        liveUrl = (String) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_LIVERUL);
        cid = (int) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_CID);
        packageName = (String) getDataFromCursor(c, GameDbTable.AnchorTable.COLUMN_PACKAGE_NAME);
    }

    /**
     * Set the live broadcast room address
     * @param liveUrl
     */
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Set the anchor nick name
     * @param nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Set the packageName.
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set the channel source.
     * @param source
     */
    public void setSource(int source) {
        this.source = source;
    }
    
    /**
     * Fields are listed in constructor order, separated by commas, and null prints as "null". For
     * example: AnchorItem [a1,nick,t.png,2,url,0,].
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AnchorItem [");
        sb.append(anchorId).append(",");
        sb.append(nickname).append(",");
        sb.append(anchorThumb).append(",");
        sb.append(source).append(",");
        sb.append(liveUrl).append(",");
        sb.append(cid).append(",");
        sb.append(packageName).append("]");
        
        return sb.toString();
    }
}
