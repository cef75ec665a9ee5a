/*
 * Holds device and app identifiers in static fields and sends usage logs built from them.
 * initialize must run first: it fills the fields and creates the network service, which starts
 * null and is dereferenced when sending. Callers then take a pre-filled format from
 * getUrecaLogFormat, add records, and pass it to sendBaseLog. That method posts it asynchronously
 * and, when test file logging is on, copies it to a file after a successful response.
 */
package com.samsung.android.game.common.bigdata.ureca;

import android.content.Context;

import com.samsung.android.game.common.bigdata.FileTestLogger;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.network.NetworkDataCallback;
import com.samsung.android.game.common.network.NetworkManager;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PackageUtil;
import com.samsung.android.game.common.utility.TelephonyUtil;
import com.samsung.android.game.common.utility.TestUtil;

import retrofit2.Call;

public class UrecaLogging {
    private static final String USAGE_LOG_VERSION = "1";
    private static String logVersion;
    private static String clientVersion;
    private static String guid;
    private static String uuid;
    private static String hashedImei;
    private static String mcc;
    private static String mnc;
    private static String csc;
    private static String modelName;

    private static UrecaUsageLogService urecaUsageLogService = null;
    private static boolean isFileLoggingEnabled = false;

    /**
     * Synchronized, so concurrent calls do not interleave their field writes. Repeated calls
     * refresh the identifiers but keep the first service.
     */
    public static synchronized void initialize(final Context context) {
        UrecaLogging.logVersion = USAGE_LOG_VERSION;
        UrecaLogging.clientVersion = PackageUtil.getVersionName(context, context.getPackageName());
        UrecaLogging.guid = "";
        UrecaLogging.uuid = SettingData.getUUID(context);
        UrecaLogging.hashedImei = TelephonyUtil.getHashedImei(context);
        UrecaLogging.mcc = TelephonyUtil.getMcc(context, false);
        UrecaLogging.mnc = TelephonyUtil.getMnc(context);
        UrecaLogging.csc = DeviceUtil.getSalesCode(context);
        UrecaLogging.modelName = DeviceUtil.getDeviceModel(context);
        if (urecaUsageLogService == null) {
            urecaUsageLogService =
                    NetworkManager.getUreca().createService(context, UrecaUsageLogService.class);
        }
        // Read once per initialize, so a change to the file-copy setting takes effect only on the
        // next call.
        isFileLoggingEnabled = TestUtil.isUrecaFileLoggingEnabled(context);
    }

    public static UrecaLogFormat getUrecaLogFormat() {
        UrecaLogFormat urecaLogFormat = UrecaLogFormat.create();
        urecaLogFormat.setBaseInfo(logVersion, clientVersion, guid, uuid, hashedImei, mcc, mnc,
                csc, modelName);
        return urecaLogFormat;
    }

    public static void sendBaseLog(final UrecaLogFormat urecaLogFormat) {
        // An invalid format is only logged and is still sent. Validation sees the fields already
        // on the object, and the next step rewrites them from the current static values.
        if (!urecaLogFormat.isValid()) {
            LogUtil.e("UrecaLogFormat is invalid");
        }
        urecaLogFormat.setBaseInfo(logVersion, clientVersion, guid, uuid, hashedImei, mcc, mnc,
                csc, modelName);
        Call<UrecaUsageLogResponse> urecaUsageResponseCall =
                urecaUsageLogService.sendUsageLog(urecaLogFormat);
        // The request is queued asynchronously and the callback later writes this same object to
        // the file, so the format should not be changed after this call.
        NetworkManager.getUreca().enqueue(urecaUsageResponseCall,
                new NetworkDataCallback<UrecaUsageLogResponse>() {
                    @Override
                    public void onSuccess(final UrecaUsageLogResponse responseRecord) {
                        if (isFileLoggingEnabled) {
                            FileTestLogger.writeLauncherGrowthLog(urecaLogFormat);
                        }
                    }

                    @Override
                    public void onFail(final String errorMsg) {
                    }
                });
    }
}
