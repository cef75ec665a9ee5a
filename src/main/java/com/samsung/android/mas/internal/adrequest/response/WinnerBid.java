/*
 * Single winning bid from one seat. Its adm holds either HTML or a JSON native payload, and each
 * public create method turns it into one ad object or returns null. The native formats parse adm
 * into a NativeAdResponse, check the assets they need, and build an event builder carrying
 * tracking data and bid info. They wrap that builder in an AdEventManager whose sent-checker
 * depends on the product, and attach an OM SDK session when one can be built from the event
 * trackers. The HTML format skips parsing and takes its trackers from ext; adm is reparsed on
 * every create call.
 */
package com.samsung.android.mas.internal.adrequest.response;

import android.content.Context;

import com.iab.omid.library.samsung.adsession.VerificationScriptResource;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adassets.HtmlContent;
import com.samsung.android.mas.internal.adassets.VideoAsset;
import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adevent.AdEventBuilder;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.adevent.AdEventSentChecker;
import com.samsung.android.mas.internal.adevent.ExtendedAdEventBuilder;
import com.samsung.android.mas.internal.adevent.ExtendedAdEventSentChecker;
import com.samsung.android.mas.internal.adevent.PartialAdEventBuilder;
import com.samsung.android.mas.internal.adformats.AppIconAdImpl;
import com.samsung.android.mas.internal.adformats.BannerHtmlAdImpl;
import com.samsung.android.mas.internal.adformats.InterstitialLightVideoAdImpl;
import com.samsung.android.mas.internal.adformats.NativeVideoAdImpl;
import com.samsung.android.mas.internal.adformats.RewardedAdFormat;
import com.samsung.android.mas.internal.adformats.VideoAdImpl;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.Bid;
import com.samsung.android.mas.internal.model.TrackingData;
import com.samsung.android.mas.internal.model.TrackingEvent;
import com.samsung.android.mas.internal.om.NativeDisplayOmSession;
import com.samsung.android.mas.internal.om.VerificationResourceFactory;
import com.samsung.android.mas.internal.om.VideoOmSession;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class WinnerBid {
    private static final String TAG = "WinnerBid";

    /**
     * Bid id; it keys the event builders and the Bid record, and it is set as the title of image
     * assets.
     */
    private String id;
    private String impid;
    /**
     * Ad markup: raw HTML for createHtmlAd, or JSON with a "native" object for every other format.
     */
    private String adm;
    private double cpm;
    private String[] adomain;
    private String crid;
    private String bundle;
    private BidExtension ext;
    /**
     * Added to the tracking data as the impression URL by both detail builders, even when it is
     * null.
     */
    private String burl;
    private double billedCpm;
    private String dealId;
    private String dealType;
    private String dsp;

    /**
     * Returns null when adm is absent or cannot be parsed, or when the title, icon or link URL is
     * missing. Sponsor, bundle and privacy URL may be null.
     */
    public AppIconAdImpl createNativeAd(Context context, AdInfo2 adModel) {
        NativeAdResponse nativeAdResponse = parseNativeResponse();
        if (nativeAdResponse == null) {
            logNativeObjectNull();
            return null;
        }

        AdAssets adIcon = nativeAdResponse.getIcon();
        String title = nativeAdResponse.getTitle();
        String sponsor = nativeAdResponse.getSponsor();
        String linkUrl = nativeAdResponse.getLinkUrl();
        String bundle = nativeAdResponse.getBundle();
        String aboutUrl = nativeAdResponse.getPrivacyUrl();

        if (title == null || adIcon == null || linkUrl == null) {
            logAssetMissing();
            return null;
        }
        adIcon.setTitle(id);

        // The same builder feeds both the event manager and the OM session, whose verification
        // resources come from the builder's tracking extras.
        AdEventBuilder eventBuilder = createNativeAdEvent(nativeAdResponse, bundle);
        AdEventManager eventSender = createEventContext(eventBuilder, adModel);

        AppIconAdImpl result = new AppIconAdImpl(context);
        result.setTitle(title);
        result.setDeveloper(sponsor);
        result.setAdAssets(adIcon);
        result.setLandingUrl(linkUrl);
        result.setPackageName(bundle);
        result.setAboutAdUrl(aboutUrl);
        result.setAdEvent(eventSender);

        // Null when OM is not allowed for this model or the trackers give no verification
        // resources; the ad is then left without a session.
        NativeDisplayOmSession omSession = createOmSession(adModel, eventBuilder, context);
        if (omSession != null) {
            result.setOmSession(omSession);
        }

        return result;
    }

    /**
     * Needs only adm, with no native parsing. ext is optional and supplies the tracker lists
     * through createBasicAdDetails and the privacy URL below.
     */
    public BannerHtmlAdImpl createHtmlAd(Context context, AdInfo2 adModel) {
        if (adm == null) {
            Logger.error(TAG, "Failed. adm is null!");
            return null;
        }
        // There is no native payload to read a bundle from, so this builder uses the bid's own
        // bundle field.
        PartialAdEventBuilder eventBuilder = createHtmlAdEvent();
        AdEventManager eventSender = createEventContext(eventBuilder, adModel);

        BannerHtmlAdImpl result = new BannerHtmlAdImpl(context);
        result.setHtmlString(adm);
        result.setAdModel(adModel);
        result.setAdEvent(eventSender);

        if (ext != null) {
            result.setAboutAdUrl(ext.getPrivacyUrl());
        }
        return result;
    }

    /**
     * Only the video and the click URL are required. The end card image, HTML end card, title and
     * privacy URL may all be null.
     */
    public InterstitialLightVideoAdImpl createInterstitialLightVideoAd(Context context, AdInfo2 adModel) {
        Logger.debug(TAG, "createInterstitialLightVideoAd");
        NativeAdResponse nativeAdResponse = parseNativeResponse();
        if (nativeAdResponse == null) {
            logNativeObjectNull();
            return null;
        }

        AdAssets endCardImage = nativeAdResponse.getLogo();
        VideoAsset videoAsset = nativeAdResponse.getVideo();
        String clickUrl = nativeAdResponse.getLinkUrl();
        String videoUrl = nativeAdResponse.getDescription();
        HtmlContent endCardContent = nativeAdResponse.getHtmlAsset();
        String aboutUrl = nativeAdResponse.getPrivacyUrl();
        String bundle = nativeAdResponse.getBundle();

        if (videoAsset == null || clickUrl == null) {
            logAssetMissing();
            return null;
        }

        ExtendedAdEventBuilder eventBuilder = createVideoAdEvent(nativeAdResponse, bundle);
        AdEventManager eventSender = createEventContext(eventBuilder, adModel);

        InterstitialLightVideoAdImpl result = new InterstitialLightVideoAdImpl(context);
        result.setVideoAsset(videoAsset);
        result.setEndCardImage(endCardImage);
        if (endCardContent != null) {
            result.setEndCardLandingUrl(endCardContent.content);
        }
        result.setClickUrl(clickUrl);
        result.setTitle(nativeAdResponse.getTitle());
        result.setAboutAdUrl(aboutUrl);
        result.setVideoUrl(videoUrl);
        result.setAdModel(adModel);
        result.setAdEvent(eventSender);

        // The parsed video's duration is used for both the OM session and the tracking offsets, so
        // the two stay consistent.
        VideoOmSession omSession = createOmVideoSession(adModel, eventBuilder, context, videoAsset.getDuration());
        if (omSession != null) {
            result.setOmSession(omSession);
        }

        // When the payload has no event trackers, a null list is passed.
        result.buildTrackingOffsets(getEventTrackerUrls(nativeAdResponse), videoAsset.getDuration());
        return result;
    }

    /**
     * Checked together with the model's flag in isAllowed. Since it is constant true, the model
     * flag alone decides whether OM sessions are built.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Returns null when parsing fails or when createNativeVideo finds a required asset missing.
     * Otherwise the video ad is wrapped together with the model.
     */
    public NativeVideoAdImpl createNativeVideoAd(Context context, AdInfo2 adModel) {
        Logger.debug(TAG, "createNativeVideoAd.");
        NativeAdResponse nativeAdResponse = parseNativeResponse();
        if (nativeAdResponse == null) {
            logNativeObjectNull();
            return null;
        }

        VideoAdImpl videoAd = createNativeVideo(nativeAdResponse, adModel, context);
        if (videoAd == null) {
            return null;
        }

        NativeVideoAdImpl nativeVideoAd = new NativeVideoAdImpl();
        nativeVideoAd.setAdInfo(adModel);
        nativeVideoAd.setVideoAd(videoAd);
        return nativeVideoAd;
    }

    /**
     * Requires only the image stored under the logo key and the link URL; every other value may be
     * null when it is handed to the format.
     */
    public RewardedAdFormat createNativeBannerAd(Context context, AdInfo2 rbModel) {
        Logger.debug(TAG, "createNativeBannerAd.");
        NativeAdResponse nativeObject = parseNativeResponse();
        if (nativeObject == null) {
            logNativeObjectNull();
            return null;
        }

        AdAssets icon = nativeObject.getLogo();
        AdAssets logo = nativeObject.getMainImage();
        String title = nativeObject.getTitle();
        String linkUrl = nativeObject.getLinkUrl();
        String text = nativeObject.getCallToAction();
        String privacyUrl = nativeObject.getPrivacyUrl();
        String bundle = nativeObject.getBundle();
        int textColor = nativeObject.getRating();

        if (icon == null || linkUrl == null) {
            logAssetMissing();
            return null;
        }
        icon.setTitle(id);

        AdEventBuilder eventSender = createNativeAdEvent(nativeObject, bundle);
        AdEventManager eventContext = createEventContext(eventSender, rbModel);

        RewardedAdFormat rewardedAdFormat = new RewardedAdFormat(context);
        rewardedAdFormat.setBannerAsset(icon);
        rewardedAdFormat.setLogoAsset(logo);
        rewardedAdFormat.setTitle(title);
        rewardedAdFormat.setDescription(text);
        rewardedAdFormat.setLandingUrl(linkUrl);
        rewardedAdFormat.setPolicyUrl(privacyUrl);
        rewardedAdFormat.setPackageName(bundle);
        rewardedAdFormat.setTextColor(textColor);
        rewardedAdFormat.setEventHandler(eventContext);
        rewardedAdFormat.setAdData(rbModel);

        NativeDisplayOmSession omSession = createOmSession(rbModel, eventSender, context);
        if (omSession != null) {
            rewardedAdFormat.setOmSession(omSession);
        }

        return rewardedAdFormat;
    }

    private void logAssetMissing() {
        Logger.error(TAG, "Failed. One or more asset missing!");
    }

    /**
     * Same detail layout as createNativeAdEvent, but in an ExtendedAdEventBuilder. It is passed
     * where an AdEventBuilder is expected, so it is that type.
     */
    private ExtendedAdEventBuilder createVideoAdEvent(NativeAdResponse nativeAdResponse, String bundle) {
        ExtendedAdEventBuilder eventBuilder = new ExtendedAdEventBuilder(id);
        eventBuilder.setExtras(createAdDetails(nativeAdResponse));
        eventBuilder.addItem(createBidInfo(bundle));
        return eventBuilder;
    }

    private PartialAdEventBuilder createHtmlAdEvent() {
        PartialAdEventBuilder eventBuilder = new PartialAdEventBuilder(id);
        eventBuilder.setExtras(createBasicAdDetails());
        eventBuilder.addItem(createBidInfo(bundle));
        return eventBuilder;
    }

    /**
     * Walks the list by index, skipping null entries and entries without an offset. Example:
     * trackers [event 19 with offset "a", event 1, event 19 with no offset] give ["a"].
     */
    private List<String> getEventTrackerUrls(NativeAdResponse nativeAdResponse) {
        List<TrackingEvent> eventTrackers = nativeAdResponse.getEventTrackers();
        if (eventTrackers == null) {
            return null;
        }

        // Only trackers of event type 19 are collected
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < eventTrackers.size(); i++) {
            if (eventTrackers.get(i) != null && eventTrackers.get(i).getEvent() == 19
                    && eventTrackers.get(i).getOffset() != null) {
                temp.add(eventTrackers.get(i).getOffset());
            }
        }
        return temp;
    }

    /**
     * Title, logo, video and click URL are required. The icon is optional and is attached only
     * when hasVideoUrl reports true.
     */
    private VideoAdImpl createNativeVideo(NativeAdResponse nativeObject, AdInfo2 rbModel, Context context) {
        AdAssets icon = nativeObject.getIcon();
        AdAssets logo = nativeObject.getLogo();
        VideoAsset video = nativeObject.getVideo();
        String title = nativeObject.getTitle();
        String developer = nativeObject.getSponsor();
        String clickUrl = nativeObject.getLinkUrl();
        String aboutUrl = nativeObject.getPrivacyUrl();
        String bundle = nativeObject.getBundle();

        if (title == null || logo == null || video == null || clickUrl== null) {
            logAssetMissing();
            return null;
        }

        AdEventBuilder eventBuilder = createNativeAdEvent(nativeObject, bundle);
        AdEventManager eventSender = createEventContext(eventBuilder, rbModel);

        VideoAdImpl videoAd = new VideoAdImpl(context);
        if (icon != null && icon.hasVideoUrl()) {
            icon.setTitle(id);
            videoAd.setIconAsset(icon);
        }
        // The logo becomes the video's thumbnail and is marked as video-enabled before it is
        // attached.
        logo.setVideoEnabled(true);
        logo.setTitle(id);
        videoAd.setThumbAsset(logo);
        videoAd.setVideoAsset(video);
        videoAd.setTitle(title);
        videoAd.setDeveloper(developer);
        videoAd.setLandingUrl(clickUrl);
        videoAd.setPolicyUrl(aboutUrl);
        videoAd.setPackageName(bundle);
        videoAd.setEventHandler(eventSender);
        VideoOmSession omSession = createOmVideoSession(rbModel, eventBuilder, context, video.getDuration());
        if (omSession != null) {
            videoAd.setOmSession(omSession);
        }

        // Progress times use the same event-19 offsets and the same duration as the interstitial
        // video path.
        videoAd.computeProgressTimes(
                getEventTrackerUrls(nativeObject),
                video.getDuration()
        );

        return videoAd;
    }

    /**
     * Returns null when adm is null, when conversion yields no container, or when the container
     * has no "native" object. Callers treat all three cases the same way.
     */
    private NativeAdResponse parseNativeResponse() {
        if (adm == null) {
            return null;
        }

        EngLog.logChunked(TAG, "NativeAdResponse - " + adm);

        JsonConverter converter = new JsonConverter();
        NativeContainer nativeObject = converter.fromJson(adm, NativeContainer.class);
        if (nativeObject == null) {
            Logger.debug(TAG, "nativeAdResponse null. return!");
            return null;
        }
        return nativeObject.getNativeAd();
    }

    /**
     * The builder is keyed by the bid id and carries tracking data from the native payload plus a
     * Bid record built from this bid's fields and the given bundle.
     */
    private AdEventBuilder createNativeAdEvent(NativeAdResponse nativeObject, String bundle) {
        AdEventBuilder eventBuilder = new AdEventBuilder(id);
        eventBuilder.setExtras(createAdDetails(nativeObject));
        eventBuilder.addItem(createBidInfo(bundle));
        return eventBuilder;
    }

    private TrackingData createAdDetails(NativeAdResponse nativeObject) {
        TrackingData details = new TrackingData();
        // These event trackers are what createOmSession and createOmVideoSession read verification
        // resources from.
        details.addTrackers(nativeObject.getEventTrackers());
        details.addClickUrls(nativeObject.getImpTrackers());
        details.addBidUrls(nativeObject.getClickTrackers());
        details.addImpressionUrl(burl);
        return details;
    }

    /**
     * Used for HTML ads. burl is always added, while the tracker lists are added only when ext
     * exists.
     */
    private TrackingData createBasicAdDetails() {
        TrackingData details = new TrackingData();
        details.addImpressionUrl(burl);
        if (ext != null) {
            details.addClickUrls(ext.getImpTrackers());
            details.addBidUrls(ext.getClickTrackers());
        }
        return details;
    }

    /**
     * Bundle is a parameter so the native paths can pass the payload's bundle while the HTML path
     * passes this bid's own bundle field.
     */
    private Bid createBidInfo(String bundle) {
        Bid bid = new Bid(id);
        bid.setAdomain(adomain);
        bid.setCrid(crid);
        bid.setBundle(bundle);
        bid.setCpm(cpm);
        bid.setBilledCpm(billedCpm);
        bid.setDsp(dsp);
        bid.setDealId(dealId);
        bid.setDealType(dealType);
        return bid;
    }

    /**
     * Pairs the builder and the model with a sent-checker chosen from the model's product.
     */
    public AdEventManager createEventContext(AdEventBuilder eventData, AdInfo2 adModel) {
        AdEventSentChecker eventSender = createEventSender(adModel);
        return new AdEventManager(eventData, adModel, eventSender);
    }

    /**
     * Roadblock products get ExtendedAdEventSentChecker and every other product gets the plain
     * AdEventSentChecker. adModel must be non-null.
     */
    private AdEventSentChecker createEventSender(AdInfo2 adModel) {
        if (AdSourceType.isRoadblock(adModel.product)) {
            return new ExtendedAdEventSentChecker();
        }
        return new AdEventSentChecker();
    }

    /**
     * Returns null when OM is not allowed or the event trackers yield no verification resources.
     * The builder must have extras set, which every builder passed here does.
     */
    public NativeDisplayOmSession createOmSession(AdInfo2 adModel, AdEventBuilder eventBuilder, Context context) {
        if (!isAllowed(adModel.omSdkEnabled)) {
            return null;
        }

        List<VerificationScriptResource> verificationResources = VerificationResourceFactory
                .createVerificationResources(eventBuilder.getExtras().getTrackers());
        if (verificationResources.isEmpty()) {
            return null;
        }

        return new NativeDisplayOmSession(context, verificationResources);
    }

    /**
     * Same gating as createOmSession; the session additionally receives the video duration.
     */
    public VideoOmSession createOmVideoSession(AdInfo2 adModel, AdEventBuilder eventBuilder, Context context, float videoDuration) {
        if (!isAllowed(adModel.omSdkEnabled)) {
            return null;
        }

        List<VerificationScriptResource> verificationResources = VerificationResourceFactory
                .createVerificationResources(eventBuilder.getExtras().getTrackers());
        if (verificationResources.isEmpty()) {
            return null;
        }

        return new VideoOmSession(context, verificationResources, videoDuration);
    }

    /**
     * Both the class-level switch and the model's OM flag must be true.
     */
    private boolean isAllowed(boolean isAdModelVerified) {
        return isEnabled() && isAdModelVerified;
    }

    private void logNativeObjectNull() {
        Logger.debug(TAG, "nativeObject null. return!");
    }
}
