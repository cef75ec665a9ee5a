/*
 * Caches a user profile in the UserProfile table, storing the reset flag as an integer 1 or 0.
 * insert replaces a conflicting row within a transaction, and deleteAll clears the table through a
 * reusable prepared statement. getAsLiveData maps the first row the SELECT returns, or null if the
 * table is empty, and reruns whenever UserProfile is written, so a deleteAll followed by an insert
 * is seen by observers as null and then the new profile.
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

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked"})
public final class UserProfileDao_Impl implements UserProfileDao {
    private final RoomDatabase db;

    // Compiled once in the constructor and reused by every insert.
    private final EntityInsertionAdapter<UserProfileResponse.Profile> __insertionAdapterOfProfile;

    // Reused across deleteAll calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserProfileDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<UserProfileResponse.Profile>(__db) {
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary-key
                // constraint instead of failing. Bind positions 1 to 5 below must follow this
                // column order.
                return "INSERT OR REPLACE INTO `UserProfile` (`imageId`,`nickname`,`reset`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, UserProfileResponse.Profile value) {
                if (value.getImageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getImageId());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNickname());
                }
                // SQLite has no boolean type, so reset is stored as 1 for true and 0 for false.
                stmt.bindLong(3, value.getReset() ? 1 : 0);
                // timeStamp is a primitive long and is always bound.
                stmt.bindLong(4, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocale());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM UserProfile";
            }
        };
    }

    @Override
    public void insert(UserProfileResponse.Profile result) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // One profile is written inside one transaction; an exception before
            // setTransactionSuccessful rolls it back in endTransaction.
            this.__insertionAdapterOfProfile.insert(result);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // is returned even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<UserProfileResponse.Profile> getAsLiveData() {
        // No WHERE clause: the table is read whole, and only the first row is used below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserProfile", 0);
        // Only UserProfile is observed; each insert or deleteAll reruns call() and emits the new
        // result.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"UserProfile"}, false, new Callable<UserProfileResponse.Profile>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public UserProfileResponse.Profile call() throws Exception {
                UserProfileResponse.Profile _result = null;
                Cursor _cursor = DBUtil.query(UserProfileDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    int _cursorIndexOfReset = CursorUtil.getColumnIndexOrThrow(_cursor, "reset");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    // With no rows the LiveData emits null; with several, only the first one
                    // returned is mapped.
                    if (_cursor.moveToFirst()) {
                        String _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                        String _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        // Any nonzero value reads as true, so a stored 1 comes back as true and 0
                        // as false.
                        boolean _tmpReset = _cursor.getInt(_cursorIndexOfReset) != 0;
                        long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        _result = new UserProfileResponse.Profile(_tmpImageId, _tmpNickname, _tmpReset, _tmpTimeStamp, _cursor.getString(_cursorIndexOfLocale));
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run; the statement stays open until the
                    // callable is finalized.
                    _cursor.close();
                }
            }
        });
    }
}
