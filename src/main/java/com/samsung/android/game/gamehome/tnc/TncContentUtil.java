/*
 * Builds the app's legal texts: terms of service, privacy notices, a permission notice and several
 * asset-backed terms and privacy texts. It picks a regional list of string resource IDs and joins
 * the resolved strings, and it can also save the terms as an HTML file in the Downloads folder.
 * The region comes from getTncCategory, which maps the device sales code to a TNC_CATEGORY; most
 * builders switch on that value, and getPrivacyTitle and getPrivacyContentTNC check the EU GDPR
 * flag first. Saving runs in a fixed order in TryToSaveTOS: a free-space check, then the storage
 * permission check, then downloadTOS, which writes getTosContent in HTML mode. Shared static state
 * is limited to a transient dialog builder and a stored preference flag that the permission check
 * reads.
 */
package com.samsung.android.game.gamehome.tnc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PermissionUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static-only helper with no instance state; every method takes the Context or Activity it reads
 * resources, assets or preferences from, so callers need no setup call first.
 */
public class TncContentUtil {
    private static final String TAG = "TncContentUtil";
    /**
     * Permission name passed to every PermissionUtil call in
     * checkPermissionAndNotificationForSaveTNC, so the check, the rationale query, the request and
     * the denied list all refer to the same permission.
     */
    private static final String STORAGE_PERM = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Preference key for the first-time flag; isDownloadPermissionFirstTime reads it with a
     * default of true, so a device that never stored it counts as first time.
     */
    private static final String KEY_DOWNLOAD_PERMISSION_FIRST_TIME = "key_download_permission_first_time";
    /**
     * Fixed file name written into the Downloads folder; because the name never changes and the
     * writer is opened in truncate mode, each save replaces the previous file.
     */
    private static final String SAVED_TOS_FILE_NAME = "TermsOfService_GameLauncher&Tools.html";
    /**
     * Title and message of the low-space dialog are literal English strings, not resources; only
     * the %s in the message is filled with a localized string.
     */
    private static final String NOT_ENOUGH_SPACE_TOS = "Not enough space";
    private static final String NOT_ENOUGH_SPACE_TOS_DETAILS = "Can't download %s. Delete some files or uninstall unused apps, then try again.";

    /**
     * Request code handed to PermissionUtil.requestPermission; the Activity's permission-result
     * callback receives this value, which is how a grant can be matched back to this save flow.
     */
    public static final int STORAGE_REQUEST_CODE = 1001;

    public static final int TNC_ACTIVITY_FROM_SUBTNCACTIVITY = 100;
    public static final int TNC_ACTIVITY_FROM_TNCACTIVITY = 101;
    public static final int TNC_ACTIVITY_FROM_MAINACTIVITY = 102;

    /**
     * Non-null only while showNotEnoughSpaceDialog runs; it is assigned at the start of that
     * method and set back to null right after the dialog is shown.
     */
    private static AlertDialog.Builder mNotEnoughSpaceDialogBuilder;

    /**
     * Regional grouping used by every content builder; TNC_TYPE_ALL is what getTncCategory returns
     * for any sales code outside the three listed groups.
     */
    public enum TNC_CATEGORY {
        TNC_TYPE_KOREA,
        TNC_TYPE_NORTH_AMERICA,
        TNC_TYPE_CHINA,
        TNC_TYPE_ALL,
    }

    /**
     * Starts at TNC_TYPE_ALL and overwrites it only when the sales code matches one of the listed
     * cases, e.g. "CHC" falls into the China group and returns TNC_TYPE_CHINA, while "NONE" or an
     * unlisted code returns TNC_TYPE_ALL. Several builders call this more than once per call, and
     * each call reads the sales code again.
     */
    public static TNC_CATEGORY getTncCategory(Context context) {
        TNC_CATEGORY salesCode = TNC_CATEGORY.TNC_TYPE_ALL;
        String def = DeviceUtil.getSalesCode(context);

        // A switch on a String throws NullPointerException when the value is null, so
        // DeviceUtil.getSalesCode must return a non-null code for this method to return at all.
        switch (def) {
            case "LGT":     //Korean
            case "LUC":
            case "LUO":
            case "KTT":
            case "KTC":
            case "KTO":
            case "SKT":
            case "SKC":
            case "SKO":
            case "KOO":
                salesCode = TNC_CATEGORY.TNC_TYPE_KOREA;
            break;
            case "ATT":     //North America
            case "VZW":
            case "SPR":
            case "TMB":
            case "AIO":
            case "XAC":
            case "USC":
            case "TMK":
            case "LRA":
            case "ACG":
            case "CSP":
            case "XAR":
            case "XAB":
                salesCode = TNC_CATEGORY.TNC_TYPE_NORTH_AMERICA;
            break;
            case "BRI":     //CHINA
            case "TGY":
            case "CHC":
            case "CHM":
                salesCode = TNC_CATEGORY.TNC_TYPE_CHINA;
            break;
            // "NONE" and every unlisted code share the empty default branch, leaving salesCode at
            // its initial TNC_TYPE_ALL.
            case "NONE":
            default:
        }

        return salesCode;
    }

    /**
     * Picks one of three ID lists by region, resolves each ID through getStringUsingStrId so the
     * two placeholder phrases get filled, and joins the results in one of two formats. With isPdf
     * true the result is HTML markup (this is what downloadTOS writes to the .html file); with
     * isPdf false it is plain text with blank lines between phrases.
     */
    public static String getTosContent(Context context, boolean isPdf) {
        String strTnc = "";

        // Default list; it stays selected for TNC_TYPE_KOREA and for TNC_TYPE_ALL, so every region
        // other than North America and China gets these phrases. The "PART56" and "PART57" entries
        // here are the two that getStringUsingStrId formats.
        List<Integer> idList = new ArrayList<>(Arrays.asList(
                //Basic
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3TO4_LEGALPHRASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_OPEN,

                //Common - Tools
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_OPEN,

                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_OPEN,

                //Game Tools Specific
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG,

                //Additional
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART39_LEGALPHASE_OPEN

        ));

        // North America list; it is longer than the other two because it runs on through part 54,
        // and it also carries the PART55–PART58 open phrases, so the formatted PART56 and PART57
        // phrases appear in this region too.
        List<Integer> idListNA = new ArrayList<>(Arrays.asList(
                //Basic
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3TO4_LEGALPHRASE_US,

                //Common - Tools
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_OPEN,

                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_US,

                //Game Tools Specific
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG_US,

                //Additional
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART39_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART40_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART41_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART42_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART43_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART44_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART45_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART46_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART47_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART48_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART49_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART50_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART51_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART52_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART53_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART54_LEGALPHASE_US

        ));

        // China list; it mirrors the default list's shape, with region-specific phrases in place
        // of the open ones except for the shared PART55–PART58 entries.
        List<Integer> idListCN = new ArrayList<>(Arrays.asList(
                //Basic
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3TO4_LEGALPHRASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART55_LEGALPHASE_OPEN,

                //Common - Tools
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART58_LEGALPHASE_OPEN,

                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_CHINA,

                //Game Tools Specific
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG_CHN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG_CHN,

                //Additional
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_CHINA

        ));

        // There is no case for TNC_TYPE_ALL and the Korea case does nothing, so both leave idList
        // at the default list built above; only North America and China replace it.
        switch (getTncCategory(context)) {
            case TNC_TYPE_KOREA:       break;
            case TNC_TYPE_NORTH_AMERICA:
                idList = idListNA;
            break;
            case TNC_TYPE_CHINA:
                idList = idListCN;
            break;
        }

        // HTML mode: the output starts with a UTF-8 meta tag, phrases are separated by "<br><br>",
        // and for a right-to-left layout the whole body is wrapped in a right-aligned div. The
        // phrase strings are inserted as they are, with no HTML escaping.
        if (isPdf) {
            boolean isFirstPhrase = true;
            Configuration configuration = context.getResources().getConfiguration();

            strTnc = strTnc + "<meta charset=\"utf-8\">";
            // The layout direction is read from the same Configuration object here and after the
            // loop, so the opening div and its closing tag are always added together.
            if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                strTnc = strTnc + "<div style=\"text-align:right\">";
            }

            // isFirstPhrase keeps a separator off the front: phrases A, B, C give
            // "A<br><br>B<br><br>C" after the meta tag, never a leading break.
            for (int strId : idList) {
                if(isFirstPhrase) {
                    strTnc = strTnc + getStringUsingStrId(context, strId);
                    isFirstPhrase = false;
                } else {
                    strTnc = strTnc + "<br><br>" + getStringUsingStrId(context, strId);
                }
            }
            if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                strTnc = strTnc + "</div>";
            }
        } else {
            // Plain-text mode uses the same first-phrase rule with "\n\n": phrases A, B, C give
            // "A\n\nB\n\nC", with no leading or trailing blank line.
            boolean isFirstPhrase = true;
            for (int strId : idList) {
                if (isFirstPhrase) {
                    strTnc = strTnc + getStringUsingStrId(context, strId);
                    isFirstPhrase = false;
                } else {
                    strTnc = strTnc + "\n\n" + getStringUsingStrId(context, strId);
                }
            }
        }

        return strTnc;
    }

    /**
     * Resolves one ID to text. For the two PART56 and PART57 open IDs the resource is used as a
     * String.format pattern and filled with one more resource string; every other ID is returned
     * exactly as getString gives it. A new placeholder phrase must be added here, or its pattern
     * appears unformatted in the terms.
     */
    private static String getStringUsingStrId(Context context, int strId) {
        String tncPhrase  = context.getString(strId);

        if (strId == R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART56_LEGALPHASE_OPEN) {
            tncPhrase = String.format(tncPhrase, context.getString(R.string.DREAM_GH_BODY_FOCUS_ON_POWER_SAVING_ABB));
        } else if (strId == R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART57_LEGALPHASE_OPEN) {
            tncPhrase = String.format(tncPhrase, context.getString(R.string.DREAM_GH_BODY_FOCUS_ON_PERFORMANCE_ABB));
        }
        return tncPhrase;
    }

    /**
     * Returns the PART1 phrase of the region's list, which is the same string that opens
     * getTosContent's output, so a title shown above that content repeats its first phrase. Korea
     * and TNC_TYPE_ALL both fall to the open variant.
     */
    public static String getTosTitle(Context context) {
        String title = "";
        if (getTncCategory(context) == TNC_CATEGORY.TNC_TYPE_CHINA) {
            title = context.getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_CHINA);
        } else if (getTncCategory(context) == TNC_CATEGORY.TNC_TYPE_NORTH_AMERICA) {
            title = context.getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US);
        } else {
            title = context.getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_OPEN);
        }

        return title;
    }

    /**
     * Priority order: the EU GDPR check wins over the region, so a device that is both under GDPR
     * and in the Korea category gets the GDPR title. In Korea, isFirst chooses between paragraph
     * P7 and paragraph P41, and every other case gets the generic privacy notice string.
     */
    public static String getPrivacyTitle(Context context, boolean isFirst) {
        String title = "";

        if (DeviceUtil.isUnderEUGDPR(context)) {
            title = context.getString(R.string.DREAM_IDLE_OPT_PRIVACY_POLICY);
        } else if (getTncCategory(context) == TNC_CATEGORY.TNC_TYPE_KOREA) {
            if (isFirst) {
                title = context.getString(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P7);
            } else {
                title = context.getString(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P41);
            }
        } else {
            title = context.getResources().getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
        }

        return title;
    }

    /**
     * Chooses one paragraph set and joins it with single newlines: 17 GDPR paragraphs when the
     * GDPR check passes, otherwise 6 Korean paragraphs (P41 then P2–P6) or 2 generic paragraphs.
     * The Korean set opens with P41, the same string getPrivacyTitle returns for Korea when
     * isFirst is false.
     */
    public static String getPrivacyContentTNC(Context context) {
        String tnc = "";
        int defDescContent[] = {
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P41,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P2,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P3,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P4,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P5,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P6};
        int otherDescContent[] = {
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P1_LEGALHPRASE,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P3_LEGALHPRASE};
        int gdprDescContent[] = {
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P1,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P2,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P3,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P4,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P5,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P6,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P7,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P8,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P9,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P10,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P11,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P12,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P13,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P14,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P15,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P16,
                R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P17};

        int[] descArray;

        // GDPR is tested before the region, so the region switch below runs only for devices
        // outside GDPR.
        if (DeviceUtil.isUnderEUGDPR(context)) {
            descArray = gdprDescContent;
        } else {
            // Only Korea gets its own set; North America, China and TNC_TYPE_ALL all take the two
            // generic paragraphs through the default branch.
            switch (getTncCategory(context)) {
                case TNC_TYPE_KOREA:
                    descArray = defDescContent;
                    break;
                default:
                    descArray = otherDescContent;
            }
        }

        // isIndex is true only for the first paragraph, so no newline leads: paragraphs X, Y, Z
        // give "X\nY\nZ". Unlike the terms builders, the separator here is a single newline, not a
        // blank line.
        boolean isIndex = true;
        for (int index : descArray) {
            if (isIndex == true) {
                tnc = tnc + context.getString(index);
            } else {
                tnc = tnc + "\n" + context.getString(index);
            }
            isIndex = false;
        }
        return tnc;
    }

    /**
     * Same join as getPrivacyContentTNC, but without any GDPR branch: Korea gets paragraphs P7
     * through P40 (34 strings) and every other category gets the same two generic paragraphs, even
     * on a GDPR device. The Korean set opens with P7, the string getPrivacyTitle returns for Korea
     * when isFirst is true.
     */
    public static String getPrivacyContentAbout(Context context) {
        String tnc = "";
        int defDescContent[] = {
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P7,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P8,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P9,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P10,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P11,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P12,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P13,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P14,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P15,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P16,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P17,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P18,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P19,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P20,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P21,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P22,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P23,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P24,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P25,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P26,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P27,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P28,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P29,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P30,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P31,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P32,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P33,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P34,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P35,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P36,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P37,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P38,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P39,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P40};
        int otherDescContent[] = {
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P1_LEGALHPRASE,
                R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P3_LEGALHPRASE};
        int[] descArray;

        // Korea is the only category with its own paragraph set; the default branch covers North
        // America, China and TNC_TYPE_ALL alike.
        switch (getTncCategory(context)) {
            case TNC_TYPE_KOREA:
                descArray = defDescContent;
                break;
            default:
                descArray = otherDescContent;
        }

        // Single-newline join with no leading separator, as in getPrivacyContentTNC: two
        // paragraphs P and Q give "P\nQ".
        boolean isIndex = true;
        for (int index : descArray) {
            if (isIndex == true) {
                tnc = tnc + context.getString(index);
            } else {
                tnc = tnc + "\n" + context.getString(index);
            }
            isIndex = false;
        }
        return tnc;
    }

    /**
     * Builds the longer terms text that includes parts 4–9, which getTosContent leaves out, and
     * returns plain text joined with blank lines. Strings come straight from getString rather than
     * getStringUsingStrId, so no format substitution happens here; the lists also leave out the
     * PART55–PART58 phrases that need it.
     */
    public static String getLauncherTncContent(Context context) {
        String strTnc = "";

        // Default list, kept for TNC_TYPE_KOREA and TNC_TYPE_ALL as in getTosContent.
        List<Integer> idList = new ArrayList<>(Arrays.asList(
                //Basic
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_OPEN,

                //Common
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_OPEN,

                //Game Tools Specific
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG,

                //Additional
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_OPEN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART39_LEGALPHASE_OPEN

        ));

        // North America list; it runs through part 54 like the North America list in
        // getTosContent, but without the PART55–PART58 entries.
        List<Integer> idListUS = new ArrayList<>(Arrays.asList(
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_US,

                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_US,

                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_US,

                //Game Tools Specific
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG_US,

                //Additional
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART39_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART40_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART41_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART42_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART43_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART44_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART45_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART46_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART47_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART48_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART49_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART50_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART51_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART52_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART53_LEGALPHASE_US,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART54_LEGALPHASE_US

        ));

        // China list, ending at part 38 like its counterpart in getTosContent.
        List<Integer> idListCN = new ArrayList<>(Arrays.asList(
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART2_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART3_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART4_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART5_LEGALPHASE_CHINA,

                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART6_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART7_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART8_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART9_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART10_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART11_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART12_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART13_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART14_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART15_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART16_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART17_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART18_LEGALPHASE_CHINA,

                //Game Tools Specific
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_OR_CONTENT_MSG_CHN,
                R.string.LDS_GH_POP_GAME_LAUNCHER_PRIVACY_NOTICE_THE_USE_OF_THIRD_PARTY_SERVICES_ADVERTISEMENTS_AND_CONTENT_MSG_CHN,

                //Additional
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART20_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART21_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART22_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART23_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART24_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART25_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART26_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART27_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART28_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART29_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART30_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART31_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART32_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART33_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART34_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART35_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART36_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART37_LEGALPHASE_CHINA,
                R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART38_LEGALPHASE_CHINA

        ));

        // No case for TNC_TYPE_ALL, so that category keeps the default list, the same as Korea.
        switch (getTncCategory(context)) {
            case TNC_TYPE_KOREA:       break;
            case TNC_TYPE_NORTH_AMERICA:
                idList = idListUS;
                break;
            case TNC_TYPE_CHINA:
                idList = idListCN;
                break;
        }

        // First-phrase flag with "\n\n" separators: phrases A and B give "A\n\nB".
        boolean isFirstPhrase = true;

        for (int strId : idList) {
            if (isFirstPhrase) {
                strTnc = strTnc + context.getString(strId);
                isFirstPhrase = false;
            } else {
                strTnc = strTnc + "\n\n" + context.getString(strId);
            }
        }

        return strTnc;
    }

    /**
     * Returns one fixed localized string; unlike the other builders it does not depend on region
     * or GDPR status.
     */
    public static String getPermissionContent(Context context) {

        String strPermission = context.getString(R.string.DREAM_GH_BODY_THIS_SERVICE_ACCESSES_YOUR_CONTACTS_CAMERA_STORAGE_AND_MICROPHONE_AND_LOCATION);

        return strPermission;
    }

    /**
     * Concatenates six localized paragraphs with no separator between them, so any spacing or line
     * breaks must already be part of the string resources; for example, "a" and "b" become "ab".
     */
    public static String getPrivacyPolicyPreRegistration(Context context) {
        List<Integer> idList = new ArrayList<>(Arrays.asList(
                R.string.DREAM_GH_BODY_ADWAYS_PRIVACY_POLICY_1,
                R.string.DREAM_GH_BODY_ADWAYS_PRIVACY_POLICY_2,
                R.string.DREAM_GH_BODY_ADWAYS_PRIVACY_POLICY_3,
                R.string.DREAM_GH_BODY_ADWAYS_PRIVACY_POLICY_4,
                R.string.DREAM_GH_BODY_ADWAYS_PRIVACY_POLICY_5,
                R.string.DREAM_GH_BODY_ADWAYS_PRIVACY_POLICY_6
        ));

        String contents = "";

        for (int strId : idList) {
            contents = contents + context.getString(strId);
        }

        return contents;
    }

    /**
     * This getter and the ones after it only name an asset file for loadAssetTextAsString, so a
     * missing or unreadable asset gives an empty string instead of an exception.
     */
    public static String getPrivacyGLC(Context context) {
        return loadAssetTextAsString(context, "privacy.txt");
    }

    public static String getOpenSourceLicenceAbout(Context context) {
        return loadAssetTextAsString(context, "announcement/opensource.txt");
    }

    public static String getTOSSCoin(Context context) {
        return loadAssetTextAsString(context, "scoin_tos.txt");
    }

    public static String getTOSXunyou(Context context) {
        return loadAssetTextAsString(context, "xunyou_tos.txt");
    }

    public static String getPrivacySCoin(Context context) {
        return loadAssetTextAsString(context, "scoin_privacy.txt");
    }

    public static String getPrivacyXunyou(Context context) {
        return loadAssetTextAsString(context, "xunyou_privacy.txt");
    }

    public static String getTOSCocos(Context context) {
        return loadAssetTextAsString(context, "cocos_tos.txt");
    }

    public static String getPrivacyCocos(Context context) {
        return loadAssetTextAsString(context, "cocos_privacy.txt");
    }

    public static String getTOSCGNetease(Context context) {
        return loadAssetTextAsString(context, "CGNetease_tos.txt");
    }

    public static String getPrivacyCGNetease(Context context) {
        return loadAssetTextAsString(context, "CGNetease_privacy.txt");
    }

    public static String getMemberLevelRule(Context context) {
        return loadAssetTextAsString(context, "member_level_rule.txt");
    }

    /**
     * Reads a text asset line by line and rejoins the lines with '\n'. An open failure is logged
     * and returns "". A read failure is logged and returns whatever lines were already read, so
     * callers cannot tell partial text from full text. The reader uses the platform's default
     * charset.
     */
    private static String loadAssetTextAsString(Context context, String fileName) {
        StringBuilder value = new StringBuilder();
        InputStream is;
        // Opening is kept separate from reading so an open failure can return early before the
        // try-with-resources block that owns the stream.
        try {
            is = context.getAssets().open(fileName);
        } catch (IOException e) {
            LogUtil.e("asset open failed: " + fileName);
            return value.toString();
        }
        // closing the reader also closes the asset stream
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            boolean isFirst = true;
            // readLine strips line terminators, including "\r\n", and the '\n' goes only before
            // the second and later lines, so a file "a\nb\n" becomes "a\nb": the trailing newline
            // is lost and an empty file gives "".
            while ((line = reader.readLine()) != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    value.append('\n');
                }
                value.append(line);
            }
        } catch (IOException e) {
            // Only the file name is logged; the exception itself is dropped and the partial text
            // is still returned below.
            LogUtil.e("asset read line failed: " + fileName);
        }
        return value.toString();
    }

    //Save TOS general
    public static void TryToSaveTOS(Activity context) {
        // Entry point for saving the terms: each check can end the flow early, and the file is
        // written only when both pass during this same call.
        LogUtil.d(TAG + "TryToSaveTOS");
        // The check is in whole megabytes, so "< 1" is met only when the reported value is 0 or
        // negative; 0.5 MB free reports as 0 and shows the dialog, while 1 MB passes.
        long nSpaceAvailableMB = DeviceUtil.getExternalStorageAvailableSpaceMB();
        if (nSpaceAvailableMB < 1) {
            LogUtil.d(TAG + "not enough Space. under 1MB ");
            showNotEnoughSpaceDialog(context);
            return;
        }

        // When the permission is missing, the check starts a request or shows a dialog and returns
        // false, and nothing here retries the save; the grant result reaches the Activity with
        // STORAGE_REQUEST_CODE, and downloadTOS is public so the save can be run again from there.
        if (checkPermissionAndNotificationForSaveTNC(context) == false) {
            return;
        }
        downloadTOS(context);
    }

    /**
     * Writes getTosContent's HTML version to the public Downloads folder under the fixed file name
     * and shows a toast with the relative path on success. Every failure is caught and printed, so
     * the method never throws and the user gets no message when it fails. It does not check the
     * permission or free space itself.
     */
    public static void downloadTOS(Activity context) {
        LogUtil.d(TAG + "downloadTOS");

        FileWriter fileWriter = null;

        try {
            // The target is the external storage root plus the Downloads directory name, built as
            // a path string, not through the platform's public-directory helper.
            File downloadFolder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS);
            // mkdir creates only this last level and its result is ignored; if the folder still
            // does not exist, the FileWriter constructor throws and the catch below handles it.
            if(!downloadFolder.exists()) {
                downloadFolder.mkdir();
            }

            final File textFile = new File(downloadFolder.getPath(), SAVED_TOS_FILE_NAME);
            // The false append flag truncates any existing file of the same name, so a second save
            // replaces the first instead of adding to it.
            fileWriter = new FileWriter(textFile, false);
            // The HTML starts with a UTF-8 meta tag, while FileWriter encodes with the platform
            // default charset.
            fileWriter.write(getTosContent(context, true));
            fileWriter.flush();

            // The toast shows only when the write and flush calls returned without an exception,
            // so data that could not be stored keeps the toast from appearing.
            ToastUtil.showToast(context, String.format(context.getString(R.string.DREAM_GH_TPOP_SAVED_TO_PS),
                    "/" + Environment.DIRECTORY_DOWNLOADS + "/" + SAVED_TOS_FILE_NAME), Toast.LENGTH_LONG);
        } catch (Exception e) {
            // Any exception, including a runtime one from resource lookup or toast creation, is
            // only printed; no toast appears and nothing is reported back to the caller.
            e.printStackTrace();
        } finally {
            // Closing happens in finally so the writer is released on both the success and failure
            // paths; the null check covers a failure before the writer was created.
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a one-button dialog saying the terms cannot be saved for lack of space. The builder is
     * static but only lives for the length of this call, so a builder left by an earlier call
     * cannot leak into a later one.
     */
    public static void showNotEnoughSpaceDialog(Context context) {
        // The builder is created with the context of the current caller and released once the
        // dialog is shown, so each dialog is built against the Activity that asks for it.
        if (mNotEnoughSpaceDialogBuilder == null) {
            mNotEnoughSpaceDialogBuilder = new AlertDialog.Builder(context);
        }

        LogUtil.d(TAG + "showNotEnoughSpaceDialog is called!");
        String title = NOT_ENOUGH_SPACE_TOS;
        // The %s receives the localized terms-of-service name, e.g. a name "Terms" gives "Can't
        // download Terms. Delete some files or uninstall unused apps, then try again."
        String messageText = String.format(NOT_ENOUGH_SPACE_TOS_DETAILS, context.getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));

        // The positive button gets a null listener, so pressing it just dismisses the dialog and
        // nothing else happens.
        mNotEnoughSpaceDialogBuilder.setTitle(title)
                .setMessage(messageText)
                .setPositiveButton(context.getString(R.string.MIDS_GH_BUTTON_OK), null)
                .create().show();
        mNotEnoughSpaceDialogBuilder = null;
    }

    /**
     * Returns true only when the storage permission is already granted. Otherwise it either asks
     * the system for it or, when the system will not show a rationale and the first-time flag is
     * false, shows a helper dialog listing the denied permission, and returns false in both cases.
     */
    private static boolean checkPermissionAndNotificationForSaveTNC(Activity context) {
        if (!PermissionUtil.hasPermission(context, STORAGE_PERM)) {
            boolean showRational = PermissionUtil.shouldShowRational(context, STORAGE_PERM);
            boolean bFirstTime = isDownloadPermissionFirstTime(context);
            LogUtil.d(TAG + "showRational : " + showRational + ", bFirstTime : " + bFirstTime);
            // The system request is made when a rationale is due or when the stored flag still
            // says first time. This class only reads that flag, so it stays true and keeps this
            // branch selected until setDownloadPermissionFirstTime stores false.
            if (showRational || bFirstTime) {
                PermissionUtil.requestPermission(context, STORAGE_PERM, STORAGE_REQUEST_CODE);
            } else {
                // Only one permission is checked, so the array has length 0 or 1; length 0 skips
                // the helper dialog and the method still returns false.
                String[] deniedPermissions = PermissionUtil.getDeniedPermissions(context, new String[]{STORAGE_PERM});
                if (deniedPermissions.length > 0) {
                    // The helper dialog comes from a different PermissionUtil class than the one
                    // imported, and its click listener is empty, so the button causes no extra
                    // action from this code.
                    com.sec.game.gamecast.common.utility.PermissionUtil.showRequestPermissions(context, deniedPermissions, context.getString(R.string.DREAM_GH_BUTTON_DOWNLOAD_10), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { }
                    });
                }
            }
            // Every path through the missing-permission branch ends here, so the caller never
            // writes the file in the same call that triggered a request or dialog.
            return false;
        }
        LogUtil.d(TAG + "checkPermissionAndNotificationForSaveTNC: PASSED");
        return true;
    }

    /**
     * Stores the first-time flag that decides, in checkPermissionAndNotificationForSaveTNC,
     * between a system permission request and the helper dialog.
     */
    public static void setDownloadPermissionFirstTime(Context context, boolean bFirstTime) {
        PreferenceUtil.putBoolean(context, KEY_DOWNLOAD_PERMISSION_FIRST_TIME, bFirstTime);
    }

    /**
     * Returns true when the key has never been stored, so a fresh install goes straight to the
     * system permission request.
     */
    public static boolean isDownloadPermissionFirstTime(Context context) {
        return PreferenceUtil.getBoolean(context, KEY_DOWNLOAD_PERMISSION_FIRST_TIME, true);
    }

}
