/*
 * Stand-in for the XunYou game accelerator SDK's entry point (com.dalvolin.gamemaster.GameMaster): a
 * paid VPN accelerator with its own servers, which is not rebuilt. Here the SDK never initialises and
 * its servers are not reachable: every query and request answers with an error, nobody holds a VIP
 * period, no game is supported, nothing is bought and the VPN never opens.
 */
package com.dalvolin.gamemaster;

import android.content.Context;

import com.dalvolin.common.intf.AccelerateGameCallback;
import com.dalvolin.common.intf.GameInformation;
import com.dalvolin.common.intf.QueryProductCallback;
import com.dalvolin.common.intf.QueryTwiceTrialStateCallback;
import com.dalvolin.common.intf.RequestBuyCallback;
import com.dalvolin.common.intf.RequestTrialCallback;
import com.dalvolin.common.intf.RequestTwiceTrialCallback;
import com.dalvolin.common.intf.UserInfo;
import com.dalvolin.common.intf.VPNStateListener;
import com.dalvolin.common.intf.XunyouUserStateCallback;

import java.util.ArrayList;
import java.util.List;

public final class GameMaster {
    /** The result of every call: the accelerator service is not available. */
    private static final int ERROR_NOT_AVAILABLE = -1;
    /** Acceleration status of a user without a valid VIP period. */
    private static final int STATUS_NONE = 0;

    private GameMaster() {
    }

    public static int initWithVPN(Context context, String guid) {
        return ERROR_NOT_AVAILABLE;
    }

    /** The VPN never opens, so its state never changes and the listener is never called. */
    public static void setVPNStateListener(VPNStateListener listener) {
    }

    public static void setWiFiAccelSwitch(boolean on) {
    }

    public static int openVPN() {
        return ERROR_NOT_AVAILABLE;
    }

    public static void closeVPN() {
    }

    public static boolean isVpnEstablished() {
        return false;
    }

    public static boolean isNodeDetected(int productId) {
        return false;
    }

    public static List<GameInformation> getSupportGameInformationList(boolean fromCache) {
        return new ArrayList<>();
    }

    public static void accelerateGame(GameInformation game) {
    }

    public static void accelerateGame(GameInformation game, long timeoutMs, AccelerateGameCallback callback) {
        callback.onAccelerateGameResult(game, ERROR_NOT_AVAILABLE);
    }

    public static long getLastServerTime() {
        return 0L;
    }

    /** The end of the VIP period, empty while there is none. */
    public static String getVIPValidTime() {
        return "";
    }

    public static int getAccelerationStatus() {
        return STATUS_NONE;
    }

    public static String getWebUIUrl(int page) {
        return "";
    }

    public static void queryXunyouUserState(UserInfo userInfo, long param, XunyouUserStateCallback callback,
            Object callbackHandle, boolean forceQueryServer) {
        callback.onXunyouUserState(userInfo, param, ERROR_NOT_AVAILABLE, STATUS_NONE, "");
    }

    public static void queryProductList(QueryProductCallback callback, boolean forceQueryServer) {
        callback.onQueryProductResult(ERROR_NOT_AVAILABLE, null);
    }

    public static void queryTwiceTrialState(QueryTwiceTrialStateCallback callback) {
        callback.onQueryTwiceTrailStateResult(ERROR_NOT_AVAILABLE, null, 0);
    }

    public static void requestBuy(Context context, String productId, int payType, RequestBuyCallback callback) {
        callback.onRequestBuyResult(ERROR_NOT_AVAILABLE, null);
    }

    public static void requestTrial(RequestTrialCallback callback) {
        callback.onRequestTrialResult(ERROR_NOT_AVAILABLE);
    }

    public static void requestTwiceTrial(String userId, RequestTwiceTrialCallback callback) {
        callback.onRequestTwiceTrialResult(ERROR_NOT_AVAILABLE, null);
    }
}
