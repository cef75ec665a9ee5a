/*
 * Sorts game items into two ordered wrapper lists: launchable for items that support dex mode and
 * nonLaunchable for the rest. Launchable wrappers whose package appears in the featured list get
 * their dex flag set. setGameItem rebuilds both lists, so setFeature must be called before it for
 * the flags to be set in that pass. getItemsIdNeedDexTagUpdate re-applies the flags later and
 * reports which positions changed. Both lists stay null until the first add, and the getters hide
 * that by returning an empty list.
 */
package com.raltarex.launcher.model;

import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.Featured;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.FeaturedItem;

import java.util.ArrayList;
import java.util.List;

/*
 * launchable, nonLaunchable - where we hold ChildItems
 */
public class DexItemHolder {

    /**
     * While non-empty, this is the same list object that getLaunchable returns, so callers see
     * later clears and adds.
     */
    private List<DexGameItemWrapper> launchable;
    private List<DexGameItemWrapper> nonLaunchable;
    private Featured featured;

    /**
     * Item types 4 and 2 are dropped, and the rest keep their input order within each list.
     */
    public void setGameItem(List<GameItem> datas) {
        clear();
        for (GameItem item : datas) {
            if (isSkipType(item.getItemType())) {
                continue;
            }
            DexGameItemWrapper gameItem = new DexGameItemWrapper(item);
            if (item.isSupportDexMode()) {
                if (featured != null && featured.featured_items != null) {
                    // Stops at the first featured entry with the same package name, so duplicate
                    // featured entries set the flag only once.
                    for (FeaturedItem featured_item : featured.featured_items) {
                        if (gameItem.getGameItem().getPackageName()
                                .equals(featured_item.pkg_name)) {
                            gameItem.setIsDex(true);
                            break;
                        }
                    }
                }
                addLaunchable(gameItem);
            } else {
                addNonLaunchable(gameItem);
            }
        }
    }

    /**
     * Searches launchable before nonLaunchable and returns the first wrapper whose package
     * matches, or null when neither list has it.
     */
    @Nullable
    public DexGameItemWrapper getWrapper(@NonNull String packageName) {
        DexGameItemWrapper wrapper = getWrapper(packageName, launchable);
        if (wrapper == null) {
            wrapper = getWrapper(packageName, nonLaunchable);
        }
        return wrapper;
    }

    private DexGameItemWrapper getWrapper(
            @NonNull String packageName,
            @Nullable List<DexGameItemWrapper> wrapperList) {
        // A null list is treated as empty, and wrappers with a null package name are skipped
        // rather than compared.
        if (wrapperList != null) {
            for (DexGameItemWrapper wrapper : wrapperList) {
                String wrapperPackageName = wrapper.getGameItem().getPackageName();
                if (wrapperPackageName != null && wrapperPackageName.contentEquals(packageName)) {
                    return wrapper;
                }
            }
        }
        return null;
    }


    private boolean isSkipType(int itemType) {
        return itemType == 4
                || itemType == 2;
    }

    /**
     * Empties the existing lists in place instead of dropping them, so a list handed out by a
     * getter or passed to setLaunchable is emptied as well.
     */
    private void clear() {
        if (launchable != null) {
            launchable.clear();
        }
        if (nonLaunchable != null) {
            nonLaunchable.clear();
        }

    }

    public boolean hasLaunchable() {
        return launchable != null && !launchable.isEmpty();
    }

    public void addLaunchable(DexGameItemWrapper gameItem) {
        // An empty list counts as absent, so an empty list given to setLaunchable is replaced here
        // rather than appended to.
        if (!hasLaunchable()) {
            launchable = new ArrayList<>(1);
        }
        launchable.add(gameItem);
    }

    public List<DexGameItemWrapper> getLaunchable() {
        // When there are no launchables, a new list is returned on each call, so adding to it does
        // not change the holder.
        return hasLaunchable() ? launchable : new ArrayList<>();
    }

    public void setLaunchable(List<DexGameItemWrapper> launchableApp) {
        this.launchable = launchableApp;
    }

    public boolean hasNonLaunchable() {
        return nonLaunchable != null && !nonLaunchable.isEmpty();
    }

    public void addNonLaunchable(DexGameItemWrapper gameItem) {
        if (!hasNonLaunchable()) {
            nonLaunchable = new ArrayList<>(1);
        }
        nonLaunchable.add(gameItem);
    }

    public List<DexGameItemWrapper> getNonLaunchable() {
        return hasNonLaunchable() ? nonLaunchable : new ArrayList<>();
    }

    public void setFeature(Featured featured) {
        this.featured = featured;
    }

    /**
     * Re-checks each launchable wrapper against the featured list. A wrapper already flagged is
     * unflagged and its index added, and a featured match then flags it and adds the index again.
     * With launchable [A flagged, B, C] and featured [A, C], the result is [0, 0, 2], and a
     * wrapper that lost its feature gives a single entry. Without launchables or a featured list,
     * the flags are left alone and the result is empty.
     */
    public List<Integer> getItemsIdNeedDexTagUpdate() {
        List<Integer> res = new ArrayList<>();
        if (hasLaunchable()) {
            if (featured != null && featured.featured_items != null) {
                List<DexGameItemWrapper> launchable = getLaunchable();
                for (int launchIndex = 0; launchIndex < launchable.size(); launchIndex++) {
                    DexGameItemWrapper item = launchable.get(launchIndex);
                    if (item.isDex()) {
                        res.add(launchIndex);
                        item.setIsDex(false);
                    }

                    for (FeaturedItem featured_item : featured.featured_items) {
                        if (item.getGameItem().getPackageName()
                                .equals(featured_item.pkg_name)) {
                            item.setIsDex(true);
                            res.add(launchIndex);
                            break;
                        }
                    }
                }
            }
        }
        return res;
    }


}
