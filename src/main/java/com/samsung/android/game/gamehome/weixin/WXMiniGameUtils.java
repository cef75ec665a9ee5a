/*
 * A lazily created singleton that links the app to the WeChat open SDK for mini games. The
 * constructor chooses debug or release request IDs from the server type, creates the SDK client
 * and reads the device ID. The request builders combine a WXBusinessReqHead with a list, click or
 * exposure body and serialize it with fastjson. Each launch path first checks the installed WeChat
 * version and shows an install or update dialog if that check fails. It then sends the launch
 * request and reports the click; discovery launches also save the game as a recent home item.
 */
package com.samsung.android.game.gamehome.weixin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.foundmore.MiniGameInfo;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreIntentsKt;

public class WXMiniGameUtils {
    private final static String appId = "YOUR_WECHAT_APP_ID";
    private static WXMiniGameUtils instance;
    private IWXAPI iwxapi;
    /**
     * This is assigned at field initialization, before the constructor body runs, so the SDK
     * client and the device ID use the application context.
     */
    private Context mContext = GameLauncherApplication.getContext();
    private boolean isDebug;
    private String wxOpenSdkVersion;
    private String deviceOAID;

    private WXMiniGameUtils() {
        // Only "dev" and "stg" count as debug. Any other value, including null, selects the
        // release scene and card IDs.
        String serverType = GLServer.getInstance().getServerTypeByDir();
        if ("dev".equals(serverType) || "stg".equals(serverType)) {
            isDebug = true;
        } else {
            isDebug = false;
        }
        LogUtil.i("WXMiniGameUtils isDebug: " + isDebug);

        // A fixed open SDK version, sent as text in every request head and never read from the
        // SDK.
        int temp = 638066176;
        wxOpenSdkVersion = String.valueOf(temp);


        iwxapi = WXAPIFactory.createWXAPI(mContext, appId);
        // Read once and reused as the oaid in every request head.
        deviceOAID = DeviceUtil.getDeviceID(mContext);
        LogUtil.i("wx_opensdk_version: " + wxOpenSdkVersion);
    }

    private DatabaseManager getDatabase() { return DatabaseManager.getInstance(); }

    /**
     * Returns true only when WeChat reports a supported API level above a fixed threshold.
     * Otherwise it shows a dialog and returns false. A null context returns false with no dialog.
     */
    private boolean checkWXAPPVersion(final Context activityContext) {
        if (activityContext == null) {
            return false;
        }

        // A null client counts as 0, the same as the not-installed case, so both show the install
        // message.
        int iwxapiVersion = iwxapi != null ? iwxapi.getWXAppSupportAPI() : 0;
        if (iwxapiVersion > 621169408) {
            return true;
        } else {
            String showMessage;
            if (iwxapiVersion == 0) {
                LogUtil.i("wechat app is not installed");
                showMessage = activityContext.getString(R.string.DREAM_GB_BODY_TO_PLAY_THIS_MINI_GAME_YOU_NEED_TO_INSTALL_IT_AND_THEN_SIGN_IN_TO_WECHAT);
            } else {
                LogUtil.i("wechat app version is old: " + iwxapiVersion);
                showMessage = activityContext.getString(R.string.DREAM_GB_BODY_TO_PLAY_THIS_MINI_GAME_YOU_NEED_TO_UPDATE_WECHAT_AND_THEN_SIGN_IN_AGAIN);
            }

            // The context must be able to host a window, such as an Activity, or showing the
            // dialog fails.
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
            builder.setMessage(showMessage);
            builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            StringBuilder mStringBuilder = new StringBuilder();
            mStringBuilder.append(String.format(activityContext.getString(R.string.DREAM_GB_BUTTON_GO_TO_THE_PS_22),
                    activityContext.getString(R.string.DREAM_GB_BUTTON_GALAXY_STORE_22_CHN)));

            // The positive button opens the Galaxy Store detail page for the WeChat package so the
            // user can install or update it.
            builder.setPositiveButton(mStringBuilder.toString(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    LogUtil.d("go to app store, install/update wechat");
                    activityContext.startActivity(GalaxyStoreIntentsKt.buildProductDetailIntent("com.tencent.mm"));
                }
            });
            builder.setCancelable(true);
            builder.create();
            builder.show();
        }
        return false;
    }

    public static synchronized WXMiniGameUtils getInstance() {
        if (instance == null) {
            instance = new WXMiniGameUtils();
        }
        return instance;
    }

    /**
     * Writes the home item and the game info row inside one transaction. Any exception is logged
     * and swallowed, which skips setTransactionSuccessful. endTransaction always runs in finally.
     */
    private void saveRecentUsedMiniGames(MiniGameInfo miniGameInfo) {
        try {
            getDatabase().beginTransaction();
            long itemOrder = getDatabase().getHomeItemMinOrderId();

            String miniGameID = miniGameInfo.getGameID();
            String miniGameTitle = miniGameInfo.getGameTitle();
            String miniGameIconUrl = miniGameInfo.getGameIconUrl();
            String miniGameLinkPath = miniGameInfo.getWechatAppPath();
            HomeItem item = getDatabase().getHomeItem(miniGameID);
            if (item != null) {
                // An existing item is refreshed and moved to the smallest order ID unless its
                // order is already one above that minimum. With a minimum of 5, an item at 6 is
                // left as is, while an item at 9 is updated and set to 5.
                if (itemOrder != item.getOrderId() - 1) {
                    item.setPackageName(miniGameID);
                    item.setTitle(miniGameTitle);
                    item.setGameIconUrl(miniGameIconUrl);
                    item.setStoreLink(miniGameLinkPath);
                    item.setOrderId(itemOrder);
                }
            } else {
                // The game ID is stored as the package name and the WeChat path as the store link;
                // startWXMiniGameFromHome reads them back in that form.
                item = new HomeItem(miniGameID, miniGameTitle, miniGameIconUrl, miniGameLinkPath, miniGameInfo.getExtData() , miniGameInfo.getRecommendID(), itemOrder);
                item.setItemType(7);
            }
            getDatabase().saveHomeItemData(item);

            GameInfoItem gameInfoItem = getDatabase().getGameInfo(miniGameID);
            if (gameInfoItem == null) {
                gameInfoItem = new GameInfoItem();
            }

            gameInfoItem.setPackageName(miniGameID);
            gameInfoItem.setGameName(miniGameTitle);

            // add install time to db only one time.
            LogUtil.i("get install date = " + gameInfoItem.getInstallDate());
            // -1 counts as no install date, so the first launch stamps the time and later launches
            // keep it.
            if (gameInfoItem.getInstallDate() == -1L) {
                LogUtil.i("set new install time for mini games only one time.");
                gameInfoItem.setInstallDate(System.currentTimeMillis());
            }

            gameInfoItem.setGenre("WX_MINI_GAME");
            getDatabase().saveGameInfoData(gameInfoItem);

            getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Builds the click report JSON around a one-item list. The head reads the WeChat API version
     * afresh on each call.
     */
    public String getReportMiniGameClickReqBody(String appID, String recommendID) {
        WXBusinessReqHead head = new WXBusinessReqHead(deviceOAID, getWXApiVersion(), wxOpenSdkVersion);
        WXReportMiniGameClickBusinessReqBody body = new WXReportMiniGameClickBusinessReqBody(isDebug, appID, recommendID);
        WXReportMiniGameClickReqBody withBody = new WXReportMiniGameClickReqBody(head, body);

        return JSON.toJSONString(withBody);
    }

    public String getReportMiniGameExposureReqBody(List<MiniGameInfo> miniGameInfoList) {
        WXBusinessReqHead head = new WXBusinessReqHead(deviceOAID, getWXApiVersion(), wxOpenSdkVersion);
        WXReportMiniGameExposureBusinessReqBody body = new WXReportMiniGameExposureBusinessReqBody(isDebug, miniGameInfoList);
        WXReportMiniGameExposureReqBody withBody = new WXReportMiniGameExposureReqBody(head, body);

        return JSON.toJSONString(withBody);
    }

    /**
     * Returns an empty string only when the SDK client is null. A reported level of 0 becomes "0".
     */
    public String getWXApiVersion() {
        String wxAPIVersion = iwxapi != null ? String.valueOf(iwxapi.getWXAppSupportAPI()) : null;
        if (wxAPIVersion == null) {
            wxAPIVersion = "";
        }

        LogUtil.i("wxAPIVersion: " + wxAPIVersion);
        return wxAPIVersion;
    }

    public String getWXMiniGameListReqBody(int pageIndex, int pageSize) {
        // Invalid paging returns null. pageIndex must be at least 0 and pageSize from 1 to 50, so
        // (0, 20) builds a body while (0, 0) and (1, 51) do not.
        if (pageIndex < 0 || pageSize <= 0 || pageSize > 50) {
            return null;
        }

        WXBusinessReqHead head = new WXBusinessReqHead(deviceOAID, getWXApiVersion(), wxOpenSdkVersion);
        WXGetMiniGameListBusinessReqBody body = new WXGetMiniGameListBusinessReqBody(isDebug, pageIndex, pageSize);
        WXGetMiniGameListReqBody withBody = new WXGetMiniGameListReqBody(head, body);
        String jsonString = JSON.toJSONString(withBody);

        return jsonString;
    }

    /**
     * Sends the launch request with no version check, so callers run checkWXAPPVersion first. Both
     * callers pass the game ID as userName.
     */
    public void startWXMiniGame(String userName, String path, String extData) {
        LogUtil.i("minigame userName: " + userName);
        LogUtil.i("minigame path: " + path);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        if (extData != null) {
            req.extData = extData;
        }

        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }

    /**
     * A null game or a failed check stops here; otherwise the game is launched, the click is
     * reported and the game is saved as a recent home item, in that order.
     */
    public void startWXMiniGameFromDiscovery(Context activityContext, MiniGameInfo miniGameInfo) {
        if (miniGameInfo == null) {
            return;
        }

        if (!checkWXAPPVersion(activityContext)) {
            return;
        }

        startWXMiniGame(miniGameInfo.getGameID(), miniGameInfo.getWechatAppPath(), miniGameInfo.getExtData());
        GLServer.getInstance().reportWXMiniGameClick(miniGameInfo.getGameID(), miniGameInfo.getRecommendID());
        saveRecentUsedMiniGames(miniGameInfo);
    }

    public void startWXMiniGameFromHome(Context activityContext, HomeItem homeItem) {
        if (homeItem == null) {
            return;
        }

        if (!checkWXAPPVersion(activityContext)) {
            return;
        }

        // Home items are launched without updating the recent list, and the click is reported only
        // when the item carries a recommendID.
        startWXMiniGame(homeItem.getPackageName(), homeItem.getStoreLink(), homeItem.getExtData());
        if (homeItem.getRecommendID() != null) {
            GLServer.getInstance().reportWXMiniGameClick(homeItem.getPackageName(), homeItem.getRecommendID());
        }
    }
}
