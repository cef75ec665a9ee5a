/*
 * Keeps the add-app rows in two lists, games and apps, plus a combined list built from them. It
 * offers a case-insensitive name filter and a collator-based sort over all three lists.
 */
package com.raltarex.addapp.model;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DexAddAppModelHolder {

    private List<DexAddAppModel> modelsGame = new ArrayList<>();
    private List<DexAddAppModel> modelsApp = new ArrayList<>();
    /**
     * Built lazily by getAll, apps first and then games; it is never rebuilt, so models added
     * afterwards are absent from it.
     */
    private List<DexAddAppModel> all;

    public void addGame(DexAddAppModel model) {
        modelsGame.add(model);
    }

    public void addApp(DexAddAppModel model) {
        modelsApp.add(model);
    }

    public List<DexAddAppModel> getModelsApp() {
        return modelsApp;
    }

    public List<DexAddAppModel> getModelsGame() {
        return modelsGame;
    }

    public List<DexAddAppModel> getFiltered(String pattern) {
        String lowerCase = pattern.toLowerCase();
        // Works on a copy, so removing non-matches leaves the cached all list intact.
        List<DexAddAppModel> filtered = new ArrayList<>(getAll());
        for (int i = 0; i < filtered.size(); i++) {
            DexAddAppModel item = filtered.get(i);
            if (!item.getLowerCaseName().contains(lowerCase)) {
                filtered.remove(i);
                item.setHighlightedString(null);
                // Steps back so the element shifted into slot i is still tested: removing B from
                // [A, B, C] at i=1 moves C to slot 1, and --i followed by ++i checks it.
                --i;
            } else {
                item.setSearchQuery(pattern);
                // Clearing the span on each match forces the view holder to rebuild the highlight
                // for the new query.
                item.setHighlightedString(null);
            }
        }
        return filtered;
    }

    public List<DexAddAppModel> getAll() {
        if (all == null) {
            all = new ArrayList<>(getModelsApp().size() + getModelsGame().size());
            all.addAll(getModelsApp());
            all.addAll(getModelsGame());
        }
        return all;
    }

    public void sort() {
        Comparator<DexAddAppModel> comparator = new Comparator<DexAddAppModel>() {
            private final Collator sCollator = Collator.getInstance();

            @Override
            public int compare(DexAddAppModel lhs, DexAddAppModel rhs) {
                return sCollator.compare(lhs.getName(), rhs.getName());
            }
        };
        // all is a separate list object, so each of the three lists has to be sorted on its own.
        Collections.sort(getAll(), comparator);
        Collections.sort(getModelsGame(), comparator);
        Collections.sort(getModelsApp(), comparator);
    }
}
