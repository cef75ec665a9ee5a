/*
 * Integer request and result codes shared by activities; CheckConnectActivity passes
 * OPEN_BLUETOOTH when it asks the user to turn Bluetooth on.
 */
package com.selvato.sdk.ui.activity;

public class ActivityResultCodes {

    /**
     * 开启蓝牙
     */
    public static final int OPEN_BLUETOOTH = 0x1010;
    /**
     * 开启 GPS
     */
    public static final int OPEN_GPS = 0x1011;
    /**
     * 连接完成请求
     */
    public static final int CONNECT_FINISH_REQUEST_CODE = 0x1004;
    /**
     * 连接完成结果
     */
    public static final int CONNECT_FINISH_RESULT_CODE = 0x2004;
    /**
     * 连接失败结果
     */
    public static final int CONNECT_ERROR_RESULT_CODE = 0x2012;
}
