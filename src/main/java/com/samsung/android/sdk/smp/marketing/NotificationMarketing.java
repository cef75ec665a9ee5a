/*
 * Holds the content of a notification-style marketing message (ticker, texts, image paths, flipper
 * settings, channel type and click links) and decides whether it may be downloaded or shown. Each
 * filter runs the base Marketing check and the notification checks, joined with &&. On failure a
 * check reports a feedback event through setToFail and returns false. NotificationMarketingParser
 * fills the fields through the package-private setters. getDisplayMeta then flattens them into a
 * Bundle under short keys, adding flipper and link entries only when they exist.
 */
package com.samsung.android.sdk.smp.marketing;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.DeviceInfo;
import com.samsung.android.sdk.smp.common.SmpLog;
import com.samsung.android.sdk.smp.feedback.FeedbackEvent;
import com.samsung.android.sdk.smp.storage.PrefManager;

import java.util.ArrayList;

class NotificationMarketing extends Marketing {
    private static final String TAG = "NotificationMarketing";

    private String mTicker;
    private String mContentTitle;
    private String mContentText;
    private String mSubContentText;
    /**
     * 1-based style id read from the style JSON key "f". The parser subtracts one to index the
     * folded resource tables, and the value 3 marks a folded flipper.
     */
    private int mFoldedType;
    /**
     * 1-based style id read from the style JSON key "e". The value 5 marks an expanded flipper,
     * which requires a positive expanded flip period.
     */
    private int mExpandedType;
    /**
     * After parsing this is only ever 1 or 2. It selects both the stored channel id and the device
     * notification option that are checked before display.
     */
    private int mChannelType;

    private String mSmallIconPath;
    private String mLargeIconPath;
    private String mBigPicturePath;
    private String mBannerPicturePath;
    /**
     * Both flipper lists start empty rather than null, and getDisplayMeta treats an empty list as
     * "no flipper". The parser appends paths in file-number order, so list order is flip order.
     */
    private ArrayList<String> mFoldedFlipperPaths = new ArrayList<>();
    private ArrayList<String> mExpandedFlipperPaths = new ArrayList<>();
    private int mFoldedFlipPeriod;
    private int mExpandedFlipPeriod;
    private int mFoldedFlipAnim;
    private int mExpandedFlipAnim;

    /**
     * Stays null until the parser sets it; getDisplayMeta skips all link keys while it is null.
     */
    private ArrayList<MarketingLink> mMarketingLinks;

    NotificationMarketing(String id, String date, String name, int analyticsNo) {
        super(id, date, name, analyticsNo);
    }

    @Override
    public boolean isSupportType() {
        // The subclass check runs only if the base check passes. It validates the folded and
        // expanded types as a pair, not each one alone.
        return super.isSupportType() &&
                MarketingData.Notification.isSupportType(getFoldedType(), getExpandedType());
    }

    @Override
    public boolean filterBeforeResourceDownload(Context context) {
        // Because of &&, the channel check and any failure it records happen only when the base
        // filter has passed.
        return super.filterBeforeResourceDownload(context) &&
                checkNotificationChannel(context);
    }

    @Override
    public boolean filterBeforeGetMarketingStatus(Context context) {
        // Adds nothing to the base check: the channel and option checks apply only before download
        // and before display.
        return super.filterBeforeGetMarketingStatus(context);
    }

    @Override
    public boolean filterBeforeDisplay(Context context) {
        // This runs before the base filter, so a disabled option is reported with its own feedback
        // event and the base filter is not run at all.
        if (DeviceInfo.isNotiSettingOptionDisabled(context, getChannelType())) {
            SmpLog.e(TAG, getMid(), "cannot show notification : disabled notification option");
            setToFail(context, FeedbackEvent.DISABLE_NOTI_OPTION, null);
            return false;
        }

        return super.filterBeforeDisplay(context) && checkNotificationChannel(context);
    }

    private boolean checkNotificationChannel(Context context) {
        // Channels apply only when the device runs API 26 (O) or newer and the app also targets 26
        // or newer. If either is lower, the check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                DeviceInfo.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
            String channelId = new PrefManager(context).getNotiChannelId(getChannelType());
            // An empty stored id passes. Only a stored id that the system cannot find fails, so a
            // missing preference never blocks display.
            if (!TextUtils.isEmpty(channelId) &&
                    !isNotificationChannelCreated(context, channelId)) {
                SmpLog.e(TAG, getMid(), "cannot show notification : channel not created");
                setToFail(context, FeedbackEvent.PUSH_CHANNEL_NOT_CREATED, null);
                return false;
            }
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private boolean isNotificationChannelCreated(Context context, String channelId) {
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null NotificationManager counts as "not created", so the caller records
        // PUSH_CHANNEL_NOT_CREATED.
        return manager != null && manager.getNotificationChannel(channelId) != null;
    }

    int getFoldedType() {
        return mFoldedType;
    }

    void setFoldedType(int type) {
        mFoldedType = type;
    }

    int getExpandedType() {
        return mExpandedType;
    }

    void setExpandedType(int type) {
        mExpandedType = type;
    }

    int getChannelType() {
        return mChannelType;
    }

    void setChannelType(int type) {
        mChannelType = type;
    }

    String getTicker() {
        return mTicker;
    }

    void setTicker(String ticker) {
        mTicker = ticker;
    }

    String getContentTitle() {
        return mContentTitle;
    }

    void setContentTitle(String contentTitle) {
        mContentTitle = contentTitle;
    }

    String getContentText() {
        return mContentText;
    }

    void setContentText(String contentText) {
        mContentText = contentText;
    }

    String getSubContentText() {
        return mSubContentText;
    }

    void setSubContentText(String subContentText) {
        mSubContentText = subContentText;
    }

    String getSmallIconPath() {
        return mSmallIconPath;
    }

    void setSmallIconPath(String smallIconPath) {
        mSmallIconPath = smallIconPath;
    }

    String getLargeIconPath() {
        return mLargeIconPath;
    }

    void setLargeIconPath(String largeIconPath) {
        mLargeIconPath = largeIconPath;
    }

    String getBigPicturePath() {
        return mBigPicturePath;
    }

    void setBigPicturePath(String bigPicturePath) {
        mBigPicturePath = bigPicturePath;
    }

    String getBannerPicturePath() {
        return mBannerPicturePath;
    }

    void setBannerPicturePath(String bannerPicturePath) {
        mBannerPicturePath = bannerPicturePath;
    }

    /**
     * Returns the internal list itself, so changes made by a caller affect this object.
     */
    ArrayList<String> getFoldedFlipperPaths() {
        return mFoldedFlipperPaths;
    }

    /**
     * Appends without removing duplicates, so parsing images twice would list each flipper path
     * twice.
     */
    void putFoldedFlipperPaths(String flipperPath) {
        mFoldedFlipperPaths.add(flipperPath);
    }

    ArrayList<String> getExpandedFlipperPaths() {
        return mExpandedFlipperPaths;
    }

    void putExpandedFlipperPaths(String flipperPath) {
        mExpandedFlipperPaths.add(flipperPath);
    }

    int getFoldedFlipPeriod() {
        return mFoldedFlipPeriod;
    }

    void setFoldedFlipPeriod(int period) {
        mFoldedFlipPeriod = period;
    }

    int getExpandedFlipPeriod() {
        return mExpandedFlipPeriod;
    }

    void setExpandedFlipPeriod(int period) {
        mExpandedFlipPeriod = period;
    }

    int getFoldedFlipAnim() {
        return mFoldedFlipAnim;
    }

    void setFoldedFlipAnim(int anim) {
        mFoldedFlipAnim = anim;
    }

    int getExpandedFlipAnim() {
        return mExpandedFlipAnim;
    }

    void setExpandedFlipAnim(int anim) {
        mExpandedFlipAnim = anim;
    }

    ArrayList<MarketingLink> getMarketingLinks() {
        return mMarketingLinks;
    }

    void setMarketingLinks(ArrayList<MarketingLink> marketingLinks) {
        mMarketingLinks = marketingLinks;
    }

    @Override
    public Bundle getDisplayMeta() {
        // Starts from the base bundle and adds to it. Null strings are stored as null values
        // rather than left out.
        Bundle bundle = super.getDisplayMeta();

        bundle.putString("ticker", getTicker());
        bundle.putInt("f_type", getFoldedType());
        bundle.putInt("e_type", getExpandedType());
        bundle.putString("content_title", getContentTitle());
        bundle.putString("content_text", getContentText());
        bundle.putString("sub_content_text", getSubContentText());
        bundle.putString("small_icon", getSmallIconPath());
        bundle.putString("large_icon", getLargeIconPath());
        bundle.putString("big_picture", getBigPicturePath());
        bundle.putString("banner", getBannerPicturePath());
        bundle.putInt("noti_channel", getChannelType());

        // The period and animation keys are sent only together with a non-empty path list. An
        // absent f_flip_path therefore means no folded flipper.
        if (!getFoldedFlipperPaths().isEmpty()) {
            bundle.putStringArrayList("f_flip_path", getFoldedFlipperPaths());
            bundle.putInt("f_flip_period", getFoldedFlipPeriod());
            bundle.putInt("f_flip_anim", getFoldedFlipAnim());
        }

        if (!getExpandedFlipperPaths().isEmpty()) {
            bundle.putStringArrayList("e_flip_path", getExpandedFlipperPaths());
            bundle.putInt("e_flip_period", getExpandedFlipPeriod());
            bundle.putInt("e_flip_anim", getExpandedFlipAnim());
        }

        if (getMarketingLinks() != null) {
            ArrayList<String> linkUriList = new ArrayList<>();
            // at most 5 links are passed on
            for (int i = 0; i < 5 &&
                    i < getMarketingLinks().size(); i++) {
                MarketingLink tmpLink = getMarketingLinks().get(i);
                // Keys run click_link0 to click_link4. With 7 links, links 0 to 4 are sent and the
                // last two are dropped.
                bundle.putBundle("click_link" + i, tmpLink.toBundle());

                String linkUri = tmpLink.getLinkUri();
                // Empty URIs are skipped, so link_uris can be shorter than the number of
                // click_link bundles. For example, with 3 links where the second URI is empty,
                // link_uris holds 2 entries.
                if (!TextUtils.isEmpty(linkUri)) {
                    linkUriList.add(linkUri);
                }
            }

            // link_uris is left out entirely when no link had a non-empty URI.
            if (!linkUriList.isEmpty()) {
                bundle.putStringArray("link_uris",
                        linkUriList.toArray(new String[0]));
            }
        }

        return bundle;
    }
}
