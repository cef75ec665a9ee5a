/*
 * Stores a position per game item id in a private preferences file and uses it to reorder item
 * lists. Positions are staged on one shared editor by itemChangePosition and written together by
 * apply, which also marks the file as non-empty; writeNewOrder does both for a whole list.
 */
package com.raltarex.launcher.controller.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.data.home.GameItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UpdatePreferenceHelper {
    private static final String TAG = UpdatePreferenceHelper.class.getSimpleName();
    public static final String DEX_PREFS = "DexPrefs";
    public static final String NAME_KEY = "nameKey:";
    public static final String IS_EMPTY = "IsEmpty";
    private static final int UNKNOWN_ORDER_ID = -1;
    private final SharedPreferences sharedpreferences;
    /**
     * Read once in the constructor, so later writes or clears through this instance do not change
     * it.
     */
    private final boolean isEmpty;
    private SharedPreferences.Editor editor;

    public UpdatePreferenceHelper(Context context) {
        sharedpreferences = context.getSharedPreferences(DEX_PREFS, Context.MODE_PRIVATE);
        isEmpty = sharedpreferences.getBoolean(IS_EMPTY, true);
    }

    public void clear() {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.clear();
        // commit writes synchronously, so the clear is finished before a following apply adds new
        // keys.
        boolean res = edit.commit();
        Log.d(TAG, "clear: " + res);
    }

    public void itemChangePosition(long itemId, int index) {
        if (editor == null)
            editor = sharedpreferences.edit();
        editor.putInt(NAME_KEY + itemId, index);
    }

    public void apply() {
        if (editor == null) {
            Log.e(TAG, "apply: add item first");
            return;
        }
        // The empty marker is only written along with positions; with no staged edits, as for
        // writeNewOrder on an empty list, nothing is stored.
        editor.putBoolean(IS_EMPTY, false);
        editor.apply();
        // Dropping the editor makes the next itemChangePosition start a new batch.
        editor = null;
    }

    private int getDexPosition(GameItem gameItem) {
        return sharedpreferences.getInt(NAME_KEY + gameItem.getId(), UNKNOWN_ORDER_ID);
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void applyOrder(List<DexGameItemWrapper> itemData) {
        for (DexGameItemWrapper dexGameItemWrapper : itemData) {
            // Unsaved items get -1 and sort before saved ones, which start at 0; e.g. saved A=1,
            // B=0 and new C give C, B, A.
            dexGameItemWrapper.setDexOrder(getDexPosition(dexGameItemWrapper.getGameItem()));
        }

        Collections.sort(itemData, new Comparator<DexGameItemWrapper>() {
            @Override
            public int compare(DexGameItemWrapper dexGameItemWrapper1, DexGameItemWrapper dexGameItemWrapper2) {
                return dexGameItemWrapper1.getDexOrder() - dexGameItemWrapper2.getDexOrder();
            }
        });
    }

    public void writeNewOrder(List<DexGameItemWrapper> item) {
        for (int i = 0; i < item.size(); i++) {
            // For example, id 7 at index 0 is stored as nameKey:7 = 0.
            itemChangePosition(item.get(i).getGameItem().getId(), i);
        }
        apply();
    }
}
