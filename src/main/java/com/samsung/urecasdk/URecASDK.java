package com.samsung.urecasdk;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  URecA (Usage Log Collector) SDK for Usage Log Collection and Data Processing
 *  RecA Logging SDK: This SDK is designed for collecting log metrics and processing data.
 *  It is utilized to call APIs provided by the URecA server.
 *
 *  @Notices
 *  - Android Only: This SDK is specifically developed for Android, leveraging its unique features and capabilities.
 *  - Context - Initialize: In order to properly utilize initialize function, please remember to input "Application" as your context.
 */
public class URecASDK implements LifecycleEventObserver {
    /**
     * Sent as logVersion in every flush2 request body, so it tags each batch with the SDK version
     * that produced it.
     */
    public String sdkVersion = "4.0.11";
    public Context appContext = null;

    public String packageName = "";

    public String channel = "";

    public String userId = "";
    public String hashedImei = "";
    public String mcc = "";
    public String mnc = "";
    public String csc = "";
    public String clientVersion = "";
    public String modelName = ""; //(Client Model Name)
    public String openApiVersion = "";
    public String pnAgreeYn = "";
    public String extraParam = "";
    public String oneUiVersion = "";
    public boolean samErrLogAgree = false;

    /**
     * Running total of logData characters accepted since the last log-table reset. Compared with
     * Constant.BODY_SIZE_LIMIT to force an early flush, and set back to 0 only where LogTable rows
     * are deleted.
     */
    public Integer bodyLength = 0;

    public LogDbHelper logDbHelper = null;
    public SQLiteDatabase logDb = null;

    public StatusLogDbHelper statusLogDbHelper = null;
    public SQLiteDatabase statusLogDb= null;

    /**
     * Gates sendEventLog2 and flush2. While false, both return SUCCESS without touching either
     * database, so logs sent before initialization are dropped.
     */
    public boolean isInitSdk = false;

    /**
     * First initialize function
     * @param channel         (must) Channel (ex, AppAdFree)
     * @param userId          (must) Samsung Account ID or GUID
     * @param imei            (must) IMEI number or hashed IMEI (64 characters or more is used as is)
     * @param mcc             (must) MCC code of the Telecom Carrier (ex, 450)
     * @param mnc             (must) MNC code of the Telecom Carrier (ex, 008)
     * @param csc             (must) CSC code (ex, TGY)
     * @param clientVersion   (must) Application version which used Ureca Logging SDK (ex, 1.0.0)
     * @param modelName       (must) Client Model Name (ex, SM-G986N)
     * @param openApiVersion  (option) Open API version (ex, 1.0)
     * @param pnAgreeYn       (must) Whether user agreed to the terms of service for sending push notifications (ex, Y)
     * @param extraParam      (option) JSON string in key-value structure (ex, {""info1"":""val1"", ""info2"":""val2"",...})
     * @param context         (must) Application context
     * @param oneUiVersion    (option) One UI version (ex: 5.0)
     *
     * @return
     *         1: Success
     *         1003: Exception
     *         1004: userId & imei are invalid (SamsungWeather)
     */
    public Integer initialize2(
            String channel,
            String userId,
            String imei,
            String mcc,
            String mnc,
            String csc,
            String clientVersion,
            String modelName,
            String openApiVersion,
            String pnAgreeYn,
            String extraParam,
            Context context,
            String oneUiVersion
    ) {
        Util.debugLog("initialize() sdk-ver: 4.0.11");
        String buildType = Build.TYPE;
        Util.debugLog("UrecaLoggingSDK Build Type"+ buildType);

        try {
            // Matching is a case-insensitive substring test on channel. Only channels containing
            // this name must supply an id; channel itself must not be null, since toUpperCase is
            // called on it directly.
            if(channel.toUpperCase().contains("SamsungWeather".toUpperCase())){
                // Requires at least one id: both null or empty returns 1004 before any database is
                // opened.
                if((userId == null || userId.isEmpty()) && (imei == null || imei.isEmpty())){
                    isInitSdk = false;
                    Util.debugLog("userId & imei are invalid"+ buildType);
                    return ResultCode.ERROR_INVALID_ID;
                }
            }

            isInitSdk = true;

            // init db
            initLogDb(context);
            initStatusLogDb(context);

            // A non-Application context throws here, after both databases are already open. The
            // catch turns it into 1003, and the SDK stays uninitialised.
            if (context instanceof Application) {
                packageName = ((Application) context).getPackageName();
            } else {
                isInitSdk = false;
                throw new IllegalArgumentException("Application context is required");
            }

            packageName = context.getPackageName();
            appContext = context;

            this.channel = Util.nullToEmpty(channel);

            this.userId = Util.nullToEmpty(userId);
            // imei must not be null, because length() is called directly. Empty stays "", 1 to 63
            // characters is hashed, and 64 or more is taken as already hashed and kept. For
            // example, a 15-digit IMEI becomes a 64-character hex string.
            if(imei.length() < 1) {
                this.hashedImei = "";
            } else if (imei.length() < 64) {
                this.hashedImei = Util.nullToEmpty(Util.hashImei(imei));
            } else {
                this.hashedImei = Util.nullToEmpty(imei);
            }
            this.mcc = Util.nullToEmpty(mcc);
            this.mnc = Util.nullToEmpty(mnc);
            this.csc = Util.nullToEmpty(csc);
            this.clientVersion = Util.nullToEmpty(clientVersion);
            this.modelName = Util.nullToEmpty(modelName);
            this.openApiVersion = Util.nullToEmpty(openApiVersion);
            this.pnAgreeYn = Util.nullToEmpty(pnAgreeYn);
            this.extraParam = Util.nullToEmpty(extraParam);
            // Read once per initialize2 call. A consent change in settings takes effect only when
            // initialize2 runs again.
            this.samErrLogAgree = Util.getDiagnosticAgree(context);
            this.oneUiVersion = Util.nullToEmpty(oneUiVersion);

            // Must run after this.channel is assigned, because sendIdentifierMap2 picks its
            // mapping server from the field. For the two mapping channels, both ids come back
            // re-hashed and replace the stored values.
            String[] idList = sendIdentifierMap2(this.userId, this.hashedImei);
            this.userId = idList[0];
            this.hashedImei = idList[1];

            Util.debugLog("initialized variable");
            Util.debugLog("channel : " + this.channel);
            Util.debugLog("userId : " + this.userId);
            Util.debugLog("hashedImei : " + this.hashedImei);
            Util.debugLog("mcc : " + this.mcc);
            Util.debugLog("mnc : " + this.mnc);
            Util.debugLog("csc : " + this.csc);
            Util.debugLog("clientVersion : " + this.clientVersion);
            Util.debugLog("modelName : " + this.modelName);
            Util.debugLog("openApiVersion : " + this.openApiVersion);
            Util.debugLog("pnAgreeYn : " + this.pnAgreeYn);
            Util.debugLog("extraParam : " + this.extraParam);
            Util.debugLog("context(pkg name) : " + appContext.getPackageName());
            Util.debugLog("SamErrLogAgreeYn : " + this.samErrLogAgree);
            Util.debugLog("mOneUiVersion : " + this.oneUiVersion);

            // check & post remained data
            flush2();

            // The result of the flush2 call above is not checked. SUCCESS here means only that the
            // fields and databases were set up.
            return ResultCode.SUCCESS;
        }
        catch(Exception e) {
            Util.debugLog("[ERROR] initialize Error :" + e.toString());
            e.printStackTrace();
            return ResultCode.ERROR_EXCEPTION;
        }
    }

    /**
     * Shared by every request the SDK starts. It only logs, so a failed post is neither retried
     * nor written back to the log table.
     */
    public final ResultCallback postCallback = new ResultCallback() {
        @Override
        public void onSuccess(String response) {
            Util.debugLog("[CALLBACK] postCallback - on Success");
        }
        @Override
        public void onFailure(String err) {
            Util.debugLog("[CALLBACK] postCallback - onFailure");
            Util.debugLog("[CALLBACK] reason : " + err);
        }
    };

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////// life cycle observer /////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Util.debugLog("CALLBACK : onStateChanged() : "+event.getTargetState() + " event : " + event);
        // Pause, stop and destroy can each arrive on one trip to the background. After the first
        // flush2 clears the table, later calls find it empty and return 0 unless new rows arrived.
        if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            //When app goes to background
            flush2();
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////// sendIdentifierMap2 /////////////////////////
    ////////////////////////////////////////////////////////////////////////
    /**
     *  ${EN}
     *  Mapping table update API
     *  For the SamsungTvPlus and SamsungMembers channels, sends each given id with its hash to the mapping server.
     *  For other channels the ids are returned unchanged.
     *
     *  @param userId Samsung Account ID or GUID
     *  @param imei hashed IMEI
     *
     *  @return
     *         idList[0]: userId (hashed if sent)
     *         idList[1]: hashedImei (hashed again if sent)
     *  ${EN-END}
     *
     * ${KR}
     *  매핑테이블 업데이트 API
     *  SamsungTvPlus, SamsungMembers 채널의 경우 각 ID와 해시값을 매핑 서버로 전송합니다.
     *  그 외 채널은 ID를 그대로 반환합니다.
     *
     *  @param userId Samsung Account ID or GUID
     *  @param imei hashed IMEI
     *
     *  @return
     *         idList[0]: userId
     *         idList[1]: hashedImei
     * ${KR-END}
     */
    public final String[] sendIdentifierMap2(String userId, String imei) {
        Util.debugLog("sendIdentifierMap()");

        String serverUrl = "";

        // Starts as the inputs, so channels without a mapping server, and the exception path,
        // return the ids as given.
        String[] idList = new String[2];
        idList[0] = userId;
        idList[1] = imei;

        // Case-insensitive substring match on this.channel, not on a parameter.
        if (this.channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
            serverUrl = "https://collect.usagelog.example/usage-log/tvpm/mapping";
        }
        else if (this.channel.toUpperCase().contains("SamsungMembers".toUpperCase())) {
            serverUrl = "https://collect.usagelog.example/usage-log/members/mapping";
        }
        else{
            Util.debugLog("channel is not SamsungTvPlus or SamsungMembers");
            Util.debugLog("return idList[0] = " + idList[0]);
            Util.debugLog("return idList[1] = " + idList[1]);
            return idList;
        }

        try{
            // Each non-empty id is hashed, its return slot replaced, and a separate POST with the
            // raw id and its hash is queued. Null or empty ids are returned unchanged and nothing
            // is sent for them.
            if(userId != null && !userId.isEmpty()){
                String hashedUserId = Util.hashImei(userId);
                idList[0] = hashedUserId;

                JSONObject idMap = new JSONObject();
                idMap.put("id", userId);
                idMap.put("hashedId", hashedUserId);
                idMap.put("idType", "guid");

                HttpRequestTask postTask = new HttpRequestTask(postCallback, null, serverUrl, "POST");
                postTask.execute(idMap.toString());
            }

            if(imei != null && !imei.isEmpty()){
                // Called from initialize2, imei is already a hash, so the returned value is a hash
                // of that hash.
                String hashedImei = Util.hashImei(imei);
                idList[1] = hashedImei;

                JSONObject idMap = new JSONObject();
                idMap.put("id", imei);
                idMap.put("hashedId", hashedImei);
                idMap.put("idType", "hashedimei");

                HttpRequestTask postTask = new HttpRequestTask(postCallback, null, serverUrl, "POST");
                postTask.execute(idMap.toString());
            }
        }
        catch(Exception e) {
            // A failure after the first id leaves idList partly replaced; whatever was replaced so
            // far is returned.
            Util.debugLog("[ERROR] sendEventLog Error :" + e.toString());
            Util.debugLog("return idList[0] = " + idList[0]);
            Util.debugLog("return idList[1] = " + idList[1]);
            e.printStackTrace();
            return idList;
        }

        Util.debugLog("return idList[0] = " + idList[0]);
        Util.debugLog("return idList[1] = " + idList[1]);

        return idList;
    }

    ////////////////////////////////////////////////////////////////////////
    ////////////////////////////// sendEventLog ////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    /**
     *  ${EN}
     *  Send the usage log data
     *  @param eventName Name of event (stored as tabName in each log) (ex, main, content)
     *  @param logData usage log data (JSON array)
     *                    (ex, [{"eventName1":"val1", "eventName2":"val2", ...}, {...},...])
     *
     *  @return
     *          1 - Success
     *          1003 - Exception
     *  ${EN-END}
     *
     *  ${KR}
     *  사용 로그 데이터 전송
     *  @param eventName 이벤트 이름(각 로그의 tabName으로 저장) (ex, main, content)
     *  @param logData usage log data (JSON 배열)
     *                    (ex, [{"eventName1":"val1", "eventName2":"val2", ...}, {...},...])
     *
     *  @return
     *          1 - Success
     *          1003 - Exception
     *  ${KR-END}
     */
    public Integer sendEventLog2(String eventName, String logData) {
        Util.debugLog("sendEventLog()");
        Util.debugLog("tabName : " + eventName);
        Util.debugLog("logData : " + logData);

        // Rewrites before parsing: a triple backslash becomes one backslash, \" becomes ", and
        // quotes around braces are dropped, so a JSON object passed as a string becomes a nested
        // object. For example, [{"k":"{\"x\":1}"}] becomes [{"k":{"x":1}}]. The \" step must come
        // before the brace steps. logData must not be null.
        logData = logData.replace("\\\\\\", "\\");
        logData = logData.replace("\\\"", "\"");
        logData = logData.replace("\"{", "{");
        logData = logData.replace("}\"", "}");

        Util.debugLog("logData : " + logData);

        // Uninitialized SDK: the log is dropped but SUCCESS is still returned.
        if(!isInitSdk) {
            Util.debugLog("!mIsInitSdk");
            return ResultCode.SUCCESS;
        }
        
        // Weather channels drop every event without diagnostic consent. They drop a Status event
        // whose key/value pairs all match the stored ones. isChangedStatus2 stores new values as
        // it checks, so a repeated identical Status event is dropped.
        if (channel.toUpperCase().contains("SamsungWeather".toUpperCase())
                || channel.toUpperCase().contains("Weather".toUpperCase())) {
            if (!samErrLogAgree) {
                Util.debugLog("!mSamErrLogAgreeYn (SamsungWeather)");
                return ResultCode.SUCCESS;
            }
            if (eventName.toUpperCase().equals("Status".toUpperCase())) {
                if (!isChangedStatus2(logData)) {
                    Util.debugLog("status log is not changed");
                    return ResultCode.SUCCESS;
                }
                Util.debugLog("status log is changed");
            }
        }

        // Serializes concurrent sendEventLog2 calls. flush2 takes the same lock.
        synchronized (this) {
            try {
                // A parse error inserts nothing and returns 1003. An error partway through the
                // array keeps the items already inserted.
                JSONArray logDataJsonArray = new JSONArray(logData);
                for(int i=0;i < logDataJsonArray.length(); i++){
                    JSONObject logDataJson = logDataJsonArray.getJSONObject(i);

                    // A caller-supplied timestamp is kept. Otherwise local device time is added as
                    // 14 digits, yyyyMMddHHmmss.
                    if(!logDataJson.has("timestamp")) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                        String timestamp = formatter.format(new Date());

                        logDataJson.put("timestamp", timestamp);
                    }
                    // Always overwrites any tabName in the item with the lowercased eventName.
                    logDataJson.put("tabName", eventName.toLowerCase());

                    ContentValues cv = new ContentValues();
                    cv.put("log", logDataJson.toString());
                    logDb.insert("LogTable", null, cv);
                }

                //Check row count in DB
                logDb = logDbHelper.getReadableDatabase();
                String sql = "select * from LogTable";
                Cursor cursor = logDb.rawQuery(sql, null);

                // Counts every row in the table, including rows left from earlier calls that were
                // not yet flushed.
                int curRowCount = cursor.getCount();
                cursor.close();
                // Adds the length of the whole rewritten array string, not of the individual
                // stored rows.
                bodyLength += logData.length();

                Util.debugLog("curRowCount in DB : " + curRowCount);
                Integer poolCount = Constant.POOL_COUNT;
                Util.debugLog("Constant.POOL_COUNT : " + poolCount);

                Util.debugLog("bodyLength : " + bodyLength);
                Integer bodySizeLimit = Constant.BODY_SIZE_LIMIT;
                Util.debugLog("Constant.BODY_SIZE_LIMIT : " + bodySizeLimit);

                // Flushes when either limit is reached. For example, the 20th pending row triggers
                // on count; a 5000-character call followed by a 3000-character call triggers on
                // length (8000 >= 7777).
                if(curRowCount >= poolCount || bodyLength >= bodySizeLimit) {
                    // DB row 수 또는 누적 bodyLength가 한도 이상이면 - Flush
                    flush2();
                }
                return ResultCode.SUCCESS;
            } catch(Exception e) {
                Util.debugLog("[ERROR] sendEventLog Error :" + e.toString());
                e.printStackTrace();
                return ResultCode.ERROR_EXCEPTION;
            }
        }
    }

    /**
     * ${EN}
     * Log Collector flush
     * @return
     *       0: log table is empty
     *       1: Success
     *       1003: Exception
     * ${EN-END}
     *
     * ${KR}
     * data 전송 실행
     * @return
     *       0: log table 비어 있음
     *       1: Success
     *       1003: Exception
     * ${KR-END}
     */
    public synchronized Integer flush2(){
        Util.debugLog("flush()");

        if(!isInitSdk) {
            Util.debugLog("!mIsInitSdk");
            return ResultCode.SUCCESS;
        }
        
        // Without diagnostic consent, weather channels keep their rows in the table unsent.
        if (channel.toUpperCase().contains("SamsungWeather".toUpperCase())) {
            if (!samErrLogAgree) {
                Util.debugLog("!mSamErrLogAgreeYn (SamsungWeather)");
                return ResultCode.SUCCESS;
            }
        }
        
        try {
            JSONArray logDataJsonArray = new JSONArray();

            // log db
            logDb = logDbHelper.getReadableDatabase();

            String sql = "select * from LogTable";
            Cursor cursor = logDb.rawQuery(sql, null);
            // An empty table returns plain 0, which is not one of the ResultCode values.
            if(cursor.getCount() <= 0) {
                Util.debugLog("log table empty()");
                cursor.close();
                return 0;
            }

            Util.debugLog("***");
            while (cursor.moveToNext()) {
                // Each row is added as a JSON string, not an object. The string rewrite below
                // turns it back into an object.
                logDataJsonArray.put(cursor.getString(cursor.getColumnIndex("log")));
            }
            cursor.close();
            Util.debugLog("###");

            // For every channel except the one cleared at the end of this method, rows are deleted
            // before the request is even queued. From here they exist only in logDataJsonArray, so
            // a failed post loses them.
            if (!channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
                // SamsungTvPlus 외 채널은 전송 전에 Log Table 리셋
                Util.debugLog("remove db");
                logDb = logDbHelper.getWritableDatabase();
                logDb.delete("LogTable", null, null);

                bodyLength = 0;
            }

            // request body string
            JSONObject bodyParam = bodyParam = new JSONObject();
            // Identity fields exactly as initialize2 stored them; optional ones are empty strings
            // when not given.
            bodyParam.put("logVersion", sdkVersion);
            bodyParam.put("clientVersion", clientVersion);
            bodyParam.put("hashedImei", hashedImei);
            bodyParam.put("userId", userId);
            bodyParam.put("mcc", mcc);
            bodyParam.put("mnc", mnc);
            bodyParam.put("csc", csc);
            bodyParam.put("modelName", modelName);
            bodyParam.put("openApiVersion", openApiVersion);
            bodyParam.put("pnAgreeYn", pnAgreeYn);
            bodyParam.put("extraParam", extraParam);
            bodyParam.put("oneUiVersion", oneUiVersion);

            // default: weather server
            String theUrl="https://collect.usagelog.example/usage-log/weather";
            // Branches are tested in order on substrings, so a name matching two keys takes the
            // first. A channel matching none posts to the weather URL set above.
            if (channel.toUpperCase().contains("SamsungWeather".toUpperCase())) {
                theUrl = "https://collect.usagelog.example/usage-log/weather";
            }
            else if (channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
                theUrl = "https://collect.usagelog.example/usage-log/tvpm";
            }
            else if (channel.toUpperCase().contains("SamsungNews".toUpperCase()) || channel.toUpperCase().contains("SamsungFree".toUpperCase())) {
                theUrl = "https://apps.usagelog.example/collect/free_usage_log";
            }
            else if (channel.toUpperCase().contains("GamingHub".toUpperCase()) || channel.toUpperCase().contains("GameLauncher".toUpperCase())) {
                theUrl = "https://apps.usagelog.example/collect/game_launcher_usage_log";
            }
            else if (channel.toUpperCase().contains("SamsungMembers".toUpperCase())) {
                theUrl = "https://collect.usagelog.example/usage-log/members";
            }

            // logSet :: [logName(string), logData([{json}, {json}, {json},..])]
            JSONObject jsonPushChannel = new JSONObject();
            // logName carries the channel string as given to initialize2, not normalized.
            jsonPushChannel.put("logName", this.channel);
            jsonPushChannel.put("logData", logDataJsonArray);

            JSONArray jsonArrayLogData = new JSONArray();
            jsonArrayLogData.put(jsonPushChannel);

            bodyParam.put("logSet", jsonArrayLogData);

            String sendString = bodyParam.toString();
            Util.debugLog("sendString : " + sendString);

            // Same rewrite as in sendEventLog2, applied to the whole body. A stored row such as
            // {"a":1} is serialized as "{\"a\":1}" inside logData and comes out as the object
            // {"a":1}.
            String replacedString = sendString.replace("\\\\\\", "\\");
            replacedString = replacedString.replace("\\\"", "\"");
            replacedString = replacedString.replace("\"{", "{");
            replacedString = replacedString.replace("}\"", "}");

            Util.debugLog("sendString(converted) : " + replacedString);

            // API Call (post)
            HttpRequestTask httpPostTask = new HttpRequestTask(postCallback, null, theUrl, "POST");
            // Runs asynchronously. SUCCESS below means the request was queued, not that the server
            // accepted it.
            httpPostTask.execute(replacedString);

            // inner db 제어
            if(channel.toUpperCase().contains("SamsungTvPlus".toUpperCase())) {
                // This channel deletes rows only after the request is queued. An exception while
                // building the body leaves its rows for the next flush.
                Util.debugLog("remove db (for MTV+)");
                logDb = logDbHelper.getWritableDatabase();
                logDb.delete("LogTable", null, null);

                bodyLength = 0;
            }
            return ResultCode.SUCCESS;
        }
        catch(Exception e) {
            Util.debugLog("[ERROR] flush Error :" + e.toString());
            e.printStackTrace();
            return ResultCode.ERROR_EXCEPTION;
        }
    }

////////////////////////////////////////////////////////////////////////
////////////////////////// db functions ////////////////////////////////
////////////////////////////////////////////////////////////////////////

    /**
     * db 초기화 함수
     * @param context 현재 context
     */
    public void initLogDb(Context context){
        // Opens or creates logdb.db at schema version 1 and makes sure LogTable exists before any
        // insert.
        Util.debugLog("dbInitialize()");

        logDbHelper = new LogDbHelper(context, "logdb.db", null, 1);
        logDb = logDbHelper.getWritableDatabase();
        String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='LogTable'";
        Cursor cursor = logDb.rawQuery(sql, null);
        int tableCount = cursor.getCount();
        cursor.close();

        // Recreates LogTable if it is missing from an existing file, where the helper would not
        // call onCreate again. IF NOT EXISTS makes the call harmless otherwise.
        if(tableCount <= 0) {
            logDbHelper.onCreate(logDb);
            Util.debugLog("Table create (LogTable)");
        }
    }

    /**
     * status log db 초기화 함수
     * @param context 현재 context
     */
    public void initStatusLogDb(Context context){
        // Same as initLogDb for statuslogdb.db and StatusLogTable, which isChangedStatus2 reads
        // and writes.
        Util.debugLog("statusDbInitialize()");

        statusLogDbHelper = new StatusLogDbHelper(context, "statuslogdb.db", null, 1);
        statusLogDb = statusLogDbHelper.getWritableDatabase();
        String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name='StatusLogTable'";
        Cursor cursor = statusLogDb.rawQuery(sql, null);
        int tableCount = cursor.getCount();
        cursor.close();

        if(tableCount <= 0) {
            statusLogDbHelper.onCreate(statusLogDb);
            Util.debugLog("Table create (StatusLogTable)");
        }
    }

    /**
     * status log 비교 함수
     * @param curStatusLogVal 현재 log
     * @return boolean
     */
    public boolean isChangedStatus2(String curStatusLogVal) {
        // Returns true if any key in the array is new or has a different value than stored. It
        // writes the new values as it goes, so the same input returns true once and then false. A
        // JSON error returns false, though items before it may already be stored.
        Util.debugLog("[Status log] isChangedStatus()");
        boolean isChanged = false;

        try {
            JSONArray curKeyValJsonArray = new JSONArray(curStatusLogVal);
            // Arrays longer than one loop. Length one or zero takes the single-item branch, where
            // an empty array throws JSONException and returns false.
            if (curKeyValJsonArray.length() > 1) { // case. multi set key, value
                for (int i = 0; i < curKeyValJsonArray.length(); i++) {
                    JSONObject curKeyValJsonObj = curKeyValJsonArray.getJSONObject(i);
                    String curKey = curKeyValJsonObj.getString("key");
                    String curVal = curKeyValJsonObj.getString("value");
                    Util.debugLog("[Status log] curKey = " + curKey);
                    Util.debugLog("[Status log] curVal = " + curVal);

                    // check have same key
                    statusLogDb= statusLogDbHelper.getReadableDatabase();
                    String sql = "select * from StatusLogTable where statuskey=?";
                    Util.debugLog("[Status log] sql = " + sql);
                    Cursor curCursor = statusLogDb.rawQuery(sql, new String[]{curKey});
                    Util.debugLog("[Status log] curCursor.getCount() = " + String.valueOf(curCursor.getCount()));
                    if (curCursor.getCount() > 0) {
                        Util.debugLog("[Status log] exist status log");
                        // check same val
                        while (curCursor.moveToNext()) {
                            String dbVal = curCursor.getString(curCursor.getColumnIndex("statusval"));
                            if (!dbVal.equals(curVal)) {
                                Util.debugLog("[Status log] diff status log");
                                // update
                                Util.debugLog("[Status log] update status log");
                                statusLogDb= statusLogDbHelper.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("statusval", curVal);
                                statusLogDb.update("StatusLogTable", cv, "statuskey=?", new String[]{curKey});
                                isChanged = true;
                            } else {
                                Util.debugLog("[Status log] same status log");
                            }
                        }
                    } else {
                        Util.debugLog("[Status log] not exist status log");
                        // insert
                        statusLogDb= statusLogDbHelper.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("statuskey", curKey);
                        cv.put("statusval", curVal);
                        statusLogDb.insert("StatusLogTable", null, cv);
                        isChanged = true;
                    }
                    curCursor.close();
                }
            } else { // case. single set key, value
                JSONObject curKeyValJsonObj = curKeyValJsonArray.getJSONObject(0);
                String curKey = curKeyValJsonObj.getString("key");
                String curVal = curKeyValJsonObj.getString("value");
                Util.debugLog("[Status log] curKey = " + curKey);
                Util.debugLog("[Status log] curVal = " + curVal);

                // check have same key
                statusLogDb= statusLogDbHelper.getReadableDatabase();
                String sql = "select * from StatusLogTable where statuskey=?";
                Cursor curCursor = statusLogDb.rawQuery(sql, new String[]{curKey});
                if (curCursor.getCount() > 0) {
                    Util.debugLog("[Status log] exist status log");
                    // check same val
                    while (curCursor.moveToNext()) {
                        String dbVal = curCursor.getString(curCursor.getColumnIndex("statusval"));
                        if (!dbVal.equals(curVal)) {
                            Util.debugLog("[Status log] diff status log");
                            // update
                            Util.debugLog("[Status log] update status log");
                            statusLogDb= statusLogDbHelper.getWritableDatabase();
                            ContentValues cv = new ContentValues();
                            cv.put("statusval", curVal);
                            statusLogDb.update("StatusLogTable", cv, "statuskey=?", new String[]{curKey});
                            isChanged = true;
                        } else {
                            Util.debugLog("[Status log] same status log");
                        }
                    }
                } else {
                    Util.debugLog("[Status log] not exist status log");
                    // insert
                    statusLogDb= statusLogDbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("statuskey", curKey);
                    cv.put("statusval", curVal);
                    statusLogDb.insert("StatusLogTable", null, cv);
                    isChanged = true;
                }
                curCursor.close();
            }
        } catch (JSONException e) {
            Util.debugLog("[Status log] JSONException = " + e);
            return false;
        }

        Util.debugLog("[Status log] ischanged = " + String.valueOf(isChanged));
        return isChanged;
    }
}
