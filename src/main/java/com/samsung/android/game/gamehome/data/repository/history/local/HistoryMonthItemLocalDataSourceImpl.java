/*
 * Implements the local history data source by forwarding each call straight to the
 * HistoryMonthItemDao taken from the given AppDatabase, adding no checks, conversions or threading
 * of its own. Any null handling, transaction behaviour and thread requirements therefore come
 * entirely from that DAO.
 */
package com.samsung.android.game.gamehome.data.repository.history.local;

import androidx.lifecycle.LiveData;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.db.dao.HistoryMonthItemDao;
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem;

import java.util.List;

public class HistoryMonthItemLocalDataSourceImpl implements HistoryMonthItemLocalDataSource {

    private final HistoryMonthItemDao historyItemDao;

    public HistoryMonthItemLocalDataSourceImpl(AppDatabase appDatabase) {
        // The DAO is fetched once at construction and reused for every call, so the database must
        // already be built when this class is created.
        this.historyItemDao = appDatabase.historyMonthItemDao();
    }

    @Override
    public void update(HistoryMonthItem historyMonthItem) {
        // The single-item update is passed to the DAO's updateHistoryDayItems, the same method the
        // array overload below uses; no separately named update method is called.
        historyItemDao.updateHistoryDayItems(historyMonthItem);
    }

    @Override
    public void deleteByPackageName(String packageName) {
        historyItemDao.deleteByPackageName(packageName);
    }

    @Override
    public LiveData<List<HistoryMonthItem>> getListAsLiveData() {
        return historyItemDao.getListAsLiveData();
    }

    @Override
    public List<HistoryMonthItem> getList() {
        return historyItemDao.getList();
    }

    @Override
    public void insert(List<HistoryMonthItem> historyMonthItemList) {
        historyItemDao.insert(historyMonthItemList);
    }

    @Override
    public void delete(HistoryMonthItem historyMonthItem) {
        historyItemDao.delete(historyMonthItem);
    }

    @Override
    public void deleteList(List<HistoryMonthItem> historyMonthItems) {
        historyItemDao.deleteList(historyMonthItems);
    }

    @Override
    public void updateHistoryDayItems(HistoryMonthItem[] historyDayItems) {
        historyItemDao.updateHistoryDayItems(historyDayItems);
    }

    @Override
    public void insertAll(HistoryMonthItem[] historyDayItems) {
        // The array goes to the DAO unchanged; how duplicates or conflicting rows are handled
        // depends on the DAO's insert declaration.
        historyItemDao.insertAll(historyDayItems);
    }

    @Override
    public List<HistoryMonthItem> getListByPackageName(String packageName) {
        return historyItemDao.getListByPackageName(packageName);
    }

    @Override
    public HistoryMonthItem getHistoryItemByPackageNameWithDate(String packageName, String date) {
        return historyItemDao.getHistoryItemByPackageNameWithDate(packageName, date);
    }

    @Override
    public List<HistoryMonthItem> getListByMonthDate(String monthDate) {
        // The month-date lookup is routed to the DAO's getListByDate, passing monthDate through
        // unchanged.
        return historyItemDao.getListByDate(monthDate);
    }


}
