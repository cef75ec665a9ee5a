/*
 * Decides whether a device qualifies for a per-app promotion and whether that promotion is
 * currently running. Outside test mode both answers come from the promotion object cached under
 * perapp_promotion, so they stay false until a network result has been cached. With the per-app
 * test setting on, TestUtil values replace the cache. isSupportKtOn combines the service window
 * from isInServicePeriod, the agreement setting, and device, SIM, network, sales-code and firmware
 * checks. shouldCheckKtPerapp is a lighter pre-check that needs no cache and compares against
 * fixed SIM codes.
 */
package com.samsung.android.game.gamehome.ktgameon;

import android.content.Context;
import android.os.Build;

import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.TelephonyUtil;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.game.gamehome.common.network.model.perapppromotion.response.PerappPromotionResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class KTFeature {

    public static boolean isSupportKtOn(Context context) {
        boolean supportKtOn = false;

        // In test mode every device check is skipped and TestUtil.perappSupport alone decides,
        // under the same period and agreement rules as the cached path.
        if (TestUtil.isPerappTestEnabled(context)) {
            boolean inPeriod = TestUtil.perappInPeriod(context);
            int ktPlayGameAgreed = SettingData.getKtPlayGameAgreed(context);
            if (inPeriod) {
                supportKtOn = TestUtil.perappSupport(context);
            } else {
                if (ktPlayGameAgreed == 0 || ktPlayGameAgreed == 1) {
                    supportKtOn = TestUtil.perappSupport(context);
                }
            }
        } else {
            PerappPromotionResult result = (PerappPromotionResult) CacheManager.getNetworkObject(
                    "perapp_promotion");
            if (result != null) {
                String salesCode = DeviceUtil.getSalesCode(context);
                boolean inPeriod = isInServicePeriod(context);
                // The model name must start with SM-N960N, and both the SIM's MCC and its MNC must
                // equal the values in the cached promotion.
                boolean modelMatch = DeviceUtil.getModelName().startsWith("SM-N960N");
                boolean simMatch = TelephonyUtil.getMccViaSim(context).equals(result.mcc) &&
                        TelephonyUtil.getMncViaSim(context).equals(result.mnc);
                // The serving network is compared by MNC only, not by MCC.
                boolean nwMatch = TelephonyUtil.getMncViaNetwork(context).equals(result.mnc);
                boolean salesMatch = true;
                // Sales codes SKC and LUC are excluded, and any other code passes.
                if ("SKC".equals(salesCode) || "LUC".equals(salesCode)) {
                    salesMatch = false;
                }
                boolean fwMatch = isSupportBinary();
                int ktPlayGameAgreed = SettingData.getKtPlayGameAgreed(context);
                // Inside the window every check must pass. Outside it the same checks apply only
                // when ktPlayGameAgreed is 0 or 1. For example, a matching device that is out of
                // period with the setting at 2 gets false.
                if (inPeriod) {
                    supportKtOn = modelMatch && simMatch && nwMatch && salesMatch && fwMatch;
                } else {
                    if (ktPlayGameAgreed == 0 || ktPlayGameAgreed == 1) {
                        supportKtOn = modelMatch && simMatch && nwMatch && salesMatch && fwMatch;
                    }
                }
            }

        }

        return supportKtOn;
    }

    public static boolean isInServicePeriod(Context context) {
        boolean inPeriod = false;

        if (TestUtil.isPerappTestEnabled(context)) {
            inPeriod = TestUtil.perappInPeriod(context);
        } else {
            PerappPromotionResult result = (PerappPromotionResult) CacheManager.getNetworkObject(
                    "perapp_promotion");
            if (result != null) {
                // A use_yn of N, in any letter case, switches the promotion off whatever its dates
                // are.
                if ("N".equalsIgnoreCase(result.use_yn)) {
                    return false;
                }

                try {
                    // Both dates are parsed as fourteen-digit year-to-second strings in the
                    // default time zone. The bounds are exclusive, so a time exactly at the start
                    // or end counts as out of period.
                    DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    Date now = new Date(System.currentTimeMillis());
                    Date startDate = format.parse(result.post_start_date);
                    Date endDate = format.parse(result.post_end_date);

                    inPeriod = (now.before(endDate) && now.after(startDate));
                } catch (ParseException e) {
                    LogUtil.e("ParseException occurred");
                }
            }
        }

        return inPeriod;
    }

    public static String getServiceEndDate() {
        PerappPromotionResult result = (PerappPromotionResult) CacheManager.getNetworkObject(
                "perapp_promotion");
        // Returns the raw, unparsed end string, or an empty string when no promotion is cached.
        return (result == null) ? "" : result.post_end_date;
    }

    public static boolean shouldCheckKtPerapp(Context context) {
        String salesCode = DeviceUtil.getSalesCode(context);
        // Unlike isSupportKtOn, this needs no cached promotion. It checks the model prefix, a SIM
        // with MCC 450 and MNC 08, and the sales code, and ignores the network, firmware and
        // service period.
        boolean modelMatch = DeviceUtil.getModelName().startsWith("SM-N960N");
        boolean simMatch = TelephonyUtil.getMccViaSim(context).equals("450") &&
                TelephonyUtil.getMncViaSim(context).equals("08");
        boolean salesMatch = true;
        if ("SKC".equals(salesCode) || "LUC".equals(salesCode)) {
            salesMatch = false;
        }

        return modelMatch && simMatch && salesMatch;

    }

    private static boolean isSupportBinary() {
        boolean fwMatch = false;
        String binary = "";
        // Takes the last four characters of the first space-separated Build.DISPLAY token that
        // contains N960N. If no token matches, binary stays empty and the result is false.
        String[] display = Build.DISPLAY.split(" ");
        for (String split : display) {
            if (split.contains("N960N")) {
                binary = split;
                binary = binary.substring(binary.length() - 4, binary.length());
                break;
            }
        }

        LogUtil.d("BinaryInfo : " + binary);
        // Compares the four characters in turn against A, R, G and 8 and decides at the first
        // difference, so the suffix must sort strictly after ARG8. ARH1 passes at the third
        // character and AQZ9 fails at the second. ARG8 itself fails, because every branch falls
        // through with fwMatch still false.
        if (!binary.isEmpty()) {
            if (binary.charAt(0) > 'A') {
                fwMatch = true;
            } else if (binary.charAt(0) < 'A') {
                fwMatch = false;
            } else {
                if (binary.charAt(1) > 'R') {
                    fwMatch = true;
                } else if (binary.charAt(1) < 'R') {
                    fwMatch = false;
                } else {
                    if (binary.charAt(2) > 'G') {
                        fwMatch = true;
                    } else if (binary.charAt(2) < 'G') {
                        fwMatch = false;
                    } else {
                        if (binary.charAt(3) > '8') {
                            fwMatch = true;
                        } else if (binary.charAt(3) < '8') {
                            fwMatch = false;
                        }
                    }
                }
            }
        }

        return fwMatch;
    }
}
