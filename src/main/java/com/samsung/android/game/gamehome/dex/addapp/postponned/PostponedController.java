/*
 * Collects package names queued to be added or removed, so they can be applied later as one batch.
 * A package sits in at most one of the two lists. Queuing the opposite action moves it across, so
 * the latest request wins.
 */
package com.samsung.android.game.gamehome.dex.addapp.postponned;

import java.util.ArrayList;
import java.util.List;

public class PostponedController {

    private List<String> removeItems;

    private List<String> addItems;

    public PostponedController() {
        this.removeItems = new ArrayList<>();
        this.addItems = new ArrayList<>();
    }

    private void add(String[] pkgList, boolean isRemove) {
        for (String pkg: pkgList) {
            add(pkg, isRemove);
        }
    }

    /**
     * Example: add("p", true) and then add("p", false) leaves "p" only in the add list. A repeated
     * identical request does nothing.
     */
    public void add(String pkg, boolean isRemove) {
        if (isRemove) {
            if (!removeItems.contains(pkg)) {
                removeItems.add(pkg);
                addItems.remove(pkg);
            }
        } else {
            if (!addItems.contains(pkg)) {
                addItems.add(pkg);
                removeItems.remove(pkg);
            }
        }
    }

    /**
     * Both lists are emptied in place, so any list already returned by a getter is emptied too.
     */
    public void clear() {
        addItems.clear();
        removeItems.clear();
    }

    public List<String> getAddList() {
        return addItems;
    }

    public boolean isEmpty() {
        return addItems.isEmpty() && removeItems.isEmpty();
    }

    public List<String> getRemoveItems() {
        return removeItems;
    }
}
