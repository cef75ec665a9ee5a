/*
 * Turns raw play-history entries into per-game display models and keeps the latest result for
 * callers. updateModel looks up each entry's package in the game database, drops packages with no
 * stored info, and sums play time per package. It then sorts the models and scales each total as a
 * percentage of the top one. The getter returns an empty list until updateModel has built one.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.history;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DexSubHistoryController {
    /**
     * Orders models by summed played time, largest first, with ties broken by title in ascending
     * order.
     */
    private Comparator<DexSubHistoryGameItemModel> comparator;

    @NonNull
    private List<DexSubHistoryGameItemModel> dexSubHistoryGameItemModels = Collections.emptyList();

    public DexSubHistoryController() {
        initcomparator();
    }

    private void initcomparator() {
        comparator = new Comparator<DexSubHistoryGameItemModel>() {
            @Override
            public int compare(DexSubHistoryGameItemModel o1, DexSubHistoryGameItemModel o2) {
                // Example: totals of 300 and 120 put the 300 item first, and two items at 120 fall
                // back to title order.
                return o1.getPlayedTime() == o2.getPlayedTime()
                        ? o1.getTitle().compareTo(o2.getTitle())
                        : o1.getPlayedTime() > o2.getPlayedTime() ? -1 : 1;
            }
        };
    }

    /**
     * Replaces the stored list, so null or empty input clears any earlier result.
     */
    public void updateModel(@Nullable List<HistoryItem> historyItemList){
        if (historyItemList == null || historyItemList.isEmpty()){
            setItems(Collections.<DexSubHistoryGameItemModel>emptyList());
        } else {
            List<DexSubHistoryGameItemModel> list = buildModel(historyItemList);

            // Sorting must come before updatePercent, which takes the first element as the
            // maximum.
            Collections.sort(list, comparator);
            updatePercent(list);

            setItems(list);
        }
    }


    private void setItems(List<DexSubHistoryGameItemModel> list){
        dexSubHistoryGameItemModels = list;
    }

    private void updatePercent(List<DexSubHistoryGameItemModel> list) {
        // Games without stored info are skipped, so the list can end up empty
        if (list.isEmpty())
            return;

        // A zero maximum is replaced with 10 so the division below never divides by zero.
        long maxValue = list.get(0).getPlayedTime();
        if (maxValue == 0)
            maxValue = 10;

        for (DexSubHistoryGameItemModel dexSubHistoryGameItemModel : list) {
            // Uses integer division, so totals of 300 and 120 give 100 and 40.
            dexSubHistoryGameItemModel
                    .setPlayedTimePercent(dexSubHistoryGameItemModel.getPlayedTime() * 100 / maxValue);
        }
    }

    private List<DexSubHistoryGameItemModel> buildModel(@NonNull List<HistoryItem> historyItemList) {
        // Keyed by package name so that repeated history entries for one game merge into a single
        // model.
        Map<String, DexSubHistoryGameItemModel> hashMap = new HashMap<>();

        for (HistoryItem historyItem : historyItemList) {
            String packageName = historyItem.getPackageName();
            GameInfoItem gameInfoItem = DatabaseManager.getInstance().getGameInfo(packageName);
            if (gameInfoItem == null) {
                continue;
            }
            DexSubHistoryGameItemModel dexSubHistoryGameItemModel = hashMap.get(packageName);

            if (dexSubHistoryGameItemModel == null) {
                String gameName = gameInfoItem.getGameName();
                // A missing game name becomes an empty string, so the model always gets a non-null
                // name.
                dexSubHistoryGameItemModel = new DexSubHistoryGameItemModel(historyItem, gameName == null ? "" : gameName);
                hashMap.put(packageName, dexSubHistoryGameItemModel);
            }

            // Adds this entry's play time to the game's running total.
            dexSubHistoryGameItemModel.setPlayedTime(dexSubHistoryGameItemModel.getPlayedTime() + historyItem.getPlayTime());
        }

        // HashMap iteration order is unspecified, so updateModel sorts this copied list
        // afterwards.
        return new ArrayList<>(hashMap.values());
    }

    @NonNull
    public List<DexSubHistoryGameItemModel> getDexSubHistoryGameItemModels() {
        return dexSubHistoryGameItemModels;
    }

}
