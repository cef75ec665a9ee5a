/*
 * Builds an AdRequest in a fixed order of steps, then turns it into a small AdInfo2 model and into
 * JSON. Callers register build filters, field setters and JSON exclusion providers, and set the
 * request info and, if they have it, the ad ID info. Then they call buildAndNotify. If any filter
 * refuses, nothing is built; otherwise buildRequest fills the request and the model is passed to
 * the AdLoadTimer. toJson applies the registered exclusion strategies only when the request is
 * turned into JSON.
 */
package com.samsung.android.mas.internal.adrequest.request;

import android.content.Context;

import com.samsung.android.mas.internal.adrequest.request.buildfilter.BuildFilter;
import com.samsung.android.mas.internal.adrequest.request.fieldblocker.FieldBlocker;
import com.samsung.android.mas.internal.adrequest.request.fieldsetter.RequestFieldSetter;
import com.samsung.android.mas.internal.adrequest.request.jsonfilter.ExclusionProvider;
import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.ifa.AdIdInfoService;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.AdLoadTimer;
import com.samsung.android.mas.internal.utils.PackageUtils;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Construction of ad request, this class construct the request via extensive steps
 */
public class AdRequestBuilder {
    /**
     * Each list is used in the order its items were registered.
     */
    private final List<BuildFilter> buildFilters = new ArrayList<>();
    private final List<RequestFieldSetter> fieldSetters = new ArrayList<>();
    private final List<ExclusionProvider> jsonFilters = new ArrayList<>();
    /**
     * Protected so InstantGameRequestBuilder can read it in toModel; buildRequest needs it set,
     * since it calls its getters directly.
     */
    protected AdRequestInfo requestInfo = null;
    /**
     * Once fetched inside buildRequest it is kept, so later builds on the same builder reuse it.
     */
    private AdIdInfo adIdInfo = null;

    /**
     * Return true if any BuildFilter fails
     */
    private boolean hasRejectingFilter() {
        // Stops at the first filter that refuses; with no filters registered the build always goes
        // ahead.
        for (BuildFilter filter : buildFilters) {
            if (!filter.shouldBuild()) {
                return true;
            }
        }
        return false;
    }

    public void setRequestInfo(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setAdIdInfo(AdIdInfo adIdInfo) {
        this.adIdInfo = adIdInfo;
    }

    /**
     * Applies all FieldSetter
     */
    private void applyFieldSetters(AdRequest adRequest) {
        for (RequestFieldSetter setter : fieldSetters) {
            setter.apply(adRequest);
        }
    }

    public void addBuildFilter(BuildFilter buildFilter) {
        buildFilters.add(buildFilter);
    }

    public void addFieldSetter(RequestFieldSetter setter) {
        fieldSetters.add(setter);
    }

    public void addJsonFilter(ExclusionProvider jsonFilter) {
        jsonFilters.add(jsonFilter);
    }

    /**
     * Return list of ignored apps<br>
     */
    public String[] getBlockedFields(Context context) {
        // An empty array is sent when FieldBlocker reports the bapp field as blocked. Otherwise
        // the names of non-system packages from PackageUtils are sent.
        if (FieldBlocker.isBappBlocked()) {
            return new String[0];
        }
        return PackageUtils.getNonSystemPackageNames(context);
    }

    /**
     * Filters will be evaluated and depending on that an AdRequest object may be built and
     * its model passed to the given AdLoadTimer
     */
    public final BuildResult buildAndNotify(Context ctx, AdLoadTimer listener) {
        // Filters are checked before any request work, so a refused build does no device lookups
        // or ad ID fetches.
        if (hasRejectingFilter()) {
            return null;
        }
        BuildResult result = buildRequest(ctx);
        if (result == null) {
            return null;
        }
        // The listener receives a model only when a request was built; both null returns above
        // leave it untouched.
        listener.setListener(toModel(result.request));
        return result;
    }

    /**
     * The series of stages to build a valid ad request object
     *
     * @param ctx The application context
     *
     * @return A full build of AdRequest object
     */
    public BuildResult buildRequest(Context ctx) {
        AdRequest adRequest = new AdRequest();

        adRequest.applyTimestamp(ctx);
        adRequest.applyTimezone();
        adRequest.createApp(ctx);
        adRequest.applyDeviceInfo(ctx);
        adRequest.generateId();
        // Without ad ID info supplied up front, it is fetched synchronously on this thread. A null
        // result stops the build with null and caches nothing, so the next build tries again.
        if (adIdInfo == null) {
            Logger.debug("AdRequestBuilder", "Retrieving ad id info synchronized");
            AdIdInfo info = AdIdInfoService.getInstance().fetchAdIdInfo(ctx);
            if (info == null) {
                return null;
            }
            adIdInfo = info;
        }
        adRequest.applyAdvertisingId(ctx, adIdInfo);
        adRequest.initRegs();
        adRequest.setImpression(requestInfo.getPlacement());
        adRequest.initUser();
        adRequest.applyCarrierInfo(ctx);
        adRequest.setBapp(getBlockedFields(ctx));
        adRequest.setExtensions(requestInfo.getAdSize(), requestInfo.getAdFormat(),
                requestInfo.getAdSizeName(), requestInfo.getAdPosition());
        adRequest.setWeatherExt(requestInfo.getAdTag());
        // Field setters run after every fixed step, so they can overwrite any field set above.
        applyFieldSetters(adRequest);

        return new BuildResult(adRequest);
    }

    /**
     * A null request yields an empty model rather than null. Subclasses call this and then add
     * fields to its result.
     */
    public AdInfo2 toModel(AdRequest adRequest) {
        AdInfo2 model = new AdInfo2();
        if (adRequest != null) {
            model.id = adRequest.getId();
            model.ifa = adRequest.getIfa();
            model.lmt = adRequest.getLmt();
            model.tagId = adRequest.getTagId();
        }
        return model;
    }

    /**
     * Asks each provider for a new strategy on every call, in registration order.
     */
    private List<com.google.gson.ExclusionStrategy> collectJsonFilters() {
        List<com.google.gson.ExclusionStrategy> exclusionStrategies = new ArrayList<>();
        for (ExclusionProvider filter : jsonFilters) {
            exclusionStrategies.add(filter.createStrategy());
        }
        return exclusionStrategies;
    }

    public String toJson(AdRequest adRequest) {
        // A new converter is created on each call and given this builder's exclusion strategies
        // before serializing.
        JsonConverter jsonConverter = new JsonConverter();
        jsonConverter.registerFactories(collectJsonFilters());
        return jsonConverter.toJson(adRequest);
    }

    /**
     * The constructor always sets resultCode to 0; a failed build is signalled by a null
     * BuildResult instead.
     */
    public static class BuildResult {
        public final AdRequest request;
        public final int resultCode;

        public BuildResult(AdRequest request) {
            this.request = request;
            this.resultCode = 0;
        }
    }
}
