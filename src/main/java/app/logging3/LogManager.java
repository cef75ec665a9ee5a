/*
 * Buffers usage-log events in a local SQLite table and uploads them in batches as one JSON body
 * over HTTPS. initialize2 must run first: it opens the log and status databases, fills the device
 * and app fields, maps identifiers, sets isInitSdk and makes an initial flush2 call. sendEventLog2
 * stamps and stores each event in LogTable and calls flush2 once 20 rows or 7777 accumulated
 * characters are reached. Lifecycle pause, stop and destroy events also flush. flush2 reads all
 * rows, clears the table and hands the payload to HttpPostTask, choosing the endpoint by
 * case-insensitive substring tests on channel.
 */
package app.logging3;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.db.DbOpenHelper;
import app.helper.AppHelper;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import y4.p_2;
import androidx.lifecycle.LifecycleOwner;

/**
 * flush2 and the storing block of sendEventLog2 lock on this instance, so a flush never
 * interleaves with row inserts and the row count.
 */
public final class LogManager implements p_2 {
    public Application application = null;
    /**
     * Compared by case-insensitive substring tests everywhere it is used, so any name containing a
     * channel keyword matches. It selects the endpoint, the consent rule and when LogTable is
     * cleared.
     */
    public String channel = "";
    public String userId = "";
    /**
     * Holds a locally computed hash, the raw value when it is 64 or more characters, or an empty
     * string; sendIdentifierMap2 may replace it again.
     */
    public String hashedImei = "";
    public String clientVersion = "";
    public String mcc = "";
    public String mnc = "";
    public String csc = "";
    public String modelName = "";
    public String openApiVersion = "";
    public String pnAgreeYn = "";
    public String extraParam = "";
    public String oneUiVersion = "";
    /**
     * Read from a system setting in initialize2. While false, weather-named channels neither store
     * nor upload events.
     */
    public boolean samErrLogAgreeYn = false;
    /**
     * Running character total of event inputs since the last clear, reset to 0 whenever LogTable
     * is emptied, and compared against 7777 to trigger a flush.
     */
    public Integer bodyLength = 0;
    public DbOpenHelper logDbHelper = null;
    public SQLiteDatabase logDb = null;
    public DbOpenHelper statusDbHelper = null;
    public SQLiteDatabase statusDb = null;
    /**
     * Set true in initialize2 and cleared if the context check fails; flush2 and sendEventLog2
     * return at once while it is false.
     */
    public boolean isInitSdk = false;
    /**
     * Shared by every HttpPostTask this instance starts, both for uploads and for identifier
     * mappings.
     */
    public final AppHelper callback = new AppHelper();

    /**
     * Opens logdb.db and makes sure LogTable exists. The sqlite_master query returns one row if
     * the table is present and zero otherwise, and only zero triggers onCreate. Calling onCreate
     * directly creates the table even when the database file already existed without it.
     */
    public final void dbInitialize(Context context) {
        AppUtils.logDebug("dbInitialize()");
        DbOpenHelper dbOpenHelper = new DbOpenHelper(context, "logdb.db", null, 1, 1);
        this.logDbHelper = dbOpenHelper;
        // Opening the writable database creates the file if needed. It can throw, and
        // initialize2's catch logs the exception.
        SQLiteDatabase writableDatabase = dbOpenHelper.getWritableDatabase();
        this.logDb = writableDatabase;
        Cursor tableCursor = writableDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='LogTable'", null);
        int tableCount = tableCursor.getCount();
        tableCursor.close();
        if (tableCount <= 0) {
            this.logDbHelper.onCreate(this.logDb);
            AppUtils.logDebug("Table create (LogTable)");
        }
    }

    /**
     * Same check-then-create sequence as dbInitialize, applied to StatusLogTable in
     * statuslogdb.db.
     */
    public final void statusDbInitialize(Context context) {
        AppUtils.logDebug("statusDbInitialize()");
        DbOpenHelper dbOpenHelper = new DbOpenHelper(context, "statuslogdb.db", null, 1, 2);
        this.statusDbHelper = dbOpenHelper;
        SQLiteDatabase writableDatabase = dbOpenHelper.getWritableDatabase();
        this.statusDb = writableDatabase;
        Cursor tableCursor = writableDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='StatusLogTable'", null);
        int tableCount = tableCursor.getCount();
        tableCursor.close();
        if (tableCount <= 0) {
            this.statusDbHelper.onCreate(this.statusDb);
            AppUtils.logDebug("Table create (StatusLogTable)");
        }
    }

    /**
     * Synchronized, so only one flush runs at a time. It returns without sending if the SDK is not
     * initialised, if the weather channel lacks consent, or if LogTable is empty.
     */
    public final synchronized void flush2() {
        AppUtils.logDebug("flush()");
        if (!this.isInitSdk) {
            AppUtils.logDebug("!mIsInitSdk");
            return;
        }
        // This consent gate matches only the full weather-channel keyword; every other channel
        // uploads regardless of the setting.
        if (this.channel.toUpperCase().contains("SamsungWeather".toUpperCase()) && !this.samErrLogAgreeYn) {
            AppUtils.logDebug("!mSamErrLogAgreeYn (SamsungWeather)");
            return;
        }
        try {
            JSONArray logArray = new JSONArray();
            this.logDb = this.logDbHelper.getReadableDatabase();
            Cursor cursor = this.logDb.rawQuery("select * from LogTable", null);
            // An empty table means no request is made and bodyLength is left unchanged.
            if (cursor.getCount() <= 0) {
                AppUtils.logDebug("log table empty()");
                cursor.close();
                return;
            }
            AppUtils.logDebug("***");
            // Each row's log column is added as a JSON string, not an object; the escaping is
            // undone textually further down.
            while (cursor.moveToNext()) {
                String log = cursor.getString(cursor.getColumnIndex("log"));
                logArray.put(log);
            }
            cursor.close();
            AppUtils.logDebug("###");
            // The table is cleared here, before the request is queued, for every channel except
            // the TV one, which clears right after execute() below. In both cases the deletion
            // does not wait for the upload's result.
            if (!this.channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
                AppUtils.logDebug("remove db");
                this.logDb = this.logDbHelper.getWritableDatabase();
                this.logDb.delete("LogTable", null, null);
                this.bodyLength = 0;
            }
            // Top-level fields come from initialize2; logVersion is the fixed SDK version string
            // that initialize2 also logs.
            JSONObject body = new JSONObject();
            body.put("logVersion", "4.0.11");
            body.put("clientVersion", this.clientVersion);
            body.put("hashedImei", this.hashedImei);
            body.put("userId", this.userId);
            body.put("mcc", this.mcc);
            body.put("mnc", this.mnc);
            body.put("csc", this.csc);
            body.put("modelName", this.modelName);
            body.put("openApiVersion", this.openApiVersion);
            body.put("pnAgreeYn", this.pnAgreeYn);
            body.put("extraParam", this.extraParam);
            body.put("oneUiVersion", this.oneUiVersion);
            // Channels without an endpoint of their own fall back to the weather endpoint
            String url = this.channel.toUpperCase().contains("SamsungWeather".toUpperCase()) ? "https://collect.usagelog.example/usage-log/weather" : this.channel.toUpperCase().contains("SamsungTvPlus".toUpperCase()) ? "https://collect.usagelog.example/usage-log/tvpm" : (this.channel.toUpperCase().contains("SamsungNews".toUpperCase()) || this.channel.toUpperCase().contains("SamsungFree".toUpperCase())) ? "https://ingest.applogs.example/collect/free_usage_log" : (this.channel.toUpperCase().contains("GamingHub".toUpperCase()) || this.channel.toUpperCase().contains("GameLauncher".toUpperCase())) ? "https://ingest.applogs.example/collect/game_launcher_usage_log" : this.channel.toUpperCase().contains("SamsungMembers".toUpperCase()) ? "https://collect.usagelog.example/usage-log/members" : "https://collect.usagelog.example/usage-log/weather";
            // logSet is an array holding a single item that names the channel and carries every
            // queued row.
            JSONObject logSetItem = new JSONObject();
            logSetItem.put("logName", this.channel);
            logSetItem.put("logData", logArray);
            JSONArray logSet = new JSONArray();
            logSet.put(logSetItem);
            body.put("logSet", logSet);
            String sendString = body.toString();
            AppUtils.logDebug("sendString : ".concat(sendString));
            // Turns the stored JSON strings back into nested objects by text replacement. For
            // example, the element "{\"a\":1}" becomes {"a":1}. It applies to the whole body, so
            // any other value with an escaped quote, or a quote beside a brace, is rewritten the
            // same way.
            String converted = sendString.replace("\\\\\\", "\\").replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
            AppUtils.logDebug("sendString(converted) : ".concat(converted));
            // Runs asynchronously, so flush2 returns before any response arrives; HttpPostTask
            // only logs the outcome.
            HttpPostTask httpPostTask = new HttpPostTask(this.callback, url);
            String[] params = new String[1];
            params[0] = converted;
            httpPostTask.execute(params);
            // The TV channel clears the table only after the request has been queued, and
            // bodyLength is reset together with it.
            if (this.channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
                AppUtils.logDebug("remove db (for MTV+)");
                this.logDb = this.logDbHelper.getWritableDatabase();
                this.logDb.delete("LogTable", null, null);
                this.bodyLength = 0;
            }
        } catch (Exception e) {
            AppUtils.logDebug("[ERROR] flush Error :" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Must receive the Application object. Any other Context clears isInitSdk and throws, and the
     * catch below only logs it. On success it fills every field, reads the consent setting, maps
     * identifiers, then flushes rows left from an earlier run. A null imei throws at the length
     * check and ends in the catch.
     */
    public final void initialize2(String guid, String imei, String mccCode, String mncCode, String cscCode, String appVersion, String model, String apiVersion, Context context, String uiVersion) {
        try {
            AppUtils.logDebug("initialize() sdk-ver: 4.0.11");
            String buildType = Build.TYPE;
            AppUtils.logDebug("UrecaLoggingSDK Build Type" + buildType);
            if ("GamingHub".toUpperCase().contains("SamsungWeather".toUpperCase()) && (guid == null || guid.isEmpty())) {
                if (imei.isEmpty()) {
                    this.isInitSdk = false;
                    AppUtils.logDebug("" + ("userId & imei are invalid" + buildType));
                    return;
                }
            }
            this.isInitSdk = true;
            // Both databases are opened before the context check. A wrong context leaves them open
            // and the SDK uninitialised.
            dbInitialize(context);
            statusDbInitialize(context);
            // An Activity fails this check even though it is a Context; only the Application
            // instance, for example getApplicationContext(), passes.
            if (!(context instanceof Application)) {
                this.isInitSdk = false;
                throw new IllegalArgumentException("Application context is required");
            }
            ((Application) context).getPackageName();
            context.getPackageName();
            this.application = (Application) context;
            this.channel = AppUtils.emptyIfBlank("GamingHub");
            this.userId = AppUtils.emptyIfBlank(guid);
            // Empty stays empty, 1 to 63 characters are hashed with AppUtils.hashImei, and 64 or
            // more are kept unchanged. For example, a 15-digit value is hashed and a 64-character
            // string is stored as given.
            if (imei.length() < 1) {
                this.hashedImei = "";
            } else if (imei.length() < 64) {
                this.hashedImei = AppUtils.emptyIfBlank(AppUtils.hashImei(imei));
            } else {
                this.hashedImei = AppUtils.emptyIfBlank(imei);
            }
            this.mcc = AppUtils.emptyIfBlank(mccCode);
            this.mnc = AppUtils.emptyIfBlank(mncCode);
            this.csc = AppUtils.emptyIfBlank(cscCode);
            this.clientVersion = AppUtils.emptyIfBlank(appVersion);
            this.modelName = AppUtils.emptyIfBlank(model);
            this.openApiVersion = AppUtils.emptyIfBlank(apiVersion);
            this.pnAgreeYn = AppUtils.emptyIfBlank("");
            this.extraParam = AppUtils.emptyIfBlank("");
            AppUtils.logDebug("getDiagnosticAgreeForSA()");
            // Reads the device's error-log consent setting with a default of 0 when it is absent;
            // only exactly 1 counts as agreement.
            if (Settings.System.getInt(context.getContentResolver(), "samsung_errorlog_agree", 0) == 1) {
                AppUtils.logDebug("samsung_errorlog_agree = Y");
                this.samErrLogAgreeYn = true;
            } else {
                AppUtils.logDebug("samsung_errorlog_agree = N");
                this.samErrLogAgreeYn = false;
            }
            this.oneUiVersion = AppUtils.emptyIfBlank(uiVersion);
            // Must follow the channel assignment because sendIdentifierMap2 branches on channel.
            // It either returns both ids unchanged or replaces them with hashes.
            String[] idList = sendIdentifierMap2(this.userId, this.hashedImei);
            this.userId = idList[0];
            this.hashedImei = idList[1];
            AppUtils.logDebug("initialized variable");
            AppUtils.logDebug("channel : ".concat(this.channel));
            AppUtils.logDebug("userId : " + this.userId);
            AppUtils.logDebug("hashedImei : " + this.hashedImei);
            AppUtils.logDebug("mcc : ".concat(this.mcc));
            AppUtils.logDebug("mnc : ".concat(this.mnc));
            AppUtils.logDebug("csc : ".concat(this.csc));
            AppUtils.logDebug("clientVersion : ".concat(this.clientVersion));
            AppUtils.logDebug("modelName : ".concat(this.modelName));
            AppUtils.logDebug("openApiVersion : ".concat(this.openApiVersion));
            AppUtils.logDebug("pnAgreeYn : ".concat(this.pnAgreeYn));
            AppUtils.logDebug("extraParam : ".concat(this.extraParam));
            AppUtils.logDebug("context(pkg name) : " + this.application.getPackageName());
            AppUtils.logDebug("SamErrLogAgreeYn : " + this.samErrLogAgreeYn);
            AppUtils.logDebug("mOneUiVersion : ".concat(this.oneUiVersion));
            // Uploads rows stored in earlier sessions right away, subject to flush2's own checks.
            flush2();
        } catch (Exception e) {
            // Every failure, including the context check's exception, ends here; the caller gets
            // no signal beyond the log.
            AppUtils.logDebug("[ERROR] initialize Error :" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Takes a JSON array string of event objects, for example [{"k":1}]. logData must be non-null:
     * replace runs outside any try, so a null throws to the caller. The unescaped text feeds
     * parsing, the stored rows and the bodyLength count.
     */
    public final void sendEventLog2(final String logData) {
        AppUtils.logDebug("sendEventLog()");
        AppUtils.logDebug("tabName : GamingHub");
        AppUtils.logDebug("logData : ".concat(logData));
        // The same textual unescaping as in flush2, applied before the init check.
        String converted = logData.replace("\\\\\\", "\\").replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
        AppUtils.logDebug("logData : " + converted);
        if (!this.isInitSdk) {
            AppUtils.logDebug("!mIsInitSdk");
            return;
        }
        // Broader than flush2's gate: any channel name containing the weather keyword needs
        // consent here, while flush2 checks only the full weather-channel keyword.
        if (this.channel.toUpperCase().contains("SamsungWeather".toUpperCase()) || this.channel.toUpperCase().contains("Weather".toUpperCase())) {
            if (!this.samErrLogAgreeYn) {
                AppUtils.logDebug("!mSamErrLogAgreeYn (SamsungWeather)");
                return;
            }
            // Status de-duplication: each key/value pair is compared with StatusLogTable. New keys
            // are inserted and changed values are updated, and the event is stored only if at
            // least one pair changed.
            if ("GamingHub".toUpperCase().equals("Status".toUpperCase())) {
                AppUtils.logDebug("[Status log] isChangedStatus()");
                boolean changed;
                try {
                    JSONArray statusArray = new JSONArray(converted);
                    // Arrays with more than one item go through the loop. A one-item array takes
                    // the else branch, and an empty one throws at getJSONObject(0), which the
                    // catch treats as unchanged.
                    if (statusArray.length() > 1) {
                        changed = false;
                        int i = 0;
                        while (i < statusArray.length()) {
                            JSONObject item = statusArray.getJSONObject(i);
                            String key = item.getString("key");
                            String value = item.getString("value");
                            AppUtils.logDebug("[Status log] curKey = " + key);
                            AppUtils.logDebug("[Status log] curVal = " + value);
                            this.statusDb = this.statusDbHelper.getReadableDatabase();
                            String sql = "select * from StatusLogTable where statuskey=?";
                            AppUtils.logDebug("[Status log] sql = " + sql);
                            Cursor cursor = this.statusDb.rawQuery(sql, new String[]{key});
                            AppUtils.logDebug("[Status log] curCursor.getCount() = " + String.valueOf(cursor.getCount()));
                            if (cursor.getCount() > 0) {
                                AppUtils.logDebug("[Status log] exist status log");
                                while (cursor.moveToNext()) {
                                    // Every row for the key is checked; a single differing value
                                    // updates all rows with that key and marks the batch changed.
                                    if (!cursor.getString(cursor.getColumnIndex("statusval")).equals(value)) {
                                        AppUtils.logDebug("[Status log] diff status log");
                                        AppUtils.logDebug("[Status log] update status log");
                                        this.statusDb = this.statusDbHelper.getWritableDatabase();
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("statusval", value);
                                        this.statusDb.update("StatusLogTable", contentValues, "statuskey=?", new String[]{key});
                                        changed = true;
                                    } else {
                                        AppUtils.logDebug("[Status log] same status log");
                                    }
                                }
                            } else {
                                AppUtils.logDebug("[Status log] not exist status log");
                                this.statusDb = this.statusDbHelper.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("statuskey", key);
                                contentValues.put("statusval", value);
                                this.statusDb.insert("StatusLogTable", null, contentValues);
                                changed = true;
                            }
                            cursor.close();
                            i++;
                        }
                    } else {
                        JSONObject item = statusArray.getJSONObject(0);
                        String key = item.getString("key");
                        String value = item.getString("value");
                        AppUtils.logDebug("[Status log] curKey = " + key);
                        AppUtils.logDebug("[Status log] curVal = " + value);
                        this.statusDb = this.statusDbHelper.getReadableDatabase();
                        Cursor cursor = this.statusDb.rawQuery("select * from StatusLogTable where statuskey=?", new String[]{key});
                        if (cursor.getCount() > 0) {
                            AppUtils.logDebug("[Status log] exist status log");
                            changed = false;
                            while (cursor.moveToNext()) {
                                if (cursor.getString(cursor.getColumnIndex("statusval")).equals(value)) {
                                    AppUtils.logDebug("[Status log] same status log");
                                } else {
                                    AppUtils.logDebug("[Status log] diff status log");
                                    AppUtils.logDebug("[Status log] update status log");
                                    this.statusDb = this.statusDbHelper.getWritableDatabase();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("statusval", value);
                                    this.statusDb.update("StatusLogTable", contentValues, "statuskey=?", new String[]{key});
                                    changed = true;
                                }
                            }
                        } else {
                            AppUtils.logDebug("[Status log] not exist status log");
                            this.statusDb = this.statusDbHelper.getWritableDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("statuskey", key);
                            contentValues.put("statusval", value);
                            this.statusDb.insert("StatusLogTable", null, contentValues);
                            changed = true;
                        }
                        cursor.close();
                    }
                    AppUtils.logDebug("[Status log] ischanged = " + String.valueOf(changed));
                } catch (JSONException e) {
                    AppUtils.logDebug("[Status log] JSONException = " + e);
                    changed = false;
                }
                if (!changed) {
                    AppUtils.logDebug("status log is not changed");
                    return;
                }
                AppUtils.logDebug("status log is changed");
            }
        }
        // Same lock as flush2, so inserts and the row count happen without a flush in between. The
        // nested flush2 call re-enters the lock, which Java monitors allow.
        synchronized (this) {
            try {
                // Input must be a JSON array of objects. A plain object or a non-object element
                // throws, and the call is logged and abandoned, possibly after some rows were
                // already inserted.
                JSONArray logArray = new JSONArray(converted);
                int i = 0;
                while (i < logArray.length()) {
                    JSONObject item = logArray.getJSONObject(i);
                    // Only events without a timestamp get one: 14 digits from year to second, in
                    // the device's default time zone.
                    if (!item.has("timestamp")) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        item.put("timestamp", simpleDateFormat.format(new Date()));
                    }
                    // tabName is overwritten on every event, even if the caller already set one.
                    item.put("tabName", "GamingHub".toLowerCase());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("log", item.toString());
                    this.logDb.insert("LogTable", null, contentValues);
                    i++;
                }
                this.logDb = this.logDbHelper.getReadableDatabase();
                Cursor cursor = this.logDb.rawQuery("select * from LogTable", null);
                int count = cursor.getCount();
                cursor.close();
                // Counts characters of the whole unescaped input, not of the stored rows. For
                // example, 15 rows with 7800 accumulated characters flush by size, and 20 short
                // rows flush by count.
                int length = converted.length();
                Integer previousLength = this.bodyLength;
                this.bodyLength = Integer.valueOf(previousLength.intValue() + length);
                AppUtils.logDebug("curRowCount in DB : " + count);
                Integer poolCount = 20;
                AppUtils.logDebug("Constant.POOL_COUNT : " + String.valueOf(poolCount));
                AppUtils.logDebug("bodyLength : " + this.bodyLength);
                Integer bodySizeLimit = 7777;
                AppUtils.logDebug("Constant.BODY_SIZE_LIMIT : " + String.valueOf(bodySizeLimit));
                if (count >= 20 || this.bodyLength.intValue() >= 7777) {
                    flush2();
                }
            } catch (Exception e) {
                AppUtils.logDebug("[ERROR] sendEventLog Error :" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns {guid, imei} unchanged unless channel contains the TV or members keyword. For those
     * channels it replaces each non-empty id with its AppUtils.hashImei value and posts one
     * fire-and-forget mapping request per id. initialize2 passes the already processed hashedImei,
     * so that value is hashed a second time here.
     */
    public final String[] sendIdentifierMap2(String guid, String imei) {
        AppUtils.logDebug("sendIdentifierMap()");
        String[] idList = {guid, imei};
        String mappingUrl;
        if (this.channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
            mappingUrl = "https://collect.usagelog.example/usage-log/tvpm/mapping";
        } else {
            if (!this.channel.toUpperCase().contains("SamsungMembers".toUpperCase())) {
                AppUtils.logDebug("channel is not SamsungTvPlus or SamsungMembers");
                AppUtils.logDebug("return idList[0] = " + idList[0]);
                AppUtils.logDebug("return idList[1] = " + idList[1]);
                return idList;
            }
            mappingUrl = "https://collect.usagelog.example/usage-log/members/mapping";
        }
        AppHelper appHelper = this.callback;
        try {
            if (guid != null && !guid.isEmpty()) {
                idList[0] = AppUtils.hashImei(guid);
                HttpPostTask httpPostTask = new HttpPostTask(appHelper, mappingUrl);
                JSONObject mapping = new JSONObject();
                mapping.put("id", guid);
                mapping.put("hashedId", idList[0]);
                mapping.put("idType", "guid");
                httpPostTask.execute(mapping.toString());
            }
            if (imei != null && !imei.isEmpty()) {
                idList[1] = AppUtils.hashImei(imei);
                HttpPostTask httpPostTask2 = new HttpPostTask(appHelper, mappingUrl);
                JSONObject mapping2 = new JSONObject();
                mapping2.put("id", imei);
                mapping2.put("hashedId", idList[1]);
                mapping2.put("idType", "hashedimei");
                httpPostTask2.execute(mapping2.toString());
            }
        } catch (Exception e) {
            AppUtils.logDebug("[ERROR] sendEventLog Error :" + e.toString());
            AppUtils.logDebug("return idList[0] = " + idList[0]);
            AppUtils.logDebug("return idList[1] = " + idList[1]);
            e.printStackTrace();
            return idList;
        }
        AppUtils.logDebug("return idList[0] = " + idList[0]);
        AppUtils.logDebug("return idList[1] = " + idList[1]);
        return idList;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AppUtils.logDebug("CALLBACK : onStateChanged() : " + event.a() + " event : " + event);
        if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            flush2();
        }
    }
}
