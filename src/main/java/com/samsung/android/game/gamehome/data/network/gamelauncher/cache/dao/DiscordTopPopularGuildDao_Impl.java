/*
 * Room data access for the TopGuilds table, which caches a list of guild records. insert writes a
 * whole list in one transaction, deleteAll clears the table through a reusable shared statement,
 * and getAllAsLiveData returns an observable list that is queried again whenever Room reports a
 * change to TopGuilds. Rows go in through the insertion adapter's eight bind slots and come back
 * out through the cursor loop, so the column order and the TopGuilds constructor order must stay
 * in step. The write methods block the calling thread and refuse to run inside a suspending
 * transaction.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.TopGuilds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscordTopPopularGuildDao_Impl implements DiscordTopPopularGuildDao {
  private final RoomDatabase db;

  // Binds one TopGuilds object to the eight placeholders of the INSERT OR REPLACE statement. The
  // adapter keeps its compiled statement and reuses it for every element of every insert call.
  private final EntityInsertionAdapter<TopGuilds> __insertionAdapterOfTopGuilds;

  // Compiled once and then shared. deleteAll acquires it before use and releases it afterwards so
  // later calls reuse it instead of recompiling.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DiscordTopPopularGuildDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfTopGuilds = new EntityInsertionAdapter<TopGuilds>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key overwrite that row instead of
        // failing the batch. The column order here fixes the bind indexes 1 to 8 used in bind
        // below.
        return "INSERT OR REPLACE INTO `TopGuilds` (`id`,`name`,`icon`,`description`,`guild_approximate_presence_count`,`guild_approximate_member_count`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopGuilds value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString needs a
        // non-null value. Only the two counts and the timestamp, which are primitives, skip this
        // check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The int counts are widened to long for bindLong. They are read back with getInt, so
        // stored values stay within int range on the round trip.
        stmt.bindLong(5, value.getGuild_approximate_presence_count());
        stmt.bindLong(6, value.getGuild_approximate_member_count());
        stmt.bindLong(7, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocale());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TopGuilds";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<TopGuilds> topGuilds) {
    // Throws if the caller is inside a coroutine-based suspending transaction, where this blocking
    // transaction style is not allowed.
    db.assertNotSuspendingTransaction();
    // The batch is all-or-nothing. If the third of three items throws, setTransactionSuccessful is
    // never reached, endTransaction rolls back, and none of the three rows is kept.
    db.beginTransaction();
    try {
      // Executes the shared statement once per list element. An empty list writes nothing, and the
      // transaction still commits.
      __insertionAdapterOfTopGuilds.insert(topGuilds);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. It is released in finally after
    // endTransaction, so it returns to the adapter even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TopGuilds>> getAllAsLiveData() {
    final String _sql = "SELECT * FROM TopGuilds";
    // The query takes no arguments. The same query object serves every re-run of the LiveData and
    // is released only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks the read as non-transactional. While the LiveData is active, the
    // Callable runs again each time the invalidation tracker sees TopGuilds change.
    return db.getInvalidationTracker().createLiveData(new String[]{"TopGuilds"}, false, new Callable<List<TopGuilds>>() {
      @Override
      public List<TopGuilds> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the physical column order of SELECT *
          // does not matter. A missing column throws instead of returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGuildApproximatePresenceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_approximate_presence_count");
          final int _cursorIndexOfGuildApproximateMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_approximate_member_count");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<TopGuilds> _result = new ArrayList<TopGuilds>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TopGuilds _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpGuild_approximate_presence_count;
            _tmpGuild_approximate_presence_count = _cursor.getInt(_cursorIndexOfGuildApproximatePresenceCount);
            final int _tmpGuild_approximate_member_count;
            _tmpGuild_approximate_member_count = _cursor.getInt(_cursorIndexOfGuildApproximateMemberCount);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            _item = new TopGuilds(_tmpId,_tmpName,_tmpIcon,_tmpDescription,_tmpGuild_approximate_presence_count,_tmpGuild_approximate_member_count,_tmpTimeStamp,_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including when a column lookup or a constructor call
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
