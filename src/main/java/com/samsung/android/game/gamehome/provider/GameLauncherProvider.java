package com.samsung.android.game.gamehome.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;

public class GameLauncherProvider extends ContentProvider {

    public static final String AUTHORITY = "com.samsung.android.game.gamehome.data";

    static final String APPLIST_PATH = "applist";

    public static final int APPLIST_DATA = 101;

    private static final String VENDER_DIR = "vnd.gamehome.cursor.dir/";

    /**
     * Filled once in the static block; the applist path is its only mapping, and every other URI
     * matches NO_MATCH.
     */
    static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(AUTHORITY, APPLIST_PATH, APPLIST_DATA);
    }

    @Override
    public boolean onCreate() {
        // Runs before any query, so the cursor source is set up with the provider's context first.
        CommonDataInterface.initialize(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        int matched = matcher.match(uri);
        if (matched == APPLIST_DATA) {

            return CommonDataInterface.getHomeItemProvideCursor();
        } else {
            // Throwing rather than returning null makes a bad URI fail for the caller.
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Writes are not supported: insert returns no URI, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        if (matcher.match(uri) == APPLIST_DATA) {

            // The result is "vnd.gamehome.cursor.dir/" followed by the authority, which marks the
            // data as a directory of rows.
            return VENDER_DIR + AUTHORITY;
        } else {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Synchronized on the class, so concurrent callers notify one at a time.
     */
    public static synchronized void notifyObservers(Context ctx) {
        try {
            // Builds the same URI that the matcher accepts, so observers registered on the applist
            // URI get the change.
            Uri uri = Uri.parse("content://" +
                    GameLauncherProvider.AUTHORITY
                    + "/" + GameLauncherProvider.APPLIST_PATH);

            ContentResolver cr = ctx.getContentResolver();
            if (cr != null) {
                cr.notifyChange(uri, null);
                LogUtil.i("notify to observers for : " + uri);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so a notify never throws into the caller.
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

}
