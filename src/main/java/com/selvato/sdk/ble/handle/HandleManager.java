/*
 * Runs firmware updates for a Bluetooth handle and fetches its handle info list from the server.
 * checkHandleUpgrade asks the server for firmware and stores the first result in Config.
 * updateFirmWare then downloads that file into the app's firmware folder, and startDfu flashes it.
 * On G2TL devices the file goes through OtaController to a connected device whose name contains
 * "G2". On all other devices a BLE scan finds the handle in boot mode and the Nordic DfuService is
 * started. The single shared instance keeps the context, listeners, chosen device, file Uri and
 * scan flag between these calls, so they must run in that order.
 */
package com.selvato.sdk.ble.handle;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import b.j.a.a.a.a_2;
import b.j.a.a.a.c_2;
import b.j.a.a.d_2;

import core.kit.common.utils.FileHelper;
import core.kit.common.utils.DeviceChecker;
import support.common.tools.system.ExpiredCouponBinder;
import core.kit.sdk.env.LocationChecker;
import core.kit.sdk.ble.ota.OtaSession;
import core.kit.sdk.ble.ota.OtaCallback;
import core.kit.sdk.ble.ota.OtaController;
import core.kit.sdk.ble.ota.DeviceStateCallback;
import core.kit.sdk.ble.parser.NameParser;
import core.kit.sdk.ble.state.BluetoothStateHelper;
import core.kit.sdk.net.request.ApiRequest;
import core.kit.sdk.net.request.ApiCallback;

import com.selvato.common.shareprefs.DefaultSharePreModel;
import com.selvato.sdk.api.HandleInfoListener;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.bean.BaseResult;
import com.selvato.sdk.bean.PageItem;
import com.selvato.sdk.bean.SecrowsBean;
import com.selvato.sdk.bean.response.FirmwareBean;
import com.selvato.sdk.bean.response.HandleInfoResponse;
import com.selvato.sdk.ble.connect.DeviceSetting;
import com.selvato.sdk.ble.dfu.DfuService;
import com.selvato.sdk.ble.gatt.GattCommandHelper;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.http.exception.NetErrorUtils;
import com.selvato.sdk.http.exception.ResponseThrowable;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.utils.ToastUtils;
import com.dalrero.ble.Device;
import com.dalrero.fundation.StatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import okhttp3.Call;

/**
 * 手柄操作管理类
 */
public class HandleManager {

    private static final String TAG = "HandleManager";
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static HandleManager instance;

    /**
     * Failure reasons passed to UpdateFirmWareListener.onFailed; each has a numeric code from 1 to
     * 6 and a user-facing message.
     */
    public enum UflFailed {
        /**
         * 固件遇到的问题
         */
        BEAN_NULL(1, "请先检查固件是否可更新"),
        DOWN_PATH_EMPTY(2, "下载路径为空"),
        DOWN_FAILED(3, "文件下载失败"),
        CONTEXT_NULL(4, "context is null"),
        FILE_NULL(5, "升级文件为null"),
        FILE_ERROR(6, "升级文件不存在或格式错误");

        private final int code;

        private final String desc;

        UflFailed(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 升级回调
     */
    public interface UpdateFirmWareListener {
        /**
         * downDfuFile calls this when the reported progress equals exactly 1, passing the file
         * saveInjectPath/fileName; the download's onResponse only logs.
         */
        void onSucceed(File file);

        void onFailed(UflFailed uflFailed);

        /**
         * First receives 0 before the download begins, then every progress value the download
         * reports.
         */
        void onDownloading(float progress);
    }

    /**
     * 手柄升级回调
     */
    public interface HandleUpgradeListener {
        /**
         * urls is the server's row list; isupgrade is true only when the first row's firmware
         * number is greater than the local Config.firmwareNumber.
         */
        void onSucceed(List<FirmwareBean> urls, boolean isupgrade);

        void onResultError(BaseResult result);

        void onFailed(ResponseThrowable e);
    }


    /**
     * Runs on the main looper and carries every delayed step here: the 500 ms DFU start, the 10 s
     * scan timeout and the 5.6 s DfuService stop.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UpdateFirmWareListener updateFirmWareListener;
    /**
     * Set by onDeviceSelected from a scan match; startDfuService reads its address and name.
     */
    private BluetoothDevice mSelectedDevice;
    /**
     * Set only by checkFile once the firmware file passes its zip check; startDfuService hands it
     * to the DFU initiator.
     */
    private Uri mFileStreamUri;
    private boolean isSucceed;
    private HandleInfoListener handleInfoListener;
    /**
     * Firmware download folder, filled in lazily by getLocalFile; updateFirmWare calls
     * getLocalFile before downDfuFile, so the download gets a non-empty path.
     */
    private String saveInjectPath;
    /**
     * Guards startScan and stopScan so the scanner is not started twice or stopped when idle;
     * cleared only by stopScan.
     */
    private boolean mIsScanning;
    /**
     * Set by the two-argument checkHandleUpgrade; startDfuService reads it to choose packet
     * receipt settings for "newbdn3".
     */
    private String handlerType;
    /**
     * Name fragment the scan callback looks for, taken from NameParser in the two-argument
     * checkHandleUpgrade.
     */
    private String otaScanMatch;
    /**
     * Stored by updateFirmWare; startDfu refuses to run while it is null, and initPath and
     * startDfuService depend on it.
     */
    private Context context;

    /**
     * Set by startDfu; receives events from both the Nordic DFU path and the G2TL OTA path, so one
     * listener sees either route.
     */
    private OtaListener otaListener;

    public interface OtaListener {

        /**
         * OTA状态变化回调
         *
         * @param statusCode {@link StatusCode}
         */
        void onOtaStateChanged(StatusCode statusCode);

        /**
         * 连接状态回调
         *
         * @param connectionState 连接状态
         */
        void onOtaConnectionStateChange(int connectionState);

        /**
         * OTA进度回调
         *
         * @param progress 进度
         */
        void onOtaProgressUpdate(int progress);

        /**
         * OTA出错回调
         *
         * @param statusCode {@link StatusCode }
         */
        void onOtaStateErr(StatusCode statusCode);

        /**
         * OTA成功回调
         */
        void onOtaSuccess();
    }

    /**
     * DFU升级进度回调
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        // Shows a reconnect-timeout toast when run; onDfuCompleted removes it from mHandler so a
        // queued copy cannot fire after success.
        private final Runnable mReconnectTimeoutRunnable = () -> ToastUtils.showToast("回连超时！");

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onEnablingDfuMode");
        }

        // percent runs from 0 to 100 and is passed through unchanged to the OTA listener.
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogUtils.i(TAG + " DfuAllFragment onProgressChanged:" + percent);
            if (otaListener != null) {
                otaListener.onOtaProgressUpdate(percent);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDeviceDisconnected");
        }

        // Reports success first, then stops DfuService 5600 ms later through mHandler; a
        // stopService call before then would cancel that pending stop along with all other queued
        // work.
        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDfuCompleted");
            if (otaListener != null) {
                otaListener.onOtaSuccess();
            }
            isSucceed = true;
            mHandler.removeCallbacks(mReconnectTimeoutRunnable);
            mHandler.postDelayed(() -> stopDfuServer(), 5600);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtils.i(TAG + " DfuAllFragment onDfuAborted");
        }

        // Every DFU error is reported as FAIL_PARAMS_ERR, whatever error or errorType says; the
        // detail only goes to the log.
        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            if (otaListener != null) {
                otaListener.onOtaStateErr(StatusCode.FAIL_PARAMS_ERR);
            }
            LogUtils.e(TAG + " onError " + message + ", type=" + errorType + ", errorCode=" + error +
                    ", address=" + deviceAddress);
            // Waits 200 ms, then cancels notification 283 through the application context.
            LApplication.postDelayed(() -> {
                NotificationManager manager = (NotificationManager) LApplication.
                        getContext().
                        getSystemService(
                                Context.NOTIFICATION_SERVICE);
                manager.cancel(283);// 强制结束通知！
            }, 200);
            LogUtils.i("DfuAllFragment onError");
        }
    };

    /**
     * 广播接收
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        // Only the batch callback is overridden because startScan sets a 1000 ms report delay, so
        // results arrive in batches.
        @Override
        public void onBatchScanResults(List<ScanResult> scanResults) {
            LogUtils.i(TAG + " onBatchScanResults size: " + scanResults.size());
            for (ScanResult scan : scanResults) {
                ScanRecord scanRecord = scan.getScanRecord();
                String deviceName;
                if (scanRecord != null) {
                    deviceName = scanRecord.getDeviceName();
                    LogUtils.i(TAG + " onBatchScanResults " + deviceName + ",otaScanMatch:" + otaScanMatch);
                    // A result matches when its name contains otaScanMatch together with "BOOT",
                    // or contains "OT" at all; for example, with otaScanMatch "X", "X_BOOT"
                    // matches and "X_APP" does not. Each match calls onDeviceSelected, which stops
                    // the scan and starts DFU.
                    if (!TextUtils.isEmpty(deviceName) && ((deviceName.contains(otaScanMatch) && deviceName.contains("BOOT")) || deviceName.contains("OT"))
                    ) {
                        BluetoothDevice device = scan.getDevice();
                        onDeviceSelected(device);
                    }
                }
            }
        }
    };
    /**
     * Preference key read by startDfuService for the keep-bond option; a missing value means
     * false.
     */
    public static final String SETTINGS_KEEP_BOND = "settings_keep_bond";

    public static HandleManager getInstance() {
        if (instance == null) {
            instance = new HandleManager();
        }
        return instance;
    }

    /**
     * 手柄固件升级
     */
    public boolean checkHandleUpgrade(String handlerType, Context context, HandleUpgradeListener handleUpgradeListener) {
        if (Config.handleName.isEmpty() || Config.firmwareNumber.isEmpty()) {
            return false;
        }
        ApiRequest.ApiParams apiParams;
        String handleType = handlerType;
        String plat = "";
        // The platform slot is "01" on G2TL devices and stays empty on all others.
        if (DeviceChecker.isG2TL())
            plat = "01";
        // 按位置填写请求参数，未用的位置填空字符串
        if (!TextUtils.isEmpty(Config.firmwareNumberUsb) && (handleType.equals("k1") || handleType.equals("e1"))) {
            apiParams = new ApiRequest.ApiParams();
            apiParams.init();
            apiParams.params.add("");
            apiParams.params.add(plat);
            apiParams.params.add("");
            // Firmware numbers are held as hex strings but sent as decimal text, e.g. "1A" becomes
            // "26"; a non-hex value throws NumberFormatException out of this method.
            String firmwareNumber = Integer.valueOf(Config.firmwareNumber, 16) + "";
            apiParams.params.add(firmwareNumber);
            //手柄类型
            apiParams.params.add(handleType);
            // The handle type fills two consecutive slots in this branch; the other branch leaves
            // the second one empty.
            apiParams.params.add(handleType);
            String firmwareNumberUsb = Integer.valueOf(Config.firmwareNumberUsb, 16) + "";
            apiParams.params.add(firmwareNumberUsb);
            apiParams.params.add("");
            apiParams.apply(context);
        } else {
            // Uses the number read over GATT here rather than Config.firmwareNumber; for "g3-a" on
            // an activator device with a known activatorNumber, that number is used instead.
            String firmwareNumber = GattManager.firmwareNumber;
            if ("g3-a".equals(handleType) && DeviceChecker.isActivatorDevice() && !TextUtils.isEmpty(Config.activatorNumber)) {
                firmwareNumber = Config.activatorNumber;
            }
            apiParams = new ApiRequest.ApiParams();
            apiParams.init();
            apiParams.params.add("");
            apiParams.params.add(plat);
            apiParams.params.add("");
            String number = Integer.valueOf(firmwareNumber, 16) + "";
            apiParams.params.add(number);
            //手柄类型
            apiParams.params.add(handleType);
            apiParams.params.add("");
            apiParams.params.add("");
            apiParams.params.add("");
            apiParams.apply(context);
        }

        String url = DeviceChecker.buildUrl(context, "https://api.service.example/pub.php", "handleupgrade", apiParams);
        ApiRequest.ApiRequestConfig config = new ApiRequest.ApiRequestConfig();
        config.tag = TAG;
        config.url = url;
        new ApiRequest(config).execute(new ApiCallback<PageItem<FirmwareBean>>() {
            @Override
            public void onFailed(ResponseThrowable e) {
                if (handleUpgradeListener != null) {
                    handleUpgradeListener.onFailed(e);
                }
            }

            @Override
            public void onFailed(BaseResult baseResult) {
                if (handleUpgradeListener != null) {
                    handleUpgradeListener.onResultError(baseResult);
                }
            }

            @Override
            public void onSuccess(PageItem<FirmwareBean> response, boolean isCache) {
                if (handleUpgradeListener != null) {
                    try {
                        if (response.getData().getRows() != null) {
                            List<FirmwareBean> firmwareBeans = response.getData().getRows();
                            boolean needUpdate = false;
                            if (firmwareBeans.size() > 0) {
                                // Only the first row is used: it is tagged with the requested
                                // handle type and stored in Config, where updateFirmWare later
                                // reads it as updateFirmwareBean.
                                FirmwareBean firmwareBean = firmwareBeans.get(0);
                                firmwareBean.setHandleType(handlerType);
                                Config.UpdatefirmwareNumber = firmwareBean.getFirmwareNum();
                                Config.updateFirmwareBean = firmwareBean;
                                needUpdate = checkNeedUpdate(Config.firmwareNumber, firmwareBean.getFirmwareNum());
                            }
                            handleUpgradeListener.onSucceed(firmwareBeans, needUpdate);
                        }
                    } catch (Exception e) {
                        ResponseThrowable throwable = NetErrorUtils.handleException(e);
                        handleUpgradeListener.onFailed(throwable);
                    }
                }
            }
        });
        return true;
    }

    /**
     * 判断是否需要升级
     */
    private boolean checkNeedUpdate(String firmwareNumber, String firmwareNumberRemote) {
        LogUtils.i("checkNeedUpdate" + " firmwareNumber:" + firmwareNumber + "firmwareNumberRemote:" + firmwareNumberRemote);
        try {
            if (TextUtils.isEmpty(firmwareNumber) || TextUtils.isEmpty(firmwareNumberRemote)) {
                return false;
            }
            int firmwareNumberInt = Integer.valueOf(firmwareNumber, 16);
            if (firmwareNumberInt <= 0) {
                return false;
            }
            if (firmwareNumberInt < Integer.parseInt(firmwareNumberRemote)) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.e("checkNeedUpdate" + ":" + e.getMessage());
        }
        return false;
    }

    /**
     * 下载文件
     */
    private void downDfuFile(String url, String fileName) {
        if (updateFirmWareListener == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            updateFirmWareListener.onFailed(UflFailed.DOWN_PATH_EMPTY);
            return;
        }
        updateFirmWareListener.onDownloading(0);
        c_2 getBuilder = d_2.a();
        getBuilder.a(url);
        a_2 m = (a_2) getBuilder;
        // The anonymous callback is given saveInjectPath and fileName, the same folder and name
        // getLocalFile uses to build the File passed to onSucceed.
        m.a().b(new b.j.a.a.b.d_2(saveInjectPath, fileName) {

            @Override
            public void inProgress(float progress, long total, int id) {
                if (updateFirmWareListener != null) {
                    updateFirmWareListener.onDownloading(progress);
                    // Progress is a fraction, and success is reported here only when it equals
                    // exactly 1.0; a download that never reports exactly 1 never reaches
                    // onSucceed.
                    if (progress == 1) {
                        updateFirmWareListener.onSucceed(getLocalFile(fileName));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (updateFirmWareListener != null) {
                    updateFirmWareListener.onFailed(UflFailed.DOWN_FAILED);
                }
            }

            @Override
            public void onResponse(File response, int id) {
                LogUtils.d("dfudown onresponse");
            }
        });
        return;
    }

    /**
     * Derives the handle type and scan name fragment from Config.handleName and stores both in
     * fields that the scan callback and startDfuService read later. An unknown type (null) returns
     * false before any request is sent.
     */
    public boolean checkHandleUpgrade(Context context, HandleUpgradeListener handleUpgradeListener) {

        if (Config.handleName.isEmpty() || Config.firmwareNumber.isEmpty()) {
            return false;
        }
        NameParser nameParser = new NameParser(Config.handleName);
        //手柄类型
        handlerType = nameParser.handleType;
        otaScanMatch = nameParser.scanMatch;
        if (handlerType == null) {
            return false;
        }
        return checkHandleUpgrade(handlerType, context, handleUpgradeListener);
    }

    /**
     * Fills in saveInjectPath on first use; this needs context to be set, which updateFirmWare
     * does before its first call.
     */
    private File getLocalFile(String fileName) {
        if (TextUtils.isEmpty(saveInjectPath)) {
            initPath();
        }
        return new File(saveInjectPath, fileName);
    }

    private void initPath() {
        // The path is <app external files dir>/firmware/ with a trailing separator; the directory
        // is created if missing and the mkdirs result is only logged.
        saveInjectPath = context.getExternalFilesDir(null).getPath() + File.separator + "firmware" + File.separator;
        File dir = new File(saveInjectPath);
        if (!dir.exists()) {
            LogUtils.d("创建目录" + dir.mkdirs());
        }
    }

    /**
     * The listener is stored in a field that the callbacks read when the response arrives, so a
     * second call before then redirects the first request's results to the newer listener.
     */
    public void getHandleInfo(Context context, HandleInfoListener handleInfoListener) {
        this.handleInfoListener = handleInfoListener;
        ApiRequest.ApiParams apiParams = new ApiRequest.ApiParams();
        apiParams.init();
        apiParams.params.add(ExpiredCouponBinder.getValue(context));
        String url = DeviceChecker.buildUrl(context, "https://api.service.example/pub.php", "handlelist", apiParams);
        ApiRequest.ApiRequestConfig config = new ApiRequest.ApiRequestConfig();
        config.tag = TAG;
        config.url = url;
        new ApiRequest(config).execute(new ApiCallback<PageItem<HandleInfoResponse>>() {
            @Override
            public void onFailed(ResponseThrowable e) {
                if (HandleManager.this.handleInfoListener != null) {
                    HandleManager.this.handleInfoListener.onFailed(e);
                }
            }

            @Override
            public void onFailed(BaseResult baseResult) {
                if (HandleManager.this.handleInfoListener != null) {
                    HandleManager.this.handleInfoListener.onResultError(baseResult);
                }
            }

            @Override
            public void onSuccess(PageItem<HandleInfoResponse> response, boolean isCache) {
                List<SecrowsBean> infoList = getHandleInfo(response);
                if (HandleManager.this.handleInfoListener != null) {
                    HandleManager.this.handleInfoListener.onSucced(infoList);
                }
            }
        });
    }

    /**
     * Merges the secrows of rows 0 and 3 only. Exceptions are swallowed, so with two rows the list
     * keeps row 0's entries, which were added before the index error; if row 0 has no secrows, the
     * result is empty. A null response also gives an empty list.
     */
    private List<SecrowsBean> getHandleInfo(PageItem<HandleInfoResponse> response) {
        List<SecrowsBean> secrowsBeans = new ArrayList<>();
        if (response == null) {
            return secrowsBeans;
        }
        List<HandleInfoResponse> list = response.getData().getRows();
        if (list != null) {
            try {
                secrowsBeans.addAll(list.get(0).getSecrows());
                secrowsBeans.addAll(list.get(3).getSecrows());
            } catch (Exception ignored) {
            }
        }
        return secrowsBeans;
    }


    /**
     * Needs mSelectedDevice and mFileStreamUri to be set, which happens through onDeviceSelected
     * and checkFile. Packet receipt notifications default to on only below Android M.
     */
    private void startDfuService() {
        LogUtils.d(TAG + " startDfuService");
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean keepBond = preferences.getBoolean(SETTINGS_KEEP_BOND, false);
        final boolean forceDfu = preferences.getBoolean("settings_assume_dfu_mode", false);
        final boolean enablePRNs = preferences.getBoolean("settings_packet_receipt_notification_enabled", Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
        final String value = preferences.getString("settings_number_of_packets", String.valueOf(12));
        int numberOfPackets;
        try {
            // A stored value that is not a number falls back to 12 packets, the same value used
            // when nothing is stored.
            numberOfPackets = Integer.parseInt(value);
        } catch (final NumberFormatException e) {
            numberOfPackets = 12;
        }
        // For "newbdn3" the stored settings are ignored: receipt notifications are forced on with
        // a value of 6.
        final DfuServiceInitiator starter = new DfuServiceInitiator(mSelectedDevice.getAddress())
                .setDeviceName(mSelectedDevice.getName())
                .setKeepBond(keepBond)
                .setForceDfu(forceDfu)
                .setPacketsReceiptNotificationsEnabled("newbdn3".equals(handlerType) ? true : enablePRNs)
                .setPacketsReceiptNotificationsValue("newbdn3".equals(handlerType) ? 6 : numberOfPackets)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setZip(mFileStreamUri, null);
        starter.start(LApplication.getContext(), DfuService.class);
    }

    /**
     * A missing file gives false. A file whose extension is not zip (case-insensitive), including
     * a name with no extension, is deleted and gives false. Only on success is the Uri stored for
     * startDfuService.
     */
    private boolean checkFile(File mFileStreamUri1) {
        if (mFileStreamUri1 == null || !mFileStreamUri1.exists()) {
            return false;
        }
        // 选择zip文件
        final String mimeType = MimeTypeMap.getFileExtensionFromUrl(mFileStreamUri1.getName());
        if (!mimeType.matches("(?i)ZIP")) {
            FileHelper.deleteFile(mFileStreamUri1.getPath());//删除无效文件
            return false;
        }

        mFileStreamUri = Uri.fromFile(mFileStreamUri1);
        return true;
    }

    /**
     * The listener is stored before any check so that parameter errors also reach it. A null
     * context, which means updateFirmWare was never called, or a null file is reported as
     * FAIL_PARAMS_ERR.
     */
    public void startDfu(File mFileStreamUri , OtaListener otaListener) {
        this.otaListener = otaListener;

        if (context == null) {
            otaListener.onOtaStateErr(StatusCode.FAIL_PARAMS_ERR);
            return;
        }
        if (mFileStreamUri == null) {
            otaListener.onOtaStateErr(StatusCode.FAIL_PARAMS_ERR);
            return;
        }
        if (DeviceChecker.isG2TL()) {
            startG2TLDfu(mFileStreamUri);
        } else {
            // Non-G2TL devices start after 500 ms on the main thread; G2TL devices start at once
            // on the calling thread.
            mHandler.postDelayed(() -> startHandleDfu(mFileStreamUri), 500);
        }
    }


    /**
     * A file rejected by checkFile is reported as FILE_ERROR to the UpdateFirmWareListener, not to
     * the OTA listener. A scan already in progress is not restarted.
     */
    public void startHandleDfu(File mFileStreamUri) {

        if (!checkFile(mFileStreamUri)) {
            if (updateFirmWareListener != null) {
                updateFirmWareListener.onFailed(UflFailed.FILE_ERROR);
            }
            return;
        }
        if (!mIsScanning)
            startScan();
    }

    /**
     * Depends on an earlier checkHandleUpgrade having set Config.updateFirmwareBean; without it
     * the listener gets BEAN_NULL. The DFU progress listener is registered here, before the
     * download, so it is already in place when startDfu runs.
     */
    public void updateFirmWare(Context context, UpdateFirmWareListener updateFirmWareListener) {
        this.context = context;
        this.updateFirmWareListener = updateFirmWareListener;
        if (this.updateFirmWareListener == null) {
            return;
        }
        if (Config.updateFirmwareBean == null) {
            this.updateFirmWareListener.onFailed(UflFailed.BEAN_NULL);
            return;
        }
        registerProgressListener();
        // Handles other than G2TL and activator devices are told over GATT to switch into OTA mode
        // before the download, so they advertise in the mode the later scan looks for.
        if (!(DeviceChecker.isG2TL() || DeviceChecker.isActivatorDevice())) {
            // 这两种设备不切换到OTA模式
            GattCommandHelper.switchDeviceToOTAMode();
        }

        String dfuName = makeLocalFileName(Config.updateFirmwareBean.getDownPath(), Config.updateFirmwareBean.getHandleType());

        // Any older copy under the same name is deleted first, so a completed download always
        // leaves a fresh file.
        File file = getLocalFile(dfuName);
        if (file.exists()) {
            file.delete();
        }
        downDfuFile(Config.updateFirmwareBean.getDownPath(), dfuName);
    }

    /**
     * Builds the name from the encoded type plus download path. Only the .zip names pass checkFile
     * on the Nordic path; the G2TL .bin name goes to startG2TLDfu, which reads the file without
     * checking its extension. Example: type "p1" gives encodeName("p1" + path) + ".cyacd".
     */
    private String makeLocalFileName(String field, String deviceType) {
        if (TextUtils.isEmpty(field) || TextUtils.isEmpty(deviceType)) {
            return "";
        }
        String dfuName;
        //部分手柄需要用zip结尾的
        if ("e1".equals(deviceType) ||
                "h1".equals(deviceType) ||
                "g1".equals(deviceType) ||
                "lowpowerw1".equals(deviceType) ||
                "w1".equals(deviceType) ||
                "newbdn3".equals(deviceType) ||
                "2585N2S".equals(deviceType) ||
                "t1".equals(deviceType)) {
            dfuName = DeviceChecker.encodeName(deviceType + field) + ".zip";
        } else if ("newp1".equals(deviceType) ||
                "p1".equals(deviceType) ||
                "bdn3".equals(deviceType) ||
                "oldtwobdn3".equals(deviceType)
        ) {
            dfuName = DeviceChecker.encodeName(deviceType + field) + ".cyacd";
        } else if ("k1".equals(deviceType)) {
            // A k1 reporting firmware number "05" or "5" uses the fixed name keyboard_dfu.zip
            // instead of an encoded one.
            if (!TextUtils.isEmpty(GattManager.firmwareNumber) && (GattManager.firmwareNumber.equals("05") || GattManager.firmwareNumber.equals("5"))) {
                dfuName = "keyboard_dfu.zip";
            } else {
                dfuName = DeviceChecker.encodeName(deviceType + field) + ".zip";
            }
        } else {
            if (DeviceChecker.isG2TL()) {
                Log.d("G2TL-log", "downloadFirmwareFile: G2TL");
                dfuName = DeviceChecker.encodeName(deviceType + "g2tl" + field) + ".bin";
            } else {
                dfuName = DeviceChecker.encodeName(deviceType + field) + ".zip";
            }
        }
        return dfuName;
    }

    /**
     * With location off, only a toast is shown and mIsScanning stays false, so a later
     * startHandleDfu can try again.
     */
    private void startScan() {
        LogUtils.d(TAG + " startScan");
        if (!LocationChecker.isLocationEnabled(LApplication.getContext())) {
            ToastUtils.showToast("请打开手机下拉菜单中的位置信息选项");
            return;
        }
        final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false)
                .build();
        final List<ScanFilter> filters = new ArrayList<>();
        // A filter with a null service UUID places no constraint, so all advertisers are reported
        // and the name check in scanCallback does the matching.
        filters.add(new ScanFilter.Builder().setServiceUuid(null).build());
        scanner.startScan(filters, settings, scanCallback);
        mIsScanning = true;
        // Stops the scan after 10 s if no device was selected; onDeviceSelected may already have
        // stopped it, in which case the flag check skips the stop.
        mHandler.postDelayed(() -> {
            if (mIsScanning) {
                stopScan();
            }
        }, 10000);
    }

    private void stopScan() {
        if (mIsScanning) {
            final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            scanner.stopScan(scanCallback);
            mIsScanning = false;
        }
    }

    private void stopDfuServer() {
        LogUtils.d(TAG + " stopDfuServer");
        LApplication.getContext().stopService(new Intent(LApplication.getContext(), DfuService.class));
    }

    /**
     * Stops the scan before starting DfuService, so that scanning and the DFU connection do not
     * run at the same time.
     */
    public void onDeviceSelected(final BluetoothDevice device) {
        LogUtils.d(TAG + " onDeviceSelected");
        mSelectedDevice = device;
        if (mIsScanning) {
            stopScan();
        }
        startDfuService();
    }

    /**
     * removeCallbacksAndMessages(null) drops every queued mHandler task, including a pending DFU
     * start, scan timeout or delayed service stop.
     */
    private void stopService() {
        mHandler.removeCallbacksAndMessages(null);
        stopDfuServer();
        stopScan();
        unregisterProgressListener();
    }

    private void registerProgressListener() {
        DfuServiceListenerHelper.registerProgressListener(LApplication.getContext(), mDfuProgressListener);
    }

    private void unregisterProgressListener() {
        DfuServiceListenerHelper.unregisterProgressListener(LApplication.getContext(), mDfuProgressListener);
    }

    /**
     * Unlike stopService, this leaves DfuService running and keeps queued mHandler tasks.
     */
    public void destroy() {
        stopScan();
        unregisterProgressListener();
    }

    /**
     * Checks whether DfuService is running by comparing class names across all services the
     * ActivityManager reports as running.
     */
    private boolean isDfuServiceRunning() {
        final ActivityManager manager = (ActivityManager) LApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (final ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DfuService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Passes events from OtaController's session callback on to otaListener, loads the whole
     * firmware file into the session, then connects a new Device to the first connected device
     * whose name contains "G2".
     */
    private void startG2TLDfu(File mFileStreamUri) {
        OtaController mOtaController = OtaController.getInstance(context);
        OtaCallback otaCallback = new OtaCallback() {
            @Override
            public void onConnectionStateChange(int i) {
                if (otaListener != null) {
                    otaListener.onOtaConnectionStateChange(i);
                }
                LogUtils.d("HandleManager",
                        "onConnectionStateChange state=" + i);
            }

            @Override
            public void onOtaProgressUpdate(int i) {
                if (otaListener != null) {
                    otaListener.onOtaProgressUpdate(i);
                }
                LogUtils.d("HandleManager",
                        "onOtaProgressUpdate progress=" + i);
            }

            @Override
            public void onOtaStateChanged(StatusCode statusCode) {
                if (otaListener != null) {
                    otaListener.onOtaStateChanged(statusCode);
                }
                LogUtils.d("HandleManager",
                        "onOtaStateChanged statusCode=" + statusCode.getDesc());
            }

            @Override
            public void onOtaStateErr(StatusCode statusCode) {
                if (otaListener != null) {
                    otaListener.onOtaStateErr(statusCode);
                }
                LogUtils.d("HandleManager",
                        "onOtaStateErr statusCode=" + statusCode.getDesc());

            }

            @Override
            public void onOtaSuccess() {
                if (otaListener != null) {
                    otaListener.onOtaSuccess();
                }
                LogUtils.d("HandleManager",
                        "onOtaSuccess");
                // Resets the "dfu" preference to 0, then after 2 s builds a DeviceSetting with a
                // 22 s scan timeout and 3.5 s connect timeout. The new Handler() is bound to the
                // calling thread's looper, so this must run on a thread that has one.
                DefaultSharePreModel.getInstance().putInt("dfu", 0);
                new Handler().postDelayed(() -> new DeviceSetting.Builder().
                        setScanTimeout(22000).
                        setConnectTimeout(3500).
                        setMaxDistance(15).
                        setMaxScanCount(3).
                        setDeviceType("").
                        setScanTimeoutListener(null).
                        build(), 2000);
            }
        };
        mOtaController.manager.session.callback = otaCallback;
        BluetoothDevice device = null;
        FileInputStream f = null;
        int size;
        byte[] buf = null;
        try {
            // The buffer is sized by available() and filled in one read. An IOException is
            // reported as FAIL_PARAMS_ERR and stops the update before any connection is attempted.
            f = new FileInputStream(mFileStreamUri);
            size = f.available();
            buf = new byte[size];
            f.read(buf);
            f.close();
        } catch (IOException e) {
            e.printStackTrace();
            buf = null;
            if (otaListener != null) {
                otaListener.onOtaStateErr(StatusCode.FAIL_PARAMS_ERR);
            }
            return;
        }

        OtaController.getInstance(context).manager.session.firmware = buf;
        OtaSession otaSession = OtaController.getInstance(context).manager.session;
        Log.d("G2TL-log", "isG2TL" + DeviceChecker.isG2TL());
        otaSession.device = new Device(otaSession.context);
        otaSession.device.setDeviceStateCallback(new DeviceStateCallback(otaSession));

        // 查找已连接的蓝牙设备
        BluetoothStateHelper stateHelper = BluetoothStateHelper.getInstance();
        List<BluetoothDevice> connectedDevices = null;
        try {
            // Below API 30 the connected list comes from the helper's BluetoothProfile. From API
            // 30 on, bonded devices are checked one by one through the hidden isConnected method;
            // a reflection failure leaves only the devices confirmed before it failed.
            if (Build.VERSION.SDK_INT < 30) {
                BluetoothProfile profile = stateHelper.profile;
                if (profile != null) {
                    connectedDevices = profile.getConnectedDevices();
                }
            } else {
                Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                if (bondedDevices != null && bondedDevices.size() > 0) {
                    List<BluetoothDevice> list = new ArrayList<>();
                    try {
                        Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected");
                        isConnected.setAccessible(true);
                        for (BluetoothDevice bonded : bondedDevices) {
                            if ((Boolean) isConnected.invoke(bonded)) {
                                list.add(bonded);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    connectedDevices = list;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            connectedDevices = null;
        }

        // 选择名称包含G2的设备
        if (connectedDevices != null) {
            for (BluetoothDevice connected : connectedDevices) {
                String name = connected.getName();
                if (!TextUtils.isEmpty(name) && name.contains("G2")) {
                    device = connected;
                    break;
                }
            }
        }
        otaSession.device.connect(device);
    }
}
