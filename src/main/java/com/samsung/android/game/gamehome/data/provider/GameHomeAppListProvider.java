/*
 * Publishes an app list through a content provider that answers one "applist" URI, and sets up the
 * ActiveAndroid database, the cache and an alarm when the system creates it. A query on that URI
 * returns the cursor built by GameItem.getNormalAppListCursor(), which reads the database that
 * onCreate initialised; any other URI throws IllegalArgumentException. Insert, delete and update
 * accept calls but store and change nothing. notifyObservers lets other code tell observers of the
 * list URI that its data changed.
 */
package com.samsung.android.game.gamehome.data.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.samsung.android.game.gamehome.GameAlarmManager;
import com.samsung.android.game.gamehome.data.history.GameHistory;
import com.samsung.android.game.gamehome.data.history.GameHistoryMonth;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.logger.SLog;

public class GameHomeAppListProvider extends ContentProvider {

    /**
     * MIME type prefix that getType joins with AUTHORITY for the list URI.
     */
    private static final String VENDER_DIR = "vnd.gamehome.cursor.dir/";

    public static final String AUTHORITY = "com.samsung.android.game.gamehome.data";

    static final String APPLIST_PATH = "applist";

    public static final String CONTENT_URI = "content://" + AUTHORITY;

    public static final String GAMELIST_DATA_URI = CONTENT_URI + "/" + APPLIST_PATH;

    static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final int APPLIST_DATA = 101;

    static {
        matcher.addURI(AUTHORITY, APPLIST_PATH, APPLIST_DATA);
    }

    @Override
    public boolean onCreate() {
        SLog.e("GameHomeAppListProvider");

        // The four model classes must be registered before initialize so their tables exist when
        // query reads GameItem.
        Configuration.Builder builder = new Configuration.Builder(getContext());
        builder.addModelClasses(GameItem.class, GameHistory.class, GameInfoDatabase.class, GameHistoryMonth.class);
        ActiveAndroid.initialize(builder.create());

        CacheManager.init(getContext());

        GameAlarmManager.setAlarmService(getContext(), true, getClass().getSimpleName());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case APPLIST_DATA:
                // Projection, selection, arguments and sort order are ignored, so every caller
                // gets the same cursor.
                return GameItem.getNormalAppListCursor();
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case APPLIST_DATA:
                // For example "vnd.gamehome.cursor.dir/com.samsung.android.game.gamehome.data".
                return VENDER_DIR + AUTHORITY;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: null and 0 report that nothing was inserted, deleted or
        // updated.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * notify to observers for change.
     */
    public static synchronized void notifyObservers(Context context) {
        try {
            Uri dataUri = Uri.parse(GameHomeAppListProvider.GAMELIST_DATA_URI);

            ContentResolver resolver = context.getContentResolver();
            // A null resolver skips the notification without error.
            if( null != resolver) {
                resolver.notifyChange(dataUri,null);
                SLog.e("notify to observers for : " + dataUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SLog.e("Exception occured: " + e);
        }
    }
}
