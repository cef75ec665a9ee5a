/*
 * Singleton facade that stores client configuration as key/value entries in PreferencesHelper.
 * updateClientCfg writes each field of a server ClientCfgSchema plus the mini program download
 * parameters, and the getters read them back with built-in defaults. The unit and cash coupon
 * labels are cached in fields after their first non-empty read. A later updateClientCfg therefore
 * does not change what getVcUnit and getCashCoupon return until destroy discards the instance.
 */
package com.samsung.interfaces.bean;

import android.text.TextUtils;

import com.samsung.interfaces.confighelper.PreferencesHelper;
import com.samsung.interfaces.network.protocol.schemas.ClientCfgSchema;
import com.samsung.interfaces.network.protocol.schemas.MiniProgramSchema;
import com.samsung.interfaces.network.protocol.schemas.ParamSchema;

public class PayConfigHelper {

    /**
     * Created lazily by getInstance and cleared by destroy.
     */
    private static PayConfigHelper instance;

    /**
     * Created with the helper, so every read and write in this class goes through this one store.
     */
    private PreferencesHelper preferences = new PreferencesHelper();

    /**
     * Caches for the unit and coupon labels, where an empty string means not loaded yet.
     */
    private String vcUnit = "";
    private String cashCoupon = "";

    public static synchronized PayConfigHelper getInstance() {
        if (null == instance) {
            instance = new PayConfigHelper();
        }
        return instance;
    }

    /**
     * The next getInstance builds a new helper with empty caches, so stored values are read again.
     */
    public static void destroy() {
        instance = null;
    }


    /**
     * Keys for the mini program download parameters, written by saveMiniParams and read by
     * getMiniParams.
     */
    public static final String APP_DOWNLOAD_URL = "appDownloadUrl";
    public static final String APP_PACKAGE_NAME = "appPackageName";
    public static final String APP_PACKAGE_VERSION = "appPackageVersion";
    public static final String APP_PACKAGE_SIGN = "appPackageSign";
    public static final String DOWNLOAD_CHOOSER_TITLE = "appDownloadChooserTitle";
    public static final String DOWNLOAD_TIPS_CONTENT = "appDownloadTipsContent";
    public static final String DOWNLOAD_TIPS_POSITIVE = "appDownloadTipsPositive";
    public static final String DOWNLOAD_TIPS_NEGATIVE = "appDownloadTipsNegative";

    /**
     * Keys for the client config values written by updateClientCfg.
     */
    public static final String KEY_VC_RECHR = "VcRechrEnable";
    public static final String KEY_QQ = "QQ";
    public static final String KEY_VC_URL = "vcUrl";
    public static final String KEY_UNIT = "Unit";
    public static final String KEY_ICON = "Icon";
    public static final String KEY_HELP_URL = "HelpURL";
    public static final String KEY_TEL = "Tel";
    public static final String KEY_PAYHUB_TITLE = "payhubTitle";
    public static final String KEY_VERSION = "cfgversion";
    public static final String KEY_CASH_COUPON = "cashCoupon";
    public static final String KEY_PROTOCOLS = "Protocols";


    public String getTel() {
        return getString(KEY_TEL, "");
    }

    public String getIconUrl() {
        return getString(KEY_ICON, "");
    }

    public String getPayhubTitle() {
        return getString(KEY_PAYHUB_TITLE, "");
    }

    public void put(String key, String value) {
        preferences.put(key, value);
    }

    public void put(ParamSchema[] paramSchemas) {
        preferences.put(paramSchemas);
    }

    /**
     * Falls back to "" rather than defaultValue when preferences is null.
     */
    public String getString(String key, String defaultValue) {
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return "";
    }

    /**
     * Falls back to 0 rather than defaultValue when preferences is null.
     */
    public long getLong(String key, long defaultValue) {
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }
        return 0;
    }

    public boolean getVcRechrEnable() {
        String enableString = getString(KEY_VC_RECHR, "0");

        // Only the exact string "1" turns recharge on. A missing key reads as "0", which means
        // off.
        return "1".equals(enableString);
    }

    public String getVCUrl() {
        return getString(KEY_VC_URL, "");
    }

    public String getVcUnit() {
        // Reads storage only while the cache is empty. The built-in label is the default for a
        // missing key, and whatever is read is reused afterwards.
        if (TextUtils.isEmpty(vcUnit)) {
            vcUnit = getString(KEY_UNIT, "示例币");
        }
        return vcUnit;
    }

    public String getQQ() {
        return getString(KEY_QQ, "");
    }

    public String getHelpUrl() {
        return getString(KEY_HELP_URL, "");
    }

    public long getCfgVersion() {
        return getLong(KEY_VERSION, 0);
    }

    public String getCashCoupon() {
        // Same caching as getVcUnit, with its own default label.
        if (TextUtils.isEmpty(cashCoupon)) {
            cashCoupon = getString(KEY_CASH_COUPON, "代金券");
        }
        return cashCoupon;
    }

    /**
     * Builds a new schema on each call from the stored values, reading preferences directly.
     * appDownloadUrl and appPackageSign default to the text "null", not to a null reference.
     */
    public MiniProgramSchema getMiniParams() {
        MiniProgramSchema schema = new MiniProgramSchema();
        schema.downloadTipsContent = preferences.getString(DOWNLOAD_TIPS_CONTENT,
                "该服务需要安装以下应用的最新版本才能使用：示例移动账单服务");
        schema.downloadTipsPositive = preferences.getString(DOWNLOAD_TIPS_POSITIVE,
                "安装");
        schema.downloadTipsNegative = preferences.getString(DOWNLOAD_TIPS_NEGATIVE,
                "取消");
        schema.downloadChooserTitle = preferences.getString(DOWNLOAD_CHOOSER_TITLE,
                "选择浏览器打开");
        schema.appDownloadUrl = preferences.getString(APP_DOWNLOAD_URL, "null");
        schema.appPackageName = preferences.getString(APP_PACKAGE_NAME, "com.example.games");
        schema.appPackageVersion = preferences.getString(APP_PACKAGE_VERSION, "1.0.0");
        schema.appPackageSign = preferences.getString(APP_PACKAGE_SIGN, "null");
        return schema;
    }

    /**
     * Reads every field of miniParams, so updateClientCfg needs clientCfgSchema.miniParams to be
     * non-null.
     */
    private void saveMiniParams(MiniProgramSchema miniParams) {
        preferences.put(DOWNLOAD_TIPS_CONTENT, miniParams.downloadTipsContent);
        preferences.put(DOWNLOAD_TIPS_POSITIVE, miniParams.downloadTipsPositive);
        preferences.put(DOWNLOAD_TIPS_NEGATIVE, miniParams.downloadTipsNegative);
        preferences.put(DOWNLOAD_CHOOSER_TITLE, miniParams.downloadChooserTitle);
        preferences.put(APP_DOWNLOAD_URL, miniParams.appDownloadUrl);
        preferences.put(APP_PACKAGE_NAME, miniParams.appPackageName);
        preferences.put(APP_PACKAGE_VERSION, miniParams.appPackageVersion);
        preferences.put(APP_PACKAGE_SIGN, miniParams.appPackageSign);
    }

    /**
     * Writes every field, including the mini params, before the protocols. It does not reset the
     * vcUnit or cashCoupon caches.
     */
    public void updateClientCfg(ClientCfgSchema clientCfgSchema) {

        preferences.put(KEY_HELP_URL, clientCfgSchema.helpURL);
        preferences.put(KEY_ICON, clientCfgSchema.icon);
        preferences.put(KEY_QQ, clientCfgSchema.QQ);
        preferences.put(KEY_VC_URL, clientCfgSchema.vcUrl);
        preferences.put(KEY_TEL, clientCfgSchema.tel);
        preferences.put(KEY_UNIT, clientCfgSchema.unit);
        preferences.put(KEY_PAYHUB_TITLE, clientCfgSchema.payhubTitle);
        // Stored under the key that getCfgVersion reads through getLong, with 0 as its default.
        preferences.put(KEY_VERSION, clientCfgSchema.cfgversion);
        preferences.put(KEY_CASH_COUPON, clientCfgSchema.cashCouponTitle);
        preferences.put(KEY_VC_RECHR, clientCfgSchema.VcRechrEnable);
        saveMiniParams(clientCfgSchema.miniParams);
        preferences.put(KEY_PROTOCOLS, clientCfgSchema.protocols);
    }

    public String getProtocols() {
        return getString(KEY_PROTOCOLS, "");
    }
}
