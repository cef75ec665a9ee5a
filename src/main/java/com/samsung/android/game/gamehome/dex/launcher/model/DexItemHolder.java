/*
 * Sorts home items into launchable and non-launchable wrapper lists and tracks which launchable
 * ones match a featured package list. setGameItem rebuilds both lists and reads the tablet flag
 * and the featured list, so setIsTablet and setFeature must be called before it to affect that
 * pass. getItemsIdNeedDexTagUpdate later re-applies the featured list and reports positions whose
 * tag may have changed. Package lookups search the launchable list before the non-launchable one.
 */
package com.samsung.android.game.gamehome.dex.launcher.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;

import java.util.ArrayList;
import java.util.List;

public class DexItemHolder {

    private boolean isTablet;
    private List<DexGameItemWrapper> launchable;
    private List<DexGameItemWrapper> nonLaunchable;
    private List<DexDiscoveryResult.DexFeaturedItem> featuredItems;

    public void setGameItem(Context c, List<HomeItem> gameItems) {

        // Empties the existing lists in place, so a list handed in through setLaunchable is
        // emptied as well.
        clear();

        for (HomeItem item : gameItems) {
            // Built-in items are dropped entirely and land in neither list.
            if(isSkipType(item)) {
                continue;
            }

            DexGameItemWrapper itemWrapper = new DexGameItemWrapper(c, item);
            if (item.getTitle() == null) {
                item.setTitle(PackageUtil.getLabel(c, item.getPackageName()));
            }

            // Dex-supporting items always go to the launchable list, and they are flagged only
            // when their package is in the featured list set before this call.
            if (item.isDexSupport()) {
                // check previous featured info
                if (featuredItems != null) {
                    for (DexDiscoveryResult.DexFeaturedItem featuredItem : featuredItems) {
                        if (itemWrapper.getGameItem().getPackageName().equals(featuredItem.pkg_name)) {
                            itemWrapper.setIsDex(true);
                            break;
                        }
                    }
                }

                addLaunchable(itemWrapper);
                continue;
            }

            // On a tablet every remaining item is launchable, so the non-launchable list stays
            // empty.
            if (item.isAddAppButton()
                    || item.isAds()
                    || item.isPromotion()
                    || isTablet) {

                addLaunchable(itemWrapper);
                continue;
            }

            addNonLaunchable(itemWrapper);
        }
    }


    public void setIsTablet(boolean tablet) { isTablet = tablet; }

    @Nullable
    public DexGameItemWrapper getWrapper(@NonNull String packageName) {
        DexGameItemWrapper wrapper = getWrapper(packageName, launchable);
        if(wrapper == null) {
            wrapper = getWrapper(packageName, nonLaunchable);
        }

        return wrapper;
    }

    private DexGameItemWrapper getWrapper(@NonNull String packageName, @Nullable List<DexGameItemWrapper> data) {
        if (data != null) {
            for (DexGameItemWrapper wrapper : data) {
                String packageName1 = wrapper.getGameItem().getPackageName();
                // Entries with a null package name are skipped rather than matched.
                if (packageName1 != null && packageName1.contentEquals(packageName)) {
                    return wrapper;
                }
            }
        }
        return null;
    }

    private boolean isSkipType(HomeItem item) {
        if (item.isBuiltIn()) {
            return true;
        }
        return false;
    }


    private void clear() {
        if(launchable != null) {
            launchable.clear();
        }
        if(nonLaunchable != null) {
            nonLaunchable.clear();
        }
    }

    public boolean hasLaunchable() { return launchable != null && !launchable.isEmpty(); }
    public void addLaunchable(DexGameItemWrapper item) {
        // An empty list counts as absent, so the first add to an empty list replaces it with a new
        // one, and a caller's empty list given through setLaunchable is never grown.
        if (!hasLaunchable()) {
            launchable = new ArrayList<>(1);
        }
        launchable.add(item);
    }
    /**
     * When nothing is stored, a new empty list is returned, so adding to that result does not
     * change this holder.
     */
    public List<DexGameItemWrapper> getLaunchable() { return hasLaunchable() ? launchable : new ArrayList<>(); }
    public void setLaunchable(List<DexGameItemWrapper> launchable) {
        this.launchable = launchable;
    }

    public boolean hasNonLaunchable() { return nonLaunchable != null && !nonLaunchable.isEmpty(); }
    public void addNonLaunchable(DexGameItemWrapper item) {
        if (!hasNonLaunchable()) {
            nonLaunchable = new ArrayList<>(1);
        }
        nonLaunchable.add(item);
    }
    public List<DexGameItemWrapper> getNonLaunchable() { return hasNonLaunchable() ? nonLaunchable : new ArrayList<>(); }

    public void setFeature(List<DexDiscoveryResult.DexFeaturedItem> featuredItems) {
        this.featuredItems = featuredItems;
    }

    public List<Integer> getItemsIdNeedDexTagUpdate() {
        List<Integer> indexPosition = new ArrayList<>();

        if (hasLaunchable()
                && featuredItems != null) {
            List<DexGameItemWrapper> launchable = getLaunchable();
            for (int index = 0; index < launchable.size(); index++) {
                DexGameItemWrapper itemWrapper = launchable.get(index);

                // A position can be reported twice, once when its old flag is cleared and again
                // when it still matches. For example, a flagged item at 0 that is still featured
                // yields [0, 0], while one that lost featured status yields [0].
                if (itemWrapper.isDex()) {
                    indexPosition.add(index);
                    itemWrapper.setIsDex(false);
                }

                for (DexDiscoveryResult.DexFeaturedItem featuredItem : featuredItems) {
                    if (itemWrapper.getGameItem().getPackageName().equals(featuredItem.pkg_name)) {
                        itemWrapper.setIsDex(true);
                        indexPosition.add(index);
                        break;
                    }
                }
            }
        }
        return indexPosition;
    }
}
