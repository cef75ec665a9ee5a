/*
 * Answers static questions about the device: OS level, storage space, display modes, SIM and
 * network country and operator, seller code, locale, accounts and setup state. Methods query
 * Build, system services, platform wrappers or shared preferences on each call and keep no fields.
 * The one piece of state carried between calls is the LAST_MCC preference, which
 * checkChineseDevice reads and then rewrites. Storage helpers funnel into getAvailableBytes, the
 * two Chinese-region checks into isChineseUsim, and the seller code and country ISO fall back to
 * "NONE" on any exception.
 */
package com.sec.game.gamecast.common.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.samsung.android.game.libwrapper.SystemPropertiesWrapper;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.samsung.android.game.libse.SemMembers;
import com.sec.game.gamecast.common.logger.SLog;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtil {
    /**
     * The product is computed as an int (1073741824 still fits) and widened to long, so division
     * of byte counts by these constants stays exact.
     */
    public static final long SIZE_GB = 1024 * 1024 * 1024;
    public static final long SIZE_MB = 1024 * 1024;
    public static final long SIZE_KB = 1024;
    /**
     * Physical pixel widths used as thresholds by supportFHD and supportWQHD.
     */
    public final static int DISPLAY_WIDTH_FHD = 1080;
    public final static int DISPLAY_WIDTH_WQHD = 1440;
    public final static int DISPLAY_WIDTH_HD = 720;


    public static boolean isSamsungDevice() {
        // Case-sensitive, so only the exact lowercase manufacturer string matches.
        return Build.MANUFACTURER.equals("samsung");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Produces a string such as "1080x2220" from the default display's current width and height,
     * so the result follows rotation.
     */
    public static String getDeviceResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();
        String width = Integer.toString(dis.getWidth());
        String height = Integer.toString(dis.getHeight());
        return width + "x" + height;
    }

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return false;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;

    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Exact match rather than at-least: true only on API 16, while isOsVer4_2 below is true only
     * on API 17.
     */
    public static boolean isOsVer4_1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isOsVer4_2() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        return currentapiVersion == Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasKitkatWatch() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean hasLollipop() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    public static long getExternalStorageAvailableSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return getAvailableBytes(stat);
    }

    /**
     * Integer division truncates: 1,572,864,000 free bytes give 1500 MB but only 1 GB.
     */
    public static long getExternalStorageAvailableSpaceMB() {
        return getExternalStorageAvailableSpace() / SIZE_MB;
    }

    public static long getExternalStorageAvailableSpaceGB() {
        return getExternalStorageAvailableSpace() / SIZE_GB;
    }

    public static long getAvailableSpacePath(String path) {
        StatFs stat = new StatFs(path);
        return getAvailableBytes(stat);
    }

    public static long getAvailableSpaceMB(String path) {
        return getAvailableSpacePath(path) / SIZE_MB;
    }

    public static long getAvailableSpaceGB(String path) {
        return getAvailableSpacePath(path) / SIZE_GB;
    }

    /**
     * Below API 18 the byte count is block size times available blocks, both taken as long so
     * large volumes do not overflow (4096 × 250000 = 1,024,000,000). Newer levels ask StatFs
     * directly. Every call is logged.
     */
    @SuppressLint("NewApi")
    public static long getAvailableBytes(StatFs stat) {
        long ret = 0;
        if (Build.VERSION.SDK_INT < 18) {
            long blockSize = stat.getBlockSize();
            long availableBlock = stat.getAvailableBlocks();
            ret = blockSize * availableBlock;
        } else {
            ret = stat.getAvailableBytes();
        }
        SLog.e("getAvailableBytes  ::  " + ret);
        return ret;
    } 
    public static String getCountryCode(Context context) {

    // A non-empty "force_country" preference overrides the SIM, which lets the country be pinned
    // regardless of the inserted card.
    String countryCode = CommonUtil.getSharedPreferenceString(context, "force_country", "");

    if ( countryCode.equalsIgnoreCase("") ) {
        TelephonyManager tMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Lower-cased SIM country ISO, for example "us"; this differs from getMuseSystemCountry,
        // which upper-cases the network country.
        countryCode = tMan.getSimCountryIso().toLowerCase();
    }

    return countryCode;
	}
	
    /**
     * The SIM operator string is MCC followed by MNC. For "31026" this returns "310" and getMNC
     * returns "26". A value of exactly three characters or fewer gives "" here.
     */
    public static String getMCC(Context context) {
        TelephonyManager telephony_info = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String str_mcc = telephony_info.getSimOperator();
        if (str_mcc != null && str_mcc.length() > 3)
        	str_mcc=str_mcc.substring(0, 3);
        else
        	str_mcc="";

        return str_mcc;
    }

    public static String getMNC(Context context) {
        TelephonyManager telephony_info = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String str_mnc = telephony_info.getSimOperator();
        if (str_mnc != null && str_mnc.length() > 3)
        	str_mnc=str_mnc.substring(3);
        else
        	str_mnc="";

        return str_mnc;
    }
    
    public static String getTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Compares file length with free external space; a missing file has length 0 and so is
     * reported as storable.
     */
    public static boolean isFileStorableAtStorage(String srcPath) {

        boolean isStorable=false;

        long fileSize = getFileSize(srcPath);
        long availSize = getExternalStorageAvailableSpace();
        if(fileSize <= availSize) 
        	isStorable = true;

        return isStorable;
    }

    public static long getFileSize(String fileName) {
        File file = new File(fileName);
        return file.length();
    }

    public static boolean isVerizonDevice() {
        // Safe to compare directly, since getDeviceSellerCode never returns null and upper-cases
        // the code.
        return getDeviceSellerCode().equals("VZW");
    }
    public static boolean isATTDevice() {
       return getDeviceSellerCode().equals("ATT");
    }

    public static boolean isChinaCountryIso() {
      return getDeviceCountryIsoCode().equals("CN");
    }

    /**
     * Chinese when the SIM MCC passes isChineseUsim, or when there is no SIM MCC and the network
     * country is "cn" in any case. The MCC from DeviceInfo._getMCC must not be null for isEmpty.
     */
    public static boolean checkChineseCase(Context context) {
        String currentMCC  = DeviceInfo._getMCC(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String currentCountryCode  = tm.getNetworkCountryIso();
        return isChineseUsim(currentMCC) || (currentMCC.isEmpty() && "cn".equalsIgnoreCase(currentCountryCode));
    }

    /**
     * Falls back in order: SIM MCC, then the first three digits of the network operator (three
     * characters are enough here, unlike getMCC), then "310".
     */
    public static String tryToGetMCC(Context context) {
        String currentMCC  = DeviceInfo._getMCC(context);
        if(currentMCC.isEmpty()) {
            TelephonyManager telephony_info = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = telephony_info.getNetworkOperator();
            if(networkOperator != null  && networkOperator.length() >= 3) {
                currentMCC = networkOperator.substring(0, 3);
            } else {
              //means US
                currentMCC = "310";
            }
        }
        return currentMCC;
    }

    /**
     * Decides in order: current SIM MCC, then the remembered MCC only when no SIM MCC is present,
     * then a fixed model list. The finally block stores the current MCC on every path, including
     * the early returns.
     */
    public static boolean checkChineseDevice(Context context) {
        boolean ret = false;
        String currentMCC  = DeviceInfo._getMCC(context);
        String lastMCC = getLastMCC(context);
        String deviceModel = DeviceInfo.getModelName();
        SLog.e("currentMCC: " + currentMCC);
        SLog.e("lastMCC: " + lastMCC);
        SLog.e("deviceModel: " + deviceModel);
        try {
            if(isChineseUsim(currentMCC))
                return true;

            // With the SIM removed the current MCC is empty, so the MCC saved on an earlier call
            // still decides.
            if(currentMCC.isEmpty() && isChineseUsim(lastMCC))
                return true;

            switch (deviceModel) {
                case "SM-G9308":
                case "SM-G9300":
                case "SM-G9350":

                    ret = true;
                    break;
                default:
                    break;
            }
        } finally {
            setLastMCC(context, currentMCC);
        }
        return ret;
    }

    public static boolean checkDisableSkipDevices() {
     return isChinaCountryIso() || Build.MODEL.startsWith("SM-J731");
    }

    public static boolean checkDeviceAsLDU() {
        // Unlike getDeviceSellerCode, the raw sales code is compared without trimming, ignoring
        // case.
        return SystemPropertiesWrapper.getSalesCode().equalsIgnoreCase("PAP");
    }
    /**
     * mcc must not be null, because switching on a null String throws NullPointerException.
     */
    private static boolean isChineseUsim(final String mcc) {
        boolean ret = false;
        switch (mcc) {
            case "460":
                ret = true;
                break;
        }
        return ret;
    }

    private static String getLastMCC(Context context) {
        return CommonUtil.getSharedPreferenceString(context, "LAST_MCC", "");
    }

    /**
     * Empty or null values are not written, so LAST_MCC keeps the last non-empty MCC seen.
     */
    private static void setLastMCC(Context context, final String mcc) {
        if(mcc != null && !mcc.isEmpty()){
            CommonUtil.putSharedPreferenceString(context, "LAST_MCC", mcc);
        }
    }
    public static String getDeviceSellerCode() {

        String salescode = "NONE";
        try {
            // Trimmed and upper-cased so callers can compare with equals; any failure, including a
            // null from the wrapper, leaves "NONE".
            salescode = SystemPropertiesWrapper.getSalesCode().trim().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return salescode;
    }

    public static String getDeviceCountryIsoCode() {

        String sales_iso = "NONE";
        try {
            sales_iso = SystemPropertiesWrapper.getCountryISO().trim().toUpperCase();
        }catch (Exception e){
            e.printStackTrace();
        }
        return sales_iso;
    }


    /**
     * True when at least one account of the given type is registered.
     */
    public static boolean isSamsungAccountLogin(Context context) {
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        final Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if(accounts.length == 0) {
            return false;
        }
        return true;
    }

    public static String getSamsungAccountName(Context context) {
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        final Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

        if(accounts.length == 0) {
            return "";
        }

        // The first account returned is used when several exist.
        return accounts[0].name;
    }

    public static String getMuseSystemCountry( Context context){
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String nwCountry = tm.getNetworkCountryIso().toUpperCase();

        return nwCountry;
    }

    /**
     * Maps the default locale to a lowercase tag. pt_BR gives "pt_latn", es_MX gives "es_latn",
     * zh_SG gives "zh_cn", and an Arabic locale gives the whole locale lower-cased, such as
     * "ar_ae". Any other language returns its bare code, such as "de".
     */
    public static String getMuseSystemLanguage(){

        String systemLanguage = Locale.getDefault().getLanguage();
        if( systemLanguage.equalsIgnoreCase("pt")) {
                String getDefaultLang = Locale.getDefault().toString();
                if( getDefaultLang.equalsIgnoreCase("pt_BR")){
                    systemLanguage = "pt_latn";
                }else if( getDefaultLang.equalsIgnoreCase("pt_PT")){
                    systemLanguage = "pt_pt";
                }else{
                    systemLanguage = "pt_latn";
                }
        }else if( systemLanguage.equalsIgnoreCase("es")) {
                String getDefaultLang = Locale.getDefault().toString();
                if( getDefaultLang.equalsIgnoreCase("es_US")){
                    systemLanguage = "es_latn";
                }else if( getDefaultLang.equalsIgnoreCase("es_ES")){
                    systemLanguage = "es_es";
                }else{
                    systemLanguage = "es_latn";
                }
        }else if( systemLanguage.equalsIgnoreCase("en")) {
                String getDefaultLang = Locale.getDefault().toString();
                if( getDefaultLang.equalsIgnoreCase("en_US")){
                    systemLanguage = "en_us";
                }else if( getDefaultLang.equalsIgnoreCase("en_gb")){
                    systemLanguage = "en_gb";
                }else{
                    systemLanguage = "en_us";
                }
        }else if( systemLanguage.equalsIgnoreCase("fr")){
                String getDefaultLang = Locale.getDefault().toString();
                if( getDefaultLang.equalsIgnoreCase("fr_FR")){
                    systemLanguage = "fr_fr";
                }else if( getDefaultLang.equalsIgnoreCase("fr_CH")){
                    systemLanguage = "fr_fr";
                }else if( getDefaultLang.equalsIgnoreCase("fr_CA")){
                    systemLanguage = "fr_ca";
                }else{
                    systemLanguage = "fr_fr";
                }
        }else if( systemLanguage.equalsIgnoreCase("zh")) {
                String getDefaultLang = Locale.getDefault().toString();
                if( getDefaultLang.equalsIgnoreCase("zh_TW")){
                    systemLanguage = "zh_tw";
                }else if( getDefaultLang.equalsIgnoreCase("zh_HK")){
                    systemLanguage = "zh_hk";
                }else if( getDefaultLang.equalsIgnoreCase("zh_CN")){
                    systemLanguage = "zh_cn";
                }else{
                    systemLanguage = "zh_cn";
                }
        }else if( systemLanguage.equalsIgnoreCase("ar")) {
        	  String getDefaultLang = Locale.getDefault().toString();
        	  systemLanguage = getDefaultLang.toLowerCase();
        }

        return systemLanguage;

    }

    public static boolean isKorOperator() {
        String csc = getDeviceSellerCode();
        // True only when the seller code is one of this fixed list of ten codes.
        return ("LGT".equals(csc) || "LUC".equals(csc) || "LUO".equals(csc) ||
                "KTT".equals(csc) || "KTC".equals(csc) || "KTO".equals(csc) ||
                "SKT".equals(csc) || "SKC".equals(csc) || "SKO".equals(csc) ||
                "KOO".equals(csc));
    }

    public static boolean isSetupWizardFinished(final Context context) {
        int provision = 0;
        int setup_completed = 0;

        try {
            // If the first setting is missing, the exception skips the second read as well, and
            // both stay 0.
            provision = Settings.Secure.getInt(context.getContentResolver(), "device_provisioned");
            setup_completed = Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete");
        } catch (android.provider.Settings.SettingNotFoundException se) {
            SLog.e(se);
        }

        // Setup counts as finished only when both secure settings read exactly 1; a missing
        // setting counts as unfinished.
        boolean bFlag = (provision == 1 && setup_completed == 1);
        return bFlag;
    }

    public static String getDeviceSCafeVersion() {

        String scafe_ver = "NONE";
        try {
            scafe_ver = SystemPropertiesWrapper.getDeviceSCafeVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scafe_ver;
    }
    public static boolean isDreamDevice() {
        String device = Build.DEVICE;
        // Substring, case-sensitive match on the device name against a fixed set of names.
        return device.contains("dream") || device.contains("SC-03J") || device.contains("SC-02J") || device.contains("SCV36") || device.contains("SCV35");
    }

    public static boolean hasSoftNavigationBar(Context context) {
        boolean hasNavBarDevice = false;
        try {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Only a device with neither a permanent menu key nor a back key counts as having a
            // soft navigation bar. An exception also yields false.
            if (!hasMenuKey && !hasBackKey) {
                // no hardware menu or back key
                hasNavBarDevice = true;
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
        return hasNavBarDevice;
    }
    public static int getSepVersion(Context context) {
        if (PlatformUtils.isSemDevice()) {
            // Reads the static SEM_PLATFORM_INT field of Build.VERSION through SemMembers; on
            // other devices the version is 0.
            return SemMembers.staticInt(Build.VERSION.class, "SEM_PLATFORM_INT");
        } else {
            return 0;
        }
    }

    public static boolean isNOS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
    /**
     * True if any supported display mode is at least 1440 physical pixels wide, for example modes
     * of widths 1080 and 1440. Display.getSupportedModes requires API 23.
     */
    public static boolean supportWQHD(Context context) {
        boolean support = false;
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Display.Mode[] modes = display.getSupportedModes();
        for (Display.Mode mode : modes) {
            if (mode.getPhysicalWidth() >= DISPLAY_WIDTH_WQHD ) {
                support = true;
                break;
            }
        }
        return support;
    }
    /**
     * Same scan with the 1080 threshold, so every WQHD-capable display also passes here.
     */
    public static boolean supportFHD(Context context) {
        boolean support = false;
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Display.Mode[] modes = display.getSupportedModes();
        for (Display.Mode mode : modes) {
            if (mode.getPhysicalWidth() >= DISPLAY_WIDTH_FHD) {
                support = true;
                break;
            }
        }
        return support;
    }
}
