/*
 * Loads a native app-icon ad through the ad SDK's AdLoader, turns each icon into a caller model
 * through an IAdsInjector, and hands those models to the injector for display. The constructor
 * restores the persisted hide list, removed ad URIs and last hide and request times from
 * preferences, then builds the request and a loader that reports back to this object. requestAds
 * starts a load unless one is pending, the helper is destroyed, or fewer than 72 hours have passed
 * since the last hide; onAdLoaded or onAdFailedToLoad then clears the pending flag. removeAds
 * records a URI that prepareAdsData filters out, and the removed set, hide list and current ad are
 * static and shared by every instance. After destroy nulls the context, requestAds, reloadAds,
 * onAdLoaded and clearAds(List) return early.
 */
package com.samsung.android.game.common.ssads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.common.R;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.mas.ads.AdLoader;
import com.samsung.android.mas.ads.AdPlacementList;
import com.samsung.android.mas.ads.AdRequestInfo;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.MobileAdService;
import com.samsung.android.mas.ads.NativeAppIconAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * T is the caller's list item type; the injector both builds ad models of T and recognizes them
 * again inside mixed lists.
 */
public class AdsHelper<T> implements NativeAppIconAd.NativeAppIconAdListener {

    private static final String TAG = AdsHelper.class.getSimpleName();

    private Context mContext;

    private AdRequestInfo mAdsRequestInfo;

    private AdLoader mAdsLoader;

    private final IAdsInjector<T> mAdsInjector;
    private List<T> mAdsItems;
    /**
     * True from a loadAd call that returned 0 until the next load callback, so requestAds cannot
     * start overlapping loads.
     */
    private boolean isRequested;

    /**
     * Static so the static showAboutAds can reach the last loaded ad without an instance; destroy
     * on any instance nulls it for all.
     */
    private static NativeAppIconAd mNativeAppIconAd;

    private long mLatestRequest;
    /**
     * Reread from preferences in requestAds, because the static removeAds writes the hide time
     * only to preferences.
     */
    private long mLatestHideTime;

    /**
     * URIs the user removed, shared by all instances; destroy sets it to null, so each user
     * recreates it lazily.
     */
    private static Set<String> mRemovedAds;
    /**
     * Package names given to the ad request as a filter; the constructor replaces this initial
     * list with the persisted one.
     */
    private static List<String> mHideAdList = new ArrayList<>();

    private static final int PLACEMENT_COUNT = 1;
    /**
     * 72 h = 72 × 3,600,000 = 259,200,000 ms; the int product stays below 2^31, so it does not
     * overflow before widening to long.
     */
    private static final long HIDE_TIME = 72 * 60 * 60 * 1000;
    private static final int USER_AGE = 50;

    private static final String PREFERENCE_REMOVED_ADS_KEY = "saved_set_of_removed_ads_uri";
    private static final String PREFERENCE_HIDE_AD_LIST = "hide_ad_list";

    private static final String REFERENCE_TIME_REQUEST_KEY = "latest_time_of_request_ads";
    private static final String REFERENCE_TIME_HIDE_KEY = "latest_time_of_hide_ads";

    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    private void clearAds() {
        LogUtil.d(TAG, "clear all Ads");

        if (mAdsItems != null) {
            mAdsItems.clear();
        }

        mAdsInjector.clearAdsModel();
    }

    private boolean isDestroyed() {
        return mContext == null;
    }

    private boolean isRequested() {
        return isRequested;
    }

    /**
     * Removes from items every entry matching a removed URI, mutating and returning the same list.
     * With forNewAds true, removed URIs that match nothing in the fresh list are pruned from the
     * set and from preferences. Example: removed {a, b}, fresh list holds only a's item: that item
     * is dropped and b is forgotten.
     */
    private List<T> prepareAdsData(List<T> items, boolean forNewAds) {
        if (mRemovedAds == null) {
            mRemovedAds = new HashSet<>();
        }

        // Skipped after destroy because pruning writes preferences through mContext.
        if (!isDestroyed() && !mRemovedAds.isEmpty()) {
            List<T> removedItems = new ArrayList<>();
            List<String> removedCachedAdsList = new ArrayList<>();
            for (String removedAdUri : mRemovedAds) {
                boolean isFindAds = false;

                // Scanning continues after a match, so every item matching one URI is collected.
                for (T curItem : items) {
                    if (mAdsInjector.isSameModel(removedAdUri, curItem)) {
                        removedItems.add(curItem);
                        isFindAds = true;
                    }
                }

                if (!isFindAds && forNewAds) {
                    removedCachedAdsList.add(removedAdUri);
                }
            }

            // Pruning happens after the loop because removing from mRemovedAds while iterating it
            // would throw ConcurrentModificationException.
            if (removedCachedAdsList.size() > 0) {
                mRemovedAds.removeAll(removedCachedAdsList);
                PreferenceUtil.putStringSet(mContext, PREFERENCE_REMOVED_ADS_KEY, new HashSet<>(mRemovedAds));
            }

            if (removedItems.size() > 0) {
                items.removeAll(removedItems);
            }
        }

        return items;
    }

    public AdsHelper(Context context, IAdsInjector<T> injector) {
        mContext = context;
        mAdsInjector = injector;

        // Unchecked cast of a Gson-typed object; null when nothing is stored, and then replaced by
        // an empty list so removeAds can always append.
        mHideAdList = (List<String>) PreferenceUtil.getObject(mContext, PREFERENCE_HIDE_AD_LIST, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (mHideAdList == null) {
            mHideAdList = new ArrayList<>();
        }

        mLatestHideTime = PreferenceUtil.getLong(mContext, REFERENCE_TIME_HIDE_KEY, 0);
        mRemovedAds = PreferenceUtil.getStringSet(mContext, PREFERENCE_REMOVED_ADS_KEY, new HashSet<String>());

        mLatestRequest = PreferenceUtil.getLong(mContext, REFERENCE_TIME_REQUEST_KEY, 0);

        MobileAdService.initialize(context, ACCESS_KEY, SECRET_KEY);

        // Only with the virtual SIM test setting are MCC-MNC, CSC and model name passed to the SDK
        // as custom settings.
        if (TestUtil.isVirtualSimEnabled(mContext)) {
            MobileAdService.skipValidation(2);
            MobileAdService.setCustomDevSettings(
                    TestUtil.getMcc(mContext) + "-" + TestUtil.getMnc(mContext),
                    TestUtil.getCsc(mContext), DeviceUtil.getModelName(), mContext);
        }

        // One placement for one app-icon ad; onAdLoaded rejects results with fewer than
        // PLACEMENT_COUNT icons.
        AdPlacementList placementList = new AdPlacementList(PLACEMENT_COUNT);
        placementList.addPlacementForAppIconAd(PLACEMENT_ID, 1);

        // Built only here, so every requestAds reuses this request with the hide list as loaded at
        // construction.
        mAdsRequestInfo = new AdRequestInfo.Builder(placementList).setUserAge(USER_AGE).setFilterPackages(mHideAdList).build();

        AdLoader.Builder builder = new AdLoader.Builder(mContext);
        // Load results come back through onAdLoaded and onAdFailedToLoad on this object.
        builder.setNativeAppIconAdListener(this);
        builder.setAutoRefresh(true);

        mAdsLoader = builder.build();
    }

    /**
     * Does nothing before the first successful load or after any destroy, since the ad is then
     * null.
     */
    public static void showAboutAds(Activity activity) {
        if (mNativeAppIconAd != null) {
            mNativeAppIconAd.openPolicyPage(activity);
        }
    }

    /**
     * Null URIs are ignored. Otherwise the URI is added to the removed set and the hide list, both
     * are persisted, and the current time is saved as the hide time, which blocks requestAds for
     * 72 hours. A URI removed twice appears twice in the list but once in the set.
     */
    public static void removeAds(Context context, String uri) {
        if (uri == null) {
            return;
        }

        if (mRemovedAds == null) {
            mRemovedAds = new HashSet<>();
        }
        mRemovedAds.add(uri);

        PreferenceUtil.putStringSet(context, PREFERENCE_REMOVED_ADS_KEY, new HashSet<>(mRemovedAds));

        mHideAdList.add(uri);
        PreferenceUtil.putObject(context, PREFERENCE_HIDE_AD_LIST, mHideAdList);

        PreferenceUtil.putLong(context, REFERENCE_TIME_HIDE_KEY, System.currentTimeMillis());

        // The hour count shown is 259,200,000 / 3,600,000 = 72.
        Toast.makeText(context, context.getString(R.string.DREAM_GH_TPOP_AD_HIDDEN_ANOTHER_AD_WILL_SHOW_IN_PD_HOURS, (int) (HIDE_TIME / (60 * 60 * 1000))), Toast.LENGTH_LONG).show();
    }

    private void setImpressionEvent() {
        if (mNativeAppIconAd != null) {
            mNativeAppIconAd.setImpressionEvent();
        }
    }

    /**
     * Nulling the context first makes later load callbacks return early. Clearing the removed set
     * affects every instance, but preferences keep it for the next constructor.
     */
    public void destroy() {
        mContext = null;

        if (mAdsItems != null) {
            mAdsItems.clear();
        }

        if (mRemovedAds != null) {
            mRemovedAds.clear();
        }

        mAdsItems = null;
        mRemovedAds = null;
        mNativeAppIconAd = null;

        mAdsLoader = null;
        mAdsRequestInfo = null;
    }

    /**
     * Also reached from onAdLoaded when too few icons arrive, and it runs even after destroy
     * because there is no destroyed check.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        isRequested = false;
        Log.d(TAG, "onAdLoadFailed: " + errorCode);

        mAdsInjector.onAdFailedToLoad();
    }

    @Override
    public void onAdLoaded(NativeAppIconAd ad) {
        // Cleared before the destroyed check, so the pending flag resets even when the result is
        // ignored.
        isRequested = false;
        if (isDestroyed()) {
            return;
        }

        LogUtil.d(TAG, "onAdLoadFinished: ");

        AppIcon[] iconads  = ad.getAppIcons();

        if (iconads == null || iconads.length < PLACEMENT_COUNT) {
            LogUtil.d(TAG, "onAdLoadFinished: items is empty");
            onAdFailedToLoad(104);
            return;
        }

        // Stored only after the icon count check, so showAboutAds never sees an ad that had no
        // icons.
        mNativeAppIconAd = ad;

        List<T> models = new ArrayList<>();

        if (iconads != null) {
            for (int i = 0; i < iconads.length; i++) {
                T model = mAdsInjector.createModel(ad.getIconAds()[i]);
                // createModel may return null; those icons are skipped.
                if (model != null) {
                    models.add(model);
                }
            }
        }

        // An impression is recorded only when at least one model was built.
        if (models.size() > 0) {
            setImpressionEvent();
        }

        // prepareAdsData filters models in place and returns it, so mAdsItems and the injected
        // list are the same list with removed ads gone.
        mAdsItems = prepareAdsData(models, true);
        mAdsInjector.injectModel(models);
        mAdsInjector.onAdsLoadDone();

        mLatestRequest = System.currentTimeMillis();

        PreferenceUtil.putLong(mContext, REFERENCE_TIME_REQUEST_KEY, mLatestRequest);
    }

    /**
     * Reapplies the removal filter to the cached items without a network request, then re-injects
     * them; forNewAds is false, so no URIs are pruned here.
     */
    public void reloadAds() {
        if (!isDestroyed() && mAdsItems != null) {
            LogUtil.d(TAG, "reloadAds");

            prepareAdsData(mAdsItems, false);
            mAdsInjector.injectModel(mAdsItems);
        }
    }

    public void requestAds() {
        LogUtil.d(TAG, "requestAds: ");

        if (isDestroyed() || isRequested()) {
            return;
        }

        mLatestHideTime = PreferenceUtil.getLong(mContext, REFERENCE_TIME_HIDE_KEY, 0);
        // Example: hidden at time t, a call at t + 10 h returns here, and a call at t + 73 h
        // proceeds; a stored 0 means never hidden.
        if (System.currentTimeMillis() - mLatestHideTime < HIDE_TIME) {
            LogUtil.d(TAG, "Latest request time < 72 hours!");
            return;
        }

        int result = mAdsLoader.loadAd(mAdsRequestInfo);

        // Only a result of 0 marks a load as pending; any other value leaves the flag false so a
        // later call can retry.
        if (result == 0) {
            LogUtil.d(TAG, "Requesting normal");
            isRequested = true;
        } else {
            LogUtil.e(TAG, "Requesting error: " + result);
            isRequested = false;
        }
    }

    /**
     * Removes every item the injector calls an ad from the caller's list. The index advances only
     * for kept items, because a removal shifts the next item into pos. Example: [x, ad1, ad2, y]
     * becomes [x, y] with pos moving 0, 1, 1, 2.
     */
    public void clearAds(List<T> items) {
        if (isDestroyed()) {
            return;
        }

        int pos = 0;

        while (pos < items.size()) {
            T item = items.get(pos);
            if (mAdsInjector.isAdsModel(item)) {
                items.remove(item);
            } else {
                pos++;
            }
        }
    }

}
