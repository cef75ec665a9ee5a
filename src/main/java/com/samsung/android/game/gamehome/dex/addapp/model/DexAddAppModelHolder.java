/*
 * Keeps one mutable list of app entries and offers name filtering, locale-aware sorting, and
 * lookup or removal by package name. Filtered results are new lists, but they share the same entry
 * objects with the stored list. Because of that, filtering also writes the search query and clears
 * the highlight on those shared entries. Sorting changes the stored list in place, and the caller
 * of getAll sees that same list.
 */
package com.samsung.android.game.gamehome.dex.addapp.model;

import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DexAddAppModelHolder {

    private List<DexAddAppModel> all;

    public DexAddAppModelHolder() {
        this.all = new ArrayList<>();
    }

    public void add(DexAddAppModel model) {
        all.add(model);
    }

    public List<DexAddAppModel> getAll() {
        return all;
    }

    /**
     * Matching ignores case and looks for the query anywhere in the name. For example, the query
     * "Ca" becomes "ca" and keeps "Arcade". An empty query keeps every entry. Only kept entries
     * get the query, and all entries have their highlight cleared. The stored list is not changed.
     */
    public List<DexAddAppModel> getFiltered(String query) {
        String queryLowerCase = query.toLowerCase();
        List<DexAddAppModel> models = new ArrayList<>(getAll());
        for (int i = 0; i < models.size(); i++) {
            DexAddAppModel model = models.get(i);
            if (!model.getLowerCaseName().contains(queryLowerCase)) {
                // Stepping i back after removal keeps the next element, which has moved into slot
                // i, from being skipped.
                models.remove(i--);
                model.setHighlightedString(null);
            } else {
                model.setSearchQuery(query);
                model.setHighlightedString(null);
            }
        }
        return models;
    }


    /**
     * A Collator for the default locale orders names by that language's rules and not by raw char
     * codes.
     */
    public void sort() {
        Comparator<DexAddAppModel> comparator = new Comparator<DexAddAppModel>() {
            private final Collator sCollator = Collator.getInstance();

            @Override
            public int compare(DexAddAppModel a, DexAddAppModel b) {
                return sCollator.compare(a.getName(), b.getName());
            }
        };
        Collections.sort(getAll(), comparator);
    }

    /**
     * Removes only the first entry with the matching package. Returning right after the removal
     * keeps the loop from stepping on the changed list.
     */
    public boolean remove(String pkg) {
        for (DexAddAppModel model : all) {
            if (model.getPackageName().equals(pkg)) {
                all.remove(model);
                return true;
            }
        }
        return false;
    }

    public boolean contains(String pkg) {
        // A null or empty package is reported as absent before any entry is checked.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        for (DexAddAppModel model : getAll()) {
            if (pkg.equals(model.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        all.clear();
    }

}
