/*
 * Caches guild records in the Guild table through Room. Deletes, updates and filtered lookups are
 * keyed by the pkg_name column, not by guild_id. The constructor builds three adapters over the
 * shared database: one for INSERT OR REPLACE, one for DELETE and one for UPDATE. The insert and
 * update adapters store each guild's channel list as text through one converter instance. insert,
 * delete and update each wrap their adapter in a blocking transaction. getAsLiveData builds an IN
 * query sized to the caller's package list and lets Room rerun it whenever the table changes.
 * getAll reads every row once and returns. Both read paths map rows to Guild objects through the
 * same column-by-column steps.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.converter.DiscordGuildListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Channel;
import com.samsung.android.game.gamehome.network.gamelauncher.model.discord.Guild;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscordGuildDao_Impl implements DiscordGuildDao {
  private final RoomDatabase __db;

  // insert() passes a whole list to this adapter, which binds and executes each Guild in turn
  // inside one transaction.
  private final EntityInsertionAdapter<Guild> __insertionAdapterOfGuild;

  // Deletes by pkg_name, so every row sharing that package name is removed, not only the row with
  // the object's guild_id.
  private final EntityDeletionOrUpdateAdapter<Guild> __deletionAdapterOfGuild;

  // Also matches on pkg_name and overwrites all ten columns of each matching row with the object's
  // values.
  private final EntityDeletionOrUpdateAdapter<Guild> __updateAdapterOfGuild;

  // A single converter instance serves both write adapters and both read paths, so channels are
  // encoded and decoded by the same object.
  private final DiscordGuildListConverter discordGuildListConverter = new DiscordGuildListConverter();

  public DiscordGuildDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuild = new EntityInsertionAdapter<Guild>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes placeholder numbers 1 to 10, which bind() below must
        // follow exactly.
        return "INSERT OR REPLACE INTO `Guild` (`guild_id`,`pkg_name`,`expiresInAsSeconds`,`guild_name`,`guild_icon`,`guild_approximate_presence_count`,`guild_approximate_member_count`,`channels`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guild value) {
        // Each nullable string is bound as SQL NULL explicitly because the platform bindString
        // throws on a null argument.
        if (value.getGuild_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuild_id());
        }
        if (value.getPkg_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkg_name());
        }
        // expiresInAsSeconds and the two approximate counts are bound with bindString, so these
        // columns receive text rather than numbers.
        if (value.getExpiresInAsSeconds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiresInAsSeconds());
        }
        if (value.getGuild_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuild_name());
        }
        if (value.getGuild_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuild_icon());
        }
        if (value.getGuild_approximate_presence_count() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGuild_approximate_presence_count());
        }
        if (value.getGuild_approximate_member_count() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGuild_approximate_member_count());
        }
        final String _tmp;
        // The channel list is flattened into one text column; a null string from the converter is
        // stored as NULL.
        _tmp = discordGuildListConverter.channelListToString(value.getChannels());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // timeStamp is a primitive long, so it is always bound and has no null branch.
        stmt.bindLong(9, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfGuild = new EntityDeletionOrUpdateAdapter<Guild>(__db) {
      @Override
      public String createQuery() {
        // A Guild whose pkg_name is null binds NULL here. In SQL, = NULL is never true, so such a
        // call deletes no rows.
        return "DELETE FROM `Guild` WHERE `pkg_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guild value) {
        if (value.getPkg_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg_name());
        }
      }
    };
    this.__updateAdapterOfGuild = new EntityDeletionOrUpdateAdapter<Guild>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops this statement and undoes its own changes on a constraint
        // violation. The exception then reaches update(), whose transaction ends without being
        // marked successful.
        return "UPDATE OR ABORT `Guild` SET `guild_id` = ?,`pkg_name` = ?,`expiresInAsSeconds` = ?,`guild_name` = ?,`guild_icon` = ?,`guild_approximate_presence_count` = ?,`guild_approximate_member_count` = ?,`channels` = ?,`timeStamp` = ?,`locale` = ? WHERE `pkg_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guild value) {
        if (value.getGuild_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuild_id());
        }
        if (value.getPkg_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkg_name());
        }
        if (value.getExpiresInAsSeconds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiresInAsSeconds());
        }
        if (value.getGuild_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGuild_name());
        }
        if (value.getGuild_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuild_icon());
        }
        if (value.getGuild_approximate_presence_count() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGuild_approximate_presence_count());
        }
        if (value.getGuild_approximate_member_count() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGuild_approximate_member_count());
        }
        final String _tmp;
        _tmp = discordGuildListConverter.channelListToString(value.getChannels());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindLong(9, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocale());
        }
        // Placeholder 11 feeds the WHERE clause with the same pkg_name as placeholder 2. The row
        // matched is therefore the one already holding this package name, and its pkg_name is
        // rewritten to itself; a null pkg_name matches nothing.
        if (value.getPkg_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPkg_name());
        }
      }
    };
  }

  @Override
  public void insert(final List<Guild> guild) {
    // The whole list shares one transaction. If binding or executing any guild throws,
    // setTransactionSuccessful is skipped and none of the list is committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuild.insert(guild);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Guild guild) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected-row count, which is dropped here, so deleting a package that
      // has no rows is silent.
      __deletionAdapterOfGuild.handle(guild);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Guild guild) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an update whose pkg_name matches no row changes nothing and raises no
      // error.
      __updateAdapterOfGuild.handle(guild);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Guild>> getAsLiveData(final List<String> pkg_names) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Guild WHERE pkg_name IN (");
    // The placeholder count follows the list size. For three package names the SQL becomes SELECT
    // * FROM Guild WHERE pkg_name IN (?,?,?) and _argCount is 3.
    final int _inputSize = pkg_names.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound once, here, at indices 1 to n in list order. The LiveData reuses these
    // bindings on every rerun, so later changes to pkg_names do not reach it.
    for (String _item : pkg_names) {
      // A null entry binds SQL NULL, which the IN test never matches, so rows with a null pkg_name
      // cannot be fetched this way.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the Guild table is observed, so any write to Guild, even one for a package not in the
    // list, reruns the query; the false flag runs it outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Guild"}, false, new Callable<List<Guild>>() {
      @Override
      public List<Guild> call() throws Exception {
        // A new cursor is opened on each run and closed in the finally block below, while the
        // statement stays acquired across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_id");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfExpiresInAsSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresInAsSeconds");
          final int _cursorIndexOfGuildName = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_name");
          final int _cursorIndexOfGuildIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_icon");
          final int _cursorIndexOfGuildApproximatePresenceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_approximate_presence_count");
          final int _cursorIndexOfGuildApproximateMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_approximate_member_count");
          final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          // The list is presized from the row count; no matching rows gives an empty list, never
          // null.
          final List<Guild> _result = new ArrayList<Guild>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Guild _item;
            final String _tmpGuild_id;
            if (_cursor.isNull(_cursorIndexOfGuildId)) {
              _tmpGuild_id = null;
            } else {
              _tmpGuild_id = _cursor.getString(_cursorIndexOfGuildId);
            }
            final String _tmpPkg_name;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkg_name = null;
            } else {
              _tmpPkg_name = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpExpiresInAsSeconds;
            if (_cursor.isNull(_cursorIndexOfExpiresInAsSeconds)) {
              _tmpExpiresInAsSeconds = null;
            } else {
              _tmpExpiresInAsSeconds = _cursor.getString(_cursorIndexOfExpiresInAsSeconds);
            }
            final String _tmpGuild_name;
            if (_cursor.isNull(_cursorIndexOfGuildName)) {
              _tmpGuild_name = null;
            } else {
              _tmpGuild_name = _cursor.getString(_cursorIndexOfGuildName);
            }
            final String _tmpGuild_icon;
            if (_cursor.isNull(_cursorIndexOfGuildIcon)) {
              _tmpGuild_icon = null;
            } else {
              _tmpGuild_icon = _cursor.getString(_cursorIndexOfGuildIcon);
            }
            final String _tmpGuild_approximate_presence_count;
            if (_cursor.isNull(_cursorIndexOfGuildApproximatePresenceCount)) {
              _tmpGuild_approximate_presence_count = null;
            } else {
              _tmpGuild_approximate_presence_count = _cursor.getString(_cursorIndexOfGuildApproximatePresenceCount);
            }
            final String _tmpGuild_approximate_member_count;
            if (_cursor.isNull(_cursorIndexOfGuildApproximateMemberCount)) {
              _tmpGuild_approximate_member_count = null;
            } else {
              _tmpGuild_approximate_member_count = _cursor.getString(_cursorIndexOfGuildApproximateMemberCount);
            }
            final List<Channel> _tmpChannels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChannels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChannels);
            }
            // Decoded by the same converter that encoded this column in the insert and update
            // adapters.
            _tmpChannels = discordGuildListConverter.stringToChannelList(_tmp);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            // Arguments follow the Guild constructor order, which matches the column order of the
            // insert SQL.
            _item = new Guild(_tmpGuild_id,_tmpPkg_name,_tmpExpiresInAsSeconds,_tmpGuild_name,_tmpGuild_icon,_tmpGuild_approximate_presence_count,_tmpGuild_approximate_member_count,_tmpChannels,_tmpTimeStamp,_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this callable is finalized, because
        // call() reruns it and must not release it.
        _statement.release();
      }
    });
  }

  // Blocking full-table read that is not observed. Unlike getAsLiveData, it releases its statement
  // as soon as the rows are mapped.
  @Override
  public List<Guild> getAll() {
    final String _sql = "SELECT * FROM Guild";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when a suspending transaction is active, the same check the blocking writes above
    // make.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuildId = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_id");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfExpiresInAsSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresInAsSeconds");
      final int _cursorIndexOfGuildName = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_name");
      final int _cursorIndexOfGuildIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_icon");
      final int _cursorIndexOfGuildApproximatePresenceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_approximate_presence_count");
      final int _cursorIndexOfGuildApproximateMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guild_approximate_member_count");
      final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // Same row mapping as getAsLiveData but with no filter, so every cached guild is returned;
      // an empty table gives an empty list.
      final List<Guild> _result = new ArrayList<Guild>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Guild _item;
        final String _tmpGuild_id;
        if (_cursor.isNull(_cursorIndexOfGuildId)) {
          _tmpGuild_id = null;
        } else {
          _tmpGuild_id = _cursor.getString(_cursorIndexOfGuildId);
        }
        final String _tmpPkg_name;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkg_name = null;
        } else {
          _tmpPkg_name = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpExpiresInAsSeconds;
        if (_cursor.isNull(_cursorIndexOfExpiresInAsSeconds)) {
          _tmpExpiresInAsSeconds = null;
        } else {
          _tmpExpiresInAsSeconds = _cursor.getString(_cursorIndexOfExpiresInAsSeconds);
        }
        final String _tmpGuild_name;
        if (_cursor.isNull(_cursorIndexOfGuildName)) {
          _tmpGuild_name = null;
        } else {
          _tmpGuild_name = _cursor.getString(_cursorIndexOfGuildName);
        }
        final String _tmpGuild_icon;
        if (_cursor.isNull(_cursorIndexOfGuildIcon)) {
          _tmpGuild_icon = null;
        } else {
          _tmpGuild_icon = _cursor.getString(_cursorIndexOfGuildIcon);
        }
        final String _tmpGuild_approximate_presence_count;
        if (_cursor.isNull(_cursorIndexOfGuildApproximatePresenceCount)) {
          _tmpGuild_approximate_presence_count = null;
        } else {
          _tmpGuild_approximate_presence_count = _cursor.getString(_cursorIndexOfGuildApproximatePresenceCount);
        }
        final String _tmpGuild_approximate_member_count;
        if (_cursor.isNull(_cursorIndexOfGuildApproximateMemberCount)) {
          _tmpGuild_approximate_member_count = null;
        } else {
          _tmpGuild_approximate_member_count = _cursor.getString(_cursorIndexOfGuildApproximateMemberCount);
        }
        final List<Channel> _tmpChannels;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChannels)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChannels);
        }
        // Decoded with the shared converter, so the list type matches what channelListToString
        // stored.
        _tmpChannels = discordGuildListConverter.stringToChannelList(_tmp);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item = new Guild(_tmpGuild_id,_tmpPkg_name,_tmpExpiresInAsSeconds,_tmpGuild_name,_tmpGuild_icon,_tmpGuild_approximate_presence_count,_tmpGuild_approximate_member_count,_tmpChannels,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps sit in finally, so the cursor is closed and the pooled statement released even
      // when a column lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
