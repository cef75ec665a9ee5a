/*
 * Declares the local storage operations for HistoryMonthItem records: insert, update and delete of
 * single items, lists or arrays, and reads of all items (blocking or as LiveData), by package
 * name, by package and date, or by month date.
 */
package com.samsung.android.game.gamehome.data.repository.history.local;

import androidx.lifecycle.LiveData;

import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem;

import java.util.List;

public interface HistoryMonthItemLocalDataSource {

    void update(HistoryMonthItem historyMonthItem);
    void deleteByPackageName(String packageName);
    LiveData<List<HistoryMonthItem>> getListAsLiveData();
    List<HistoryMonthItem> getList();

    void insert(List<HistoryMonthItem> historyMonthItemList);
    void delete(HistoryMonthItem historyMonthItem);

    void deleteList(List<HistoryMonthItem> historyMonthItems);

    void updateHistoryDayItems(HistoryMonthItem[] historyDayItems);

    void insertAll(HistoryMonthItem[] historyDayItems);
    List<HistoryMonthItem> getListByPackageName(String packageName);

    HistoryMonthItem getHistoryItemByPackageNameWithDate(String packageName, String date);

    List<HistoryMonthItem> getListByMonthDate(String monthDate);
}
