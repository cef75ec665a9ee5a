/*
 * Room data access for the DynamicCardInfo table, which caches card records that are deleted
 * individually by dynamicCardId. insert stores a whole list in one transaction with
 * replace-on-conflict. delete removes the row whose dynamicCardId matches the given card,
 * deleteAll clears the table through a shared statement, and getAllAsLiveData emits the full table
 * again after each change. Every field except timeStamp is bound and read as a nullable string, so
 * priority, dates and the post flag keep exactly the text they were stored with.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse.DynamicCardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicCardsInfoDao_Impl implements DynamicCardsInfoDao {
  private final RoomDatabase db;

  // Binds a DynamicCardInfo to the thirteen placeholders of the INSERT OR REPLACE statement,
  // reusing one compiled statement per element.
  private final EntityInsertionAdapter<DynamicCardsInfoResponse.DynamicCardInfo> __insertionAdapterOfDynamicCardInfo;

  // Deletes by dynamicCardId only. The card's other fields do not have to match the stored row.
  private final EntityDeletionOrUpdateAdapter<DynamicCardsInfoResponse.DynamicCardInfo> __deletionAdapterOfDynamicCardInfo;

  // Shared, reusable DELETE-all statement. deleteAll acquires and releases it around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DynamicCardsInfoDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDynamicCardInfo = new EntityInsertionAdapter<DynamicCardsInfoResponse.DynamicCardInfo>(db) {
      @Override
      public String createQuery() {
        // Thirteen columns. Bind indexes 1 to 13 follow this order, with timeStamp at index 12 and
        // locale at index 13.
        return "INSERT OR REPLACE INTO `DynamicCardInfo` (`dynamicCardId`,`template`,`typeId`,`priority`,`coolTime`,`postYn`,`text`,`image`,`action`,`postStartDate`,`postEndDate`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicCardsInfoResponse.DynamicCardInfo value) {
        // Each absent string field is bound as SQL NULL. A field that is present is bound as text,
        // with no parsing into numbers or dates.
        if (value.getDynamicCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDynamicCardId());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplate());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeId());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPriority());
        }
        if (value.getCoolTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoolTime());
        }
        if (value.getPostYn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPostYn());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getAction() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAction());
        }
        if (value.getPostStartDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostStartDate());
        }
        if (value.getPostEndDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPostEndDate());
        }
        // timeStamp is a primitive long and is always bound, with no null branch.
        stmt.bindLong(12, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfDynamicCardInfo = new EntityDeletionOrUpdateAdapter<DynamicCardsInfoResponse.DynamicCardInfo>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DynamicCardInfo` WHERE `dynamicCardId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicCardsInfoResponse.DynamicCardInfo value) {
        // A null dynamicCardId is bound as NULL. `= NULL` never matches, so no row is deleted.
        if (value.getDynamicCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDynamicCardId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DynamicCardInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<DynamicCardInfo> dynamicCardsInfoList) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. If any element fails, endTransaction rolls
      // back every row of this call, and an empty list commits nothing.
      __insertionAdapterOfDynamicCardInfo.insert(dynamicCardsInfoList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(DynamicCardInfo dynamicCardsInfo) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the id-based delete once. Zero matching rows is not an error.
      __deletionAdapterOfDynamicCardInfo.handle(dynamicCardsInfo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // The count of deleted rows is discarded. Clearing an already empty table still commits.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DynamicCardInfo>> getAllAsLiveData() {
    final String _sql = "SELECT * FROM DynamicCardInfo";
    // The query takes no arguments. It is reused by every re-run of the LiveData and is released
    // only at finalization.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the Callable is queried again after each change Room records on
    // DynamicCardInfo.
    return db.getInvalidationTracker().createLiveData(new String[]{"DynamicCardInfo"}, false, new Callable<List<DynamicCardInfo>>() {
      @Override
      public List<DynamicCardInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name once per run. A column missing from the table throws
          // instead of yielding a bad index.
          final int _cursorIndexOfDynamicCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicCardId");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfCoolTime = CursorUtil.getColumnIndexOrThrow(_cursor, "coolTime");
          final int _cursorIndexOfPostYn = CursorUtil.getColumnIndexOrThrow(_cursor, "postYn");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfPostStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postStartDate");
          final int _cursorIndexOfPostEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postEndDate");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // Presized to the row count. An empty table gives an empty list, never null.
          final List<DynamicCardInfo> _result = new ArrayList<DynamicCardInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DynamicCardInfo _item;
            final String _tmpDynamicCardId;
            _tmpDynamicCardId = _cursor.getString(_cursorIndexOfDynamicCardId);
            final String _tmpTemplate;
            _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            final String _tmpPriority;
            _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
            final String _tmpCoolTime;
            _tmpCoolTime = _cursor.getString(_cursorIndexOfCoolTime);
            final String _tmpPostYn;
            _tmpPostYn = _cursor.getString(_cursorIndexOfPostYn);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final String _tmpPostStartDate;
            _tmpPostStartDate = _cursor.getString(_cursorIndexOfPostStartDate);
            final String _tmpPostEndDate;
            _tmpPostEndDate = _cursor.getString(_cursorIndexOfPostEndDate);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            // Constructor arguments follow the table's column order. Reordering the
            // DynamicCardInfo constructor would need the same change here.
            _item = new DynamicCardInfo(_tmpDynamicCardId,_tmpTemplate,_tmpTypeId,_tmpPriority,_tmpCoolTime,_tmpPostYn,_tmpText,_tmpImage,_tmpAction,_tmpPostStartDate,_tmpPostEndDate,_tmpTimeStamp,_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the held query to Room's pool once the Callable is no longer reachable.
        _statement.release();
      }
    });
  }
}
