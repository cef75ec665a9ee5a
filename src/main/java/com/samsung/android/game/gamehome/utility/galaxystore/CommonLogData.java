/*
 * Holds a flat record of string and number fields that moves between components as a Parcelable or
 * through Java serialization. Every field starts at a default: an empty string, -1, 0 or "N". In
 * the shown code only setGamingHubChannel and setComponentId change a field after construction.
 * The Parcel constructor and writeToParcel walk the fields in one shared order that differs from
 * declaration order, and CommonLogDataCreator relies on that constructor when rebuilding.
 */
package com.samsung.android.game.gamehome.utility.galaxystore;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

class CommonLogData implements Parcelable, Serializable {
    /**
     * CREATOR is the static hook Parcel looks up to rebuild instances; as a static field it is not
     * part of Java serialization.
     */
    public static final Parcelable.Creator<CommonLogData> CREATOR = new CommonLogDataCreator();
    /**
     * Numeric defaults are -1 for itemPos, slotNo and rollingInterval and 0 for linkType, so an
     * unset position differs from a real slot 0.
     */
    private int itemPos = -1;
    private String setId = "";
    private String channel = "";
    private String country = "";
    private String device = "";
    private String ctrType = "";
    private String position = "";
    private int slotNo = -1;
    private String bannerType = "";
    private int linkType = 0;
    private String linked = "";
    private String contentId = "";
    private String appId = "";
    private String downloadTypeCode = "";
    private String buttonStatus = "";
    private String timeStamp = "";
    private String bannerTypeForSA = "";
    private String linkedForSA = "";
    private String rcuId = "";
    private String rcuTitle = "";
    private String bannerImgUrl = "";
    private String screenSetInfo = "";
    private String slotId = "";
    /**
     * isAdItem is the only string field that starts non-empty, as "N".
     */
    private String isAdItem = "N";
    private String slotInfo = "";
    private String couponId = "";
    private String hunUtm = "";
    private String hunId = "";
    private long rollingInterval = -1;
    private String componentId = "";
    private String pcAlgorithmId = "";
    private String videoPlayerType = "";
    private String videoLength = "";
    private String videoPlayBackTime = "";
    private String videoId = "";
    private String videoUrl = "";
    private String networkType = "";
    private String classType = "";
    private String itemId = "";
    private String contentType = "";
    private String ratio = "";
    private String preOrderProductYn = "";
    private String linkProductYn = "";
    private String cropYn = "";
    private String screenId = "";
    private String searchKeyword = "";
    private String previousPage = "";
    private String entryPoint = "";
    private String referrer = "";
    private String source = "";
    private String utmInfo = "";
    private String brazeSrc = "";

    /**
     * Keeps every initializer above, so a fresh object parcels as empty strings, -1, 0 and "N".
     */
    public CommonLogData() {
    }

    /**
     * Reads must mirror writeToParcel because Parcel data comes back in sequence. Swapping two int
     * reads such as slotNo and itemPos silently trades their values, and moving a string read past
     * an int misaligns every later field.
     */
    public CommonLogData(Parcel parcel) {
        this.setId = parcel.readString();
        this.channel = parcel.readString();
        this.country = parcel.readString();
        this.device = parcel.readString();
        this.ctrType = parcel.readString();
        this.position = parcel.readString();
        // slotNo and itemPos sit on either side of bannerType rather than in declaration order,
        // matching the writer.
        this.slotNo = parcel.readInt();
        this.bannerType = parcel.readString();
        this.itemPos = parcel.readInt();
        this.linkType = parcel.readInt();
        this.linked = parcel.readString();
        this.contentId = parcel.readString();
        this.appId = parcel.readString();
        this.downloadTypeCode = parcel.readString();
        this.buttonStatus = parcel.readString();
        this.timeStamp = parcel.readString();
        this.bannerTypeForSA = parcel.readString();
        this.linkedForSA = parcel.readString();
        this.rcuId = parcel.readString();
        this.rcuTitle = parcel.readString();
        this.bannerImgUrl = parcel.readString();
        this.screenSetInfo = parcel.readString();
        this.slotId = parcel.readString();
        // rollingInterval is the only long and is read with readLong at exactly this position.
        this.rollingInterval = parcel.readLong();
        // readString gives back null where null was written, so a null passed to setComponentId
        // survives the round trip instead of becoming the empty default.
        this.componentId = parcel.readString();
        this.pcAlgorithmId = parcel.readString();
        // isAdItem is read after pcAlgorithmId rather than beside slotId where it is declared,
        // matching the writer.
        this.isAdItem = parcel.readString();
        this.slotInfo = parcel.readString();
        this.couponId = parcel.readString();
        this.hunUtm = parcel.readString();
        this.hunId = parcel.readString();
        this.videoPlayerType = parcel.readString();
        this.videoLength = parcel.readString();
        this.videoPlayBackTime = parcel.readString();
        this.videoId = parcel.readString();
        this.videoUrl = parcel.readString();
        this.networkType = parcel.readString();
        this.classType = parcel.readString();
        this.itemId = parcel.readString();
        this.contentType = parcel.readString();
        this.ratio = parcel.readString();
        this.preOrderProductYn = parcel.readString();
        this.linkProductYn = parcel.readString();
        this.cropYn = parcel.readString();
        this.screenId = parcel.readString();
        this.searchKeyword = parcel.readString();
        this.previousPage = parcel.readString();
        this.entryPoint = parcel.readString();
        this.referrer = parcel.readString();
        this.source = parcel.readString();
        this.utmInfo = parcel.readString();
        this.brazeSrc = parcel.readString();
    }

    /**
     * Sets channel to the fixed value "gaminghub"; apart from the Parcel constructor, no other
     * method here changes channel.
     */
    public final void setGamingHubChannel() {
        this.channel = "gaminghub";
    }

    /**
     * Stores the value as given, null included, with no check or trimming.
     */
    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CommonLogData{setId='").append(setId).append("', channel='").append(channel)
                .append("', country='").append(country).append("', device='").append(device).append("', ctrType='")
                .append(ctrType).append("', position='").append(position).append("', slotNo=").append(slotNo)
                .append(", bannerType='").append(bannerType).append("', itemPos=").append(itemPos).append(", linkType=")
                .append(linkType).append(", linked='").append(linked).append("', contentId='").append(contentId)
                .append("', appId='").append(appId).append("', downloadTypeCode='").append(downloadTypeCode)
                .append("', buttonStatus='").append(buttonStatus).append("', timeStamp='").append(timeStamp)
                .append("', rcuId='").append(rcuId).append("', rcuTitle='").append(rcuTitle).append("', bannerImgUrl='")
                .append(bannerImgUrl).append("', screenSetInfo='").append(screenSetInfo).append("', slotId='")
                .append(slotId).append("', rollingInterval='").append(rollingInterval).append("', componentId='")
                .append(componentId).append("', pcAlgorithmId='").append(pcAlgorithmId).append("', isAdItem='")
                .append(isAdItem).append("', slotInfo='").append(slotInfo).append("', couponId='").append(couponId)
                .append("', hunUtm='").append(hunUtm).append("', hunId='").append(hunId).append("', videoPlayerType='")
                .append(videoPlayerType).append("', videoLength='").append(videoLength).append("', videoPlayBackTime='")
                .append(videoPlayBackTime).append("', videoId='").append(videoId).append("', videoUrl='")
                .append(videoUrl).append("', networkType='").append(networkType).append("', classType='")
                .append(classType).append("', itemId='").append(itemId).append("', contentType='").append(contentType)
                .append("', ratio='").append(ratio).append("', preOrderProductYn='").append(preOrderProductYn)
                .append("', linkProductYn='").append(linkProductYn).append("', cropYn='").append(cropYn)
                .append("', screenId='").append(screenId).append("', searchKeyword='").append(searchKeyword)
                .append("', previousPage='").append(previousPage).append("', entryPoint='").append(entryPoint)
                .append("', referrer='").append(referrer).append("', source='").append(source).append("', utmInfo='")
                .append(utmInfo).append("', brazeSrc='").append(brazeSrc).append("'}").toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(setId);
        parcel.writeString(channel);
        parcel.writeString(country);
        parcel.writeString(device);
        parcel.writeString(ctrType);
        parcel.writeString(position);
        // Worked example: a default object writes six empty strings, then slotNo -1, bannerType
        // "", itemPos -1 and linkType 0, and the reader takes them back in that order.
        parcel.writeInt(slotNo);
        parcel.writeString(bannerType);
        parcel.writeInt(itemPos);
        parcel.writeInt(linkType);
        parcel.writeString(linked);
        parcel.writeString(contentId);
        parcel.writeString(appId);
        parcel.writeString(downloadTypeCode);
        parcel.writeString(buttonStatus);
        parcel.writeString(timeStamp);
        parcel.writeString(bannerTypeForSA);
        parcel.writeString(linkedForSA);
        parcel.writeString(rcuId);
        parcel.writeString(rcuTitle);
        parcel.writeString(bannerImgUrl);
        parcel.writeString(screenSetInfo);
        parcel.writeString(slotId);
        // writeLong puts eight bytes here to match the readLong on the reading side; writeInt
        // would break that match.
        parcel.writeLong(rollingInterval);
        parcel.writeString(componentId);
        parcel.writeString(pcAlgorithmId);
        parcel.writeString(isAdItem);
        parcel.writeString(slotInfo);
        parcel.writeString(couponId);
        parcel.writeString(hunUtm);
        parcel.writeString(hunId);
        parcel.writeString(videoPlayerType);
        parcel.writeString(videoLength);
        parcel.writeString(videoPlayBackTime);
        parcel.writeString(videoId);
        parcel.writeString(videoUrl);
        parcel.writeString(networkType);
        parcel.writeString(classType);
        parcel.writeString(itemId);
        parcel.writeString(contentType);
        parcel.writeString(ratio);
        parcel.writeString(preOrderProductYn);
        parcel.writeString(linkProductYn);
        parcel.writeString(cropYn);
        parcel.writeString(screenId);
        parcel.writeString(searchKeyword);
        parcel.writeString(previousPage);
        parcel.writeString(entryPoint);
        parcel.writeString(referrer);
        parcel.writeString(source);
        parcel.writeString(utmInfo);
        parcel.writeString(brazeSrc);
    }
}
