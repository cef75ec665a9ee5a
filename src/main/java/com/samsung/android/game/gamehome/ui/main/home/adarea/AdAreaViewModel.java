/*
 * Builds the ordered list of items for the home screen's ad area and publishes it through
 * LiveData. Three tasks feed it: an app-icon ad request, a banner contents request and the library
 * game list. Their latest results arrive together as one Resource holding a Triple. On a
 * successful emission the view model clears its ad and banner lists, refills them from whichever
 * parts succeeded, drops banners for games already in the library, and interleaves banners with
 * ads into the published list. It also exposes a 3-second interval event for page rotation,
 * switched by enableTimer and disableTimer, and measures whether the items are wider than the
 * window.
 */
package com.samsung.android.game.gamehome.ui.main.home.adarea;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.data.db.entity.GameItem;
import com.samsung.android.game.gamehome.data.utility.ResourceExtKt;
import com.samsung.android.game.gamehome.domain.interactor.GetAppIconAdTask;
import com.samsung.android.game.gamehome.domain.interactor.GetBannerContentsTask;
import com.samsung.android.game.gamehome.domain.interactor.GetLibraryGameItemListTask;
import com.samsung.android.game.gamehome.usecase.UseCaseExtKt;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse;
import com.samsung.android.game.gamehome.utility.IntervalEvent;
import com.samsung.android.game.gamehome.utility.WindowUtil;
import com.samsung.android.game.gamehome.utility.resource.Resource;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.Triple;
import kotlin.Unit;

public class AdAreaViewModel extends AndroidViewModel {

    /**
     * Period in milliseconds between interval events used to rotate ad area pages.
     */
    private static final long AD_AREA_PAGE_ROTATION_DELAY = 3000L;

    /**
     * Last app-icon ad from a successful emission; setImpressionEvent returns early while it is
     * null.
     */
    private NativeAppIconAd mNativeAppIconAd;
    private IntervalEvent intervalEvent = new IntervalEvent(AD_AREA_PAGE_ROTATION_DELAY);

    private GetBannerContentsTask mBannerAdTask;
    private GetLibraryGameItemListTask mGetLibraryGameItemListTask = new GetLibraryGameItemListTask(Unit.INSTANCE);

    private GetAppIconAdTask mAppIconAdTask;

    /**
     * Working lists rebuilt on every successful emission. combineList and calcTotalAdItemWidth
     * both read them, so they always reflect the most recent emission.
     */
    private List<AdItem> mAdItemList;
    private List<BannerItem> mBannerItemList;
    private MutableLiveData<List<Object>> mAdAreaItemListLiveData;

    public AdAreaViewModel(@NonNull Application application) {
        super(application);
        mAppIconAdTask = new GetAppIconAdTask(application, "YOUR_AD_SLOT_ID", 4, Unit.INSTANCE);
        mBannerAdTask = new GetBannerContentsTask(Unit.INSTANCE);
        mAdItemList = new ArrayList<>();
        mBannerItemList = new ArrayList<>();
        mAdAreaItemListLiveData = new MutableLiveData<>();
    }

    /**
     * Call this with the screen's lifecycle owner before expecting any list in
     * observeAdAreaItemListLiveData. Each call also registers the owner with the app-icon task and
     * obtains the combined LiveData again.
     */
    public void observeCombinedAdAreaLiveData(LifecycleOwner owner) {
        getCombinedAdAreaLiveData(owner).observe(owner, genericResource -> {
            if (genericResource == null) {
                return;
            }

            // The Triple holds the app-icon ad, the banner contents and the library games, in that
            // order. A null Triple is ignored whatever the status.
            Triple<NativeAppIconAd, AdAreaContentsResponse.AdItem, List<GameItem>> data = genericResource.getData();
            if (data == null) {
                return;
            }

            // An ERROR status only logs and leaves the last published list in place; statuses
            // other than ERROR and SUCCESS are ignored.
            switch (genericResource.getStatus()) {
                case ERROR:
                    GLog.d("ERROR A_TASK AND B_TASK");
                    break;
                case SUCCESS:
                    // Clearing first makes each success a full rebuild, so ads or banners whose
                    // part did not succeed this time are dropped rather than kept from an earlier
                    // emission.
                    clearAdAreaList();

                    if (ResourceExtKt.isSuccessAOn3(genericResource)) {
                        GLog.d("A:SUCCESS");
                        setAdList(data.getFirst());
                        mNativeAppIconAd = data.getFirst();
                    }

                    if (ResourceExtKt.isSuccessBOn3(genericResource)) {
                        GLog.d("B:SUCCESS");
                        AdAreaContentsResponse.AdItem adItem = data.getSecond();
                        // Banners that need rotation are split and shuffled by priority; otherwise
                        // the received order is kept.
                        if (adItem.needRotation()) {
                            setMixedBannerList(adItem.getBannerList());
                        } else {
                            setBannerList(adItem.getBannerList());
                        }
                    }

                    // Filtering runs after the banner list is rebuilt and before combining, so
                    // removed banners never reach the published list. If the library part did not
                    // succeed, no filtering happens.
                    if (ResourceExtKt.isSuccessCOn3(genericResource)) {
                        GLog.d("C:SUCCESS");
                        filterBannerList(data.getThird());
                    }
                    combineList();
                    break;
                default:
                    break;
            }
        });
    }

    public void observeAdAreaItemListLiveData(LifecycleOwner owner, Observer<List<Object>> observer) {
        mAdAreaItemListLiveData.observe(owner, observer);
    }

    private void clearAdAreaList() {
        mAdItemList.clear();
        mBannerItemList.clear();
    }

    /**
     * Adds one AdItem per app icon, all sharing the same ad object, and logs an AdRegistered event
     * for each package name.
     */
    private void setAdList(NativeAppIconAd nativeAppIconAd) {
        if (nativeAppIconAd == null) {
            return;
        }

        for (AppIcon appIcon : nativeAppIconAd.getAppIcons()) {
            String packageName = appIcon.getPackageName();
            GLog.i("ad packageName : " + packageName);

            mAdItemList.add(new AdItem(nativeAppIconAd, appIcon));
            BigData.with(LogData.Main.AdRegistered)
                    .putPackageName(packageName)
                    .logEvent();
        }
    }

    /**
     * High-priority banners always come before low-priority ones, and the order within each group
     * is random on each call. Example: high [A,B] and low [C,D,E] may yield B,A,D,C,E, but never C
     * before A or B.
     */
    private void setMixedBannerList(List<AdAreaContentsResponse.AdItem.Banner> bannerList) {
        if (bannerList == null) {
            return;
        }

        List<BannerItem> bannerItemHigh = new ArrayList<>();
        List<BannerItem> bannerItemLow = new ArrayList<>();

        for (AdAreaContentsResponse.AdItem.Banner banner : bannerList) {
            GLog.i("banner priority : " + banner.getPriority() + ", name : " + banner.getPackageName() + ", isImageOnlyType : " + banner.isImageOnlyType());

            if (banner.isHighPriority()) {
                bannerItemHigh.add(new BannerItem(banner));
            } else {
                bannerItemLow.add(new BannerItem(banner));
            }
        }

        Collections.shuffle(bannerItemHigh, new Random());
        Collections.shuffle(bannerItemLow, new Random());

        mBannerItemList.addAll(bannerItemHigh);
        mBannerItemList.addAll(bannerItemLow);
    }

    /**
     * Keeps the received order and logs each banner's type and package name.
     */
    private void setBannerList(List<AdAreaContentsResponse.AdItem.Banner> bannerList) {
        if (bannerList == null) {
            return;
        }

        for (AdAreaContentsResponse.AdItem.Banner banner : bannerList) {
            GLog.i("banner type : " + banner.getType() + ", package name : " + banner.getPackageName());
            mBannerItemList.add(new BannerItem(banner));
        }
    }

    /**
     * The game added to the library shouldn't be displayed.
     */
    private void filterBannerList(List<GameItem> gameList) {
        // With no banners there is nothing to filter, so the loop over library games is skipped.
        if (mBannerItemList.isEmpty())
            return;

        for (GameItem item : gameList) {
            // For each library game, every remaining banner is checked again, so the work grows
            // with games times banners.
            mBannerItemList.removeIf(bItem -> needToFilterBannerItem(bItem.getBannerItem(), item));
            GLog.d("[For filter] library game PackageName : " + item.getPackageName());
        }
    }

    /**
     * A banner is removed only when the package names match and the banner asks to be removed
     * after installation. Matching banners without that flag stay.
     */
    private boolean needToFilterBannerItem(AdAreaContentsResponse.AdItem.Banner bannerItem, GameItem libItem) {
        return bannerItem.getPackageName().equals(libItem.getPackageName()) &&
                bannerItem.shouldRemoveAfterInstallation();
    }

    private void combineList() {
        GLog.i("ad list size : " + mAdItemList.size() + ", banner list size : " + mBannerItemList.size());

        List<Object> mergedList = new ArrayList<>();
        mergedList.clear();
        // Works on a copy so that removing ads while merging leaves mAdItemList intact for
        // calcTotalAdItemWidth.
        List<AdItem> adList = new ArrayList<>(mAdItemList);
        int mixedBannerCount = mBannerItemList.size();
        for (int i = 0; i < mixedBannerCount; i++) {
            BannerItem bannerItem = mBannerItemList.get(i);
            if (bannerItem.getBannerType() == BannerItem.TYPE_IMAGE_ONLY) {
                mergedList.add(bannerItem);
            } else {
                mergedList.add(bannerItem);

                int next = i + 1;
                if (next < mixedBannerCount) {
                    // A TYPE_NONE banner also takes this branch, so it too can pull in a following
                    // stub banner.
                    if (mBannerItemList.get(next).getBannerType() == BannerItem.TYPE_STUB) {
                        mergedList.add(mBannerItemList.get(next));
                        i++;
                    }
                }
            }

            // When two or fewer ads are left, they all go in after the current group, and any
            // later banners follow with no ads between them.
            if (adList.size() > 2) {
                mergedList.add(adList.remove(0));
                mergedList.add(adList.remove(0));
            } else {
                if (!adList.isEmpty()) {
                    mergedList.addAll(adList);
                    adList.clear();
                }
            }
        }

        // Ads left after the last banner group, or all ads when there are no banners, go at the
        // end.
        if (!adList.isEmpty()) {
            mergedList.addAll(adList);
        }

        // setValue must run on the main thread; it does here because it is reached from the
        // LiveData observer.
        mAdAreaItemListLiveData.setValue(mergedList);
    }

    private LiveData<Resource<Triple<NativeAppIconAd, AdAreaContentsResponse.AdItem, List<GameItem>>>> getCombinedAdAreaLiveData(LifecycleOwner owner) {
        mAppIconAdTask.addLifeCycleObserver(owner);
        return UseCaseExtKt.combineLatestResultWithResult2(mAppIconAdTask, mBannerAdTask, mGetLibraryGameItemListTask);
    }

    public void requestAppIconTask() {
        mAppIconAdTask.sendEvent(Unit.INSTANCE);
    }

    public LiveData<Unit> getIntervalEventLiveData() {
        return intervalEvent.getIntervalEventLiveData();
    }

    /**
     * Returns true when the laid-out items would be wider than the app window, for example items
     * summing to 840 px on a 720 px window.
     */
    public boolean isInfiniteScroll(Context context) {
        int totalAdItemWidth = calcTotalAdItemWidth(context);
        int appMetricsWidth = WindowUtil.getAppMetrics(context).widthPixels;
        boolean result = totalAdItemWidth > appMetricsWidth;
        GLog.d("result: %s (ad: %d, app: %d)", result, totalAdItemWidth, appMetricsWidth);
        return result;
    }

    /**
     * Sums a fixed width per ad, a width per banner by kind, and one padding between each pair of
     * neighbours. Example with ad width 100, image-only 300, stub 150 and padding 10, for two ads
     * and banners [image, stub, none]: 200 + 300 + 150 + 150 + 10*4 = 840. Every banner that is
     * not image-only, including TYPE_NONE, uses the stub width.
     */
    private int calcTotalAdItemWidth(Context context) {
        int adCount = mAdItemList.size();
        int totalCount = adCount + mBannerItemList.size();
        // Returning early also keeps the padding count from becoming -1 when there are no items.
        if (totalCount == 0) {
            return 0;
        }

        Resources resources = context.getResources();
        int adWidthSum = resources.getDimensionPixelSize(R.dimen.main_home_ad_area_ad_item_width) * adCount;
        int imageOnlyTypeWidth = resources.getDimensionPixelSize(R.dimen.main_home_ad_area_banner_item_image_only_width);
        int stubTypeWidth = resources.getDimensionPixelSize(R.dimen.main_home_ad_area_banner_stub_item_width);
        int bannerWidthSum = mBannerItemList.stream()
                .mapToInt(bannerItem -> bannerItem.isImageOnlyType() ? imageOnlyTypeWidth : stubTypeWidth)
                .sum();

        int adItemPadding = resources.getDimensionPixelSize(R.dimen.main_home_ad_area_item_padding);
        int adItemPaddingSum = adItemPadding * (totalCount - 1);
        return adWidthSum + bannerWidthSum + adItemPaddingSum;
    }

    public void enableTimer() {
        GLog.d("enable");
        intervalEvent.enable();
    }

    public void disableTimer() {
        GLog.d("disable");
        intervalEvent.disable();
    }

    /**
     * Returns with no further effect while no ad has arrived; otherwise it only logs the icon's
     * title.
     */
    public void setImpressionEvent(AppIcon appIcon) {
        List<AppIcon> ads = new ArrayList<>();
        ads.add(appIcon);
        if (mNativeAppIconAd == null) {
            return;
        }
        GLog.d("appIcon title : " + appIcon.getTitle());
    }

    /**
     * Requests fresh app-icon ads and banner contents; the library task is not re-sent here.
     */
    public void reloadAdAreaData() {
        mAppIconAdTask.sendEvent(Unit.INSTANCE);
        mBannerAdTask.sendEvent(Unit.INSTANCE);
    }

    @Override
    protected void onCleared() {
        // Releases all three tasks and stops the interval event before the view model goes away.
        mGetLibraryGameItemListTask.release();
        mAppIconAdTask.release();
        mBannerAdTask.release();

        disableTimer();
        super.onCleared();
    }
}
