/*
 * Handles broadcasts that back up or restore the launcher's user settings as one JSON file, and
 * logs analytics events when the launcher is enabled. onReceive checks the action, the request
 * extras and the storage permissions, then processRequest either starts a BackupRestoreTask or
 * cancels every queued one. The task writes or reads GameLauncher.json in the requested folder on
 * a background thread, and its onPostExecute broadcasts a matching response with a result, an
 * error code and a size. The static mPendingTasks list is shared by every instance, so a cancel
 * request can reach tasks started by earlier broadcasts.
 */
package com.samsung.android.game.gamehome.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import org.json.JSONObject;

public class SmartSwitchReceiver extends BroadcastReceiver {

    /**
     * Only this EVENT_TYPE value also sets a user property in sendEnableLog; any other value is
     * still logged.
     */
    private static final String ENABLE_VIA_SAMRTSWITCH = "enable_via_smartswitch";
    private static final String KEY_EVENT_TYPE = "key_event_type";
    /**
     * Fixed file name placed inside the folder given by the SAVE_PATH extra, for both backup and
     * restore.
     */
    private static final String BACKUP_FILENAME = "GameLauncher.json";
    /**
     * Both must be granted, or the request is answered at once with ERR_PERMISSION.
     */
    private static final String[] permissions = new String[]{

            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String REQUEST_BACKUP = "com.samsung.android.intent.action.REQUEST_BACKUP_GAMELAUNCHER";
    private static final String REQUEST_RESTORE = "com.samsung.android.intent.action.REQUEST_RESTORE_GAMELAUNCHER";
    private static final String RESPONSE_BACKUP = "com.samsung.android.intent.action.RESPONSE_BACKUP_GAMELAUNCHER";
    private static final String RESPONSE_RESTORE = "com.samsung.android.intent.action.RESPONSE_RESTORE_GAMELAUNCHER";

    /**
     * Values of the ACTION extra; any other value is ignored by processRequest without any
     * response.
     */
    private static final int ACTION_START = 0;
    private static final int ACTION_CANCEL = 2;

    /**
     * RESULT extra of a response: RESULT_OK only when the ERR_CODE extra is ERR_SUCCESS.
     */
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAIL = 1;

    /**
     * ERR_CODE extra of a response; ERR_STORAGE_FULL is the only case where REQ_SIZE is set to a
     * non-zero byte count.
     */
    private static final int ERR_SUCCESS = 0;
    private static final int ERR_UNKNOWN = 1;
    private static final int ERR_STORAGE_FULL = 2;
    private static final int ERR_INVALID_DATA = 3;
    private static final int ERR_PERMISSION = 4;

    /**
     * JSON keys of the backup file; restoreJsonStringBackupData needs every one of them.
     */
    private static final String KEY_TNC_AGREED = "tnc_agreed";
    private static final String KEY_MKT_AGREED = "mkt_agreed";
    private static final String KEY_MKT_POPUP_SHOW = "mkt_popup_showed";
    private static final String KEY_GAMEAPP_HIDDEN = "gameapp_hidden";
    private static final String KEY_MUTE_LAUNCH = "mute_launch";
    private static final String KEY_NO_ALERT = "no_alert";
    private static final String KEY_GAMETOOLS_ON = "gametools_on";

    /**
     * Tasks that have run onPreExecute and not yet finished; all access is under a lock on the
     * list itself.
     */
    private static final LinkedList<BackupRestoreTask> mPendingTasks = new LinkedList<>();

    private static final String ACTION_GAMEHOME_ENABLE = "com.samsung.android.game.action.SMART_SWITCH.GAMELAUNCHER_ENABLE";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("onReceive SmartSwitch Intent");

        if (context == null || intent == null) {
            LogUtil.e("Invalid context or intent");
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            LogUtil.e("Received intent with no action");
            return;
        }

        // The enable event takes no path or permission checks and sends no response.
        if(action.equals(ACTION_GAMEHOME_ENABLE)){
            String EventType = intent.getStringExtra(KEY_EVENT_TYPE);
            sendEnableLog(EventType);
            return;
        }

        if (!action.equals(REQUEST_BACKUP) && !action.equals(REQUEST_RESTORE)) {
            LogUtil.e("Received intent with unsupported action " + action);
            return;
        }

        Operation operation = null;
        if (action.equals(REQUEST_BACKUP)) {
            operation = Operation.BACKUP;
        } else if (action.equals(REQUEST_RESTORE)) {
            operation = Operation.RESTORE;
        }

        // A missing int extra yields -1, which is treated like a missing string.
        String path = intent.getStringExtra("SAVE_PATH");
        int task = intent.getIntExtra("ACTION", -1);
        String key = intent.getStringExtra("SESSION_KEY");
        String source = intent.getStringExtra("SOURCE");

        if (path == null || task == -1 || key == null || source == null) {
            LogUtil.e("Received malformed request");
            // The reply goes out even when SOURCE is null, so the response then carries a null
            // SOURCE extra.
            sendResponse(context, operation, RESULT_FAIL, ERR_UNKNOWN, 0, source);
            return;
        }

        if(!permissionCheck(context)){
            sendResponse(context, operation, RESULT_FAIL, ERR_PERMISSION, 0, source);
            return;
        }

        processRequest(context, operation, path, task, key, source);
    }

    /**
     * Returns false on the first permission that is not granted.
     */
    public boolean permissionCheck(Context context){
        for(String item : permissions){
            if(context.checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private enum Operation { BACKUP, RESTORE };

    /**
     * Called on the receiver's thread; the task itself only queues work, so onReceive returns
     * before any file I/O.
     */
    private static void processRequest(
            Context context, Operation operation, String path, int task, String key, String source) {

        switch (task) {
            case ACTION_START: {
                BackupRestoreRequest request = new BackupRestoreRequest();
                request.context = context;
                request.operation = operation;
                request.path = path;
                request.action = task;
                request.key = key;
                request.source = source;

                new BackupRestoreTask().execute(request);
            } break;

            case ACTION_CANCEL: {
                synchronized (mPendingTasks) {
                    // Drains the whole queue, so one cancel stops every pending backup and
                    // restore, not just the one for this session.
                    while (true) {
                        BackupRestoreTask t = mPendingTasks.poll();
                        if (t == null) {
                            break;
                        }
                        // Passing false lets a running doInBackground finish its file work; a
                        // cancelled AsyncTask then calls onCancelled instead of onPostExecute, so
                        // no response is broadcast for it.
                        t.cancel(false);
                    }
                }
            } break;

            default: {
            } break;
        }
    }

    /**
     * The response action is picked from the operation, so a backup request always gets
     * RESPONSE_BACKUP and a restore RESPONSE_RESTORE.
     */
    private static void sendResponse(
            Context context, Operation operation, int result, int status, int size, String source) {

        String action = null;
        if (operation == Operation.BACKUP) {
            action = RESPONSE_BACKUP;
        } else if (operation == Operation.RESTORE) {
            action = RESPONSE_RESTORE;
        }

        Intent intent = new Intent(action);
        intent.putExtra("RESULT", result);
        intent.putExtra("ERR_CODE", status);
        intent.putExtra("REQ_SIZE", size);
        intent.putExtra("SOURCE", source);
        context.sendBroadcast(intent);
    }

    private static class BackupRestoreRequest {
        public Context context;
        public Operation operation;
        public String path;
        public int action;
        public String key;
        public String source;
    }

    private static class BackupRestoreResult {
        public Context context;
        public Operation operation;
        public int status;
        public int size;
        public String source;
    }

    /**
     * One task per START request; the request array holds one element and only index 0 is read.
     */
    private static class BackupRestoreTask extends AsyncTask<BackupRestoreRequest, Void, BackupRestoreResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Registering here, before the background work, lets a cancel that arrives during
            // doInBackground find this task.
            synchronized (mPendingTasks) {
                mPendingTasks.add(this);
            }
        }

        @Override
        protected BackupRestoreResult doInBackground(BackupRestoreRequest[] requests) {
            // A null result makes onPostExecute skip the response and leave this task in
            // mPendingTasks.
            if (requests == null || requests.length == 0) {
                LogUtil.e("Invalid backup/restore request passed to AsyncTask");
                return null;
            }

            BackupRestoreRequest request = requests[0];
            BackupRestoreResult result = new BackupRestoreResult();
            result.context = request.context;
            result.operation = request.operation;
            result.status = ERR_SUCCESS;
            result.size = 0;
            result.source = request.source;

            // For a path "/sdcard/backup" this is "/sdcard/backup/GameLauncher.json"; a trailing
            // slash in the path gives a double slash.
            File backupFile = new File(request.path + "/" + BACKUP_FILENAME);

            byte[] data = null;

            try {
                switch (request.operation) {
                    case BACKUP: {

                        String backupDataJSon = makeBackupDataJSonString(request.context);
                        if(backupDataJSon != null)
                            data = backupDataJSon.getBytes("UTF-8");
                        else{
                            LogUtil.e("Backup failed");
                            result.status = ERR_UNKNOWN;
                            break;
                        }

                        // Compares the encoded byte count with free storage before creating the
                        // file, so a full disk is reported with the size needed.
                        long availableSpace = DeviceUtil.getAvailableStorage();
                        if (data.length > availableSpace) {
                            LogUtil.e("Insufficient storage available: required "
                                    + data.length + " bytes, available " + availableSpace + " bytes");
                            result.size = data.length;
                            result.status = ERR_STORAGE_FULL;
                            break;
                        }

                        // The stream is closed in finally so a failed write still releases the
                        // file; the IOException then reaches the catch below.
                        OutputStream os = new FileOutputStream(backupFile);
                        try {
                            os.write(data);
                        } finally {
                            os.close();
                        }
                    } break;

                    case RESTORE: {
                        // A missing file is reported as invalid data, not as an I/O error.
                        if (!backupFile.exists()) {
                            LogUtil.e("Cannot locate backup data");
                            result.status = ERR_INVALID_DATA;
                            break;
                        }

                        // The buffer is sized from the file length cast to int, and the bytes are
                        // decoded as UTF-8 before parsing.
                        byte[] buffer = new byte[(int)backupFile.length()];
                        InputStream is = new FileInputStream(backupFile);
                        try {
                            is.read(buffer);

                            restoreJsonStringBackupData(request.context, new String(buffer, "UTF-8"));
                        } finally {
                            is.close();
                        }
                    } break;
                }
            } catch (IOException e) {
                // During a restore data stays null, so size is 0 and the storage test only matters
                // for a failed backup write.
                result.size = (data != null) ? data.length : 0;
                long availableSpace = DeviceUtil.getAvailableStorage();
                if (result.size > availableSpace) {
                    LogUtil.e("Insufficient storage available: required "
                            + result.size + " bytes, available " + availableSpace + " bytes");
                    result.status = ERR_STORAGE_FULL;
                } else {
                    LogUtil.e("I/O exception occurred: " + e.getMessage());
                    result.size = 0;
                    result.status = ERR_UNKNOWN;
                }
            } catch (IllegalArgumentException e) {
                LogUtil.e("Invalid backup data: " + e.getMessage());
                result.size = 0;
                result.status = ERR_INVALID_DATA;
            }

            return result;
        }

        /**
         * Streams in 1024-byte chunks until read returns -1; the return value is false in every
         * case.
         */
        private static boolean copy(InputStream from, OutputStream to) throws IOException {
            byte[] buf = new byte[1024];
            int numRead = 0;
            while ((numRead = from.read(buf, 0, buf.length)) != -1) {
                to.write(buf, 0, numRead);
            }
            return false;
        }

        @Override
        protected void onPostExecute(BackupRestoreResult result) {
            if (result == null) {
                return;
            }

            // ERR_SUCCESS maps to RESULT_OK; every other status maps to RESULT_FAIL.
            int resultFlag = (result.status == ERR_SUCCESS)? RESULT_OK : RESULT_FAIL;
            sendResponse(result.context, result.operation, resultFlag, result.status, result.size, result.source);

            // Removed after the response is sent; a task drained by a cancel is already gone, and
            // remove then does nothing.
            synchronized (mPendingTasks) {
                mPendingTasks.remove(this);
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Each value is read twice, once for the log line and once for the JSON; if any put fails, the
     * keys added so far are still returned.
     */
    private static String makeBackupDataJSonString(Context context){
        JSONObject object = new JSONObject();

        try {
            LogUtil.i("KEY_TNC_AGREED : " + SettingData.getLauncherTncReadCondition(context));
            object.put(KEY_TNC_AGREED, SettingData.getLauncherTncReadCondition(context));

            LogUtil.i("KEY_MKT_AGREED : " + SettingData.getGameMarketingAgreeCondition(context));
            object.put(KEY_MKT_AGREED, SettingData.getGameMarketingAgreeCondition(context));

            LogUtil.i("KEY_MKT_POPUP_SHOW : " + SettingData.getGameMarketingPopupShowedCondition(context));
            object.put(KEY_MKT_POPUP_SHOW, SettingData.getGameMarketingPopupShowedCondition(context));

            LogUtil.i("KEY_GAMEAPP_HIDDEN : " + SettingData.isGameIconsHidden(context));
            object.put(KEY_GAMEAPP_HIDDEN, SettingData.isGameIconsHidden(context));

            LogUtil.i("KEY_MUTE_LAUNCH : " + SettingData.isMuteOnLaunchOn(context));
            object.put(KEY_MUTE_LAUNCH, SettingData.isMuteOnLaunchOn(context));

            LogUtil.i("KEY_NO_ALERT : " + SettingData.isNoInterruptionOn(context));
            object.put(KEY_NO_ALERT, SettingData.isNoInterruptionOn(context));

            LogUtil.i("KEY_GAMETOOLS_ON : " +SettingData.isDisplayGameTools(context));
            object.put(KEY_GAMETOOLS_ON, SettingData.isDisplayGameTools(context));

        } catch (Exception e) {
            LogUtil.e("make json failed");
        }

        // Returns the JSON text even after an exception, so backup writes whatever keys were
        // added.
        return object.toString();
    }

    /**
     * Settings are applied in key order; if a later key is missing or of the wrong type, the
     * settings already written stay changed.
     */
    private static void restoreJsonStringBackupData(Context context, String json){
        try {
            JSONObject object = new JSONObject(json);

            boolean isGameMarketingAgree;
            boolean isGameMarketingPopupShowed;
            boolean isGameIconsHidden;
            boolean isMuteOnLaunchOn;
            boolean isNoInterruptionOn;
            boolean isGameTools;

            int lastTncWebViewVer = object.getInt(KEY_TNC_AGREED);
            int currentTncWebViewVer = SettingData.getLauncherTncReadCondition(context);

            LogUtil.i("TNC version : " + lastTncWebViewVer + " curVersion : " + currentTncWebViewVer);

            // The terms value only moves forward: backup 3 over current 2 sets 3, while backup 1
            // over current 2 keeps 2.
            if (lastTncWebViewVer > currentTncWebViewVer){
                SettingData.setLauncherTncReadCondition(context, object.getInt(KEY_TNC_AGREED));
            }

            isGameMarketingAgree = object.getBoolean(KEY_MKT_AGREED);
            isGameMarketingPopupShowed = object.getBoolean(KEY_MKT_POPUP_SHOW);

            LogUtil.i("MKT enabled : " + isGameMarketingAgree + " marketingPopupShowed : " + isGameMarketingPopupShowed);

            SettingData.setGameMarketingAgreed(context, isGameMarketingAgree);
            SettingData.setGameMarketingPopupShowedCondition(context, isGameMarketingPopupShowed);

            isGameIconsHidden = object.getBoolean(KEY_GAMEAPP_HIDDEN);
            LogUtil.i("gameAppHidden : " + isGameIconsHidden);
            SettingData.setGameIconsHidden(context, isGameIconsHidden);

            isMuteOnLaunchOn = object.getBoolean(KEY_MUTE_LAUNCH);
            LogUtil.i("muteOnLaunch : " + isMuteOnLaunchOn);
            SettingData.setMuteOnLaunchOn(context, isMuteOnLaunchOn);

            isNoInterruptionOn = object.getBoolean(KEY_NO_ALERT);
            LogUtil.i("noAlertToggle : " + isNoInterruptionOn);
            SettingData.setNoInterruptionOn(context, isNoInterruptionOn);

            isGameTools = object.getBoolean(KEY_GAMETOOLS_ON);
            LogUtil.i("gameToolsToggle : " + isGameTools);
            SettingData.setDisplayPlayToolsOn(context, isGameTools);

        } catch (Exception e) {
            LogUtil.e("data parsing failed : " + json);
            throw new IllegalArgumentException("data parsing failed", e);
        }
    }

    private void sendEnableLog(String EventType){

        LogUtil.i("Enabled by : "+EventType);
        // A switch on a null String throws, so null is mapped to "" and matches no case.
        switch (EventType == null ? "" : EventType){
            case ENABLE_VIA_SAMRTSWITCH:
                BigData.setFBUserProperty(FirebaseKey.EnableUserProperty.SmartSwitch);
                break;
        }

        // Sent for every enable event, including a null or unknown type, with the raw type as the
        // log value.
        BigData.sendFBLog(FirebaseKey.Basic.EnableGameLauncher, EventType);
    }
}
