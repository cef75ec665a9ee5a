/*
 * One winning bid whose adm field carries the native ad as an escaped JSON string. createAd
 * unescapes and parses that markup, requires a title, an image and a landing URL, and then builds
 * a NativeIconAdImpl. Trackers from the markup, plus the bid's burl, are merged into an
 * AdEventTracker built from the bid id and the request's AdDetails.
 */
package com.samsung.android.mas.internal.response;

import android.content.Context;

import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.ads.AdImage;
import com.samsung.android.mas.internal.ads.NativeIconAdImpl;
import com.samsung.android.mas.internal.tracking.AdEventTracker;
import com.samsung.android.mas.internal.tracking.AdTrackers;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;

class WinnerBid {
    private static final String TAG = "WinnerBid";
    private String id;
    private float price;
    private String burl;
    private String adm;
    private String impid;

    NativeIconAdImpl createAd(Context context, AdDetails adDetails) {
        if (adm == null)
            return null;

        // Turns each backslash-quote pair into a plain quote, so {\"native\":{}} becomes
        // {"native":{}} before parsing.
        String admStr = adm.replace("\\\"", "\"");
        DebugLog.debugLog(TAG, "NativeAdResponse - " + admStr);
        JsonConverter jsonConverter = new JsonConverter();
        ResponseWrapper responseWrapper = jsonConverter.fromJson(admStr, ResponseWrapper.class);
        if (responseWrapper == null) {
            return null;
        }
        NativeAdResponse adResponse = responseWrapper.getNativeResponse();
        if (adResponse == null) {
            return null;
        }

        // getImage also queues the image for download, so it is queued even when a missing title
        // or URL later drops the ad.
        AdImage image = adResponse.getImage();
        String title = adResponse.getTitle();
        String url = adResponse.getLinkUrl();
        String packageName = adResponse.getBundle();
        String privacyUrl = adResponse.getLinkPrivacyUrl();
        if (title == null || image == null || url == null) {
            Logger.debug(TAG, "createAppIcon: - title or image or url null!");
            return null;
        }

        // The image's click URL is set to the bid id, not to the landing URL.
        image.setClickUrl(id);

        AdTrackers adTracker = new AdTrackers();
        adTracker.setEventTrackers(adResponse.getEventTrackers());
        adTracker.setImpTrackers(adResponse.getImpTrackers());
        adTracker.setClickTrackers(adResponse.getLinkClickTrackers());
        // A missing burl becomes an empty string, so the array always holds one entry.
        adTracker.setBurls(new String[]{burl == null ? "" : burl});    // set winner's burl

        AdEventTracker adEventTracker = new AdEventTracker(id, adDetails);
        adEventTracker.mergeAdTrackers(adTracker);

        NativeIconAdImpl iconAd = new NativeIconAdImpl(context);
        iconAd.setTitle(title);
        iconAd.setImage(image);
        iconAd.setLandingUrl(url);
        // Package name and privacy URL may be null; only title, image and URL are required.
        iconAd.setPackageName(packageName);
        iconAd.setPolicyUrl(privacyUrl);
        iconAd.setAdEventTracker(adEventTracker);

        return iconAd;
    }
}
