/*
 * Classifies an item by the code strings its subclass returns from getPerApp. Each check scans
 * that list and returns true on the first matching code, so one item can satisfy several checks at
 * once. The three category checks look only at a code's two-character suffix. supportAsPerApp
 * instead compares the code's prefix with the SIM network code from TelephonyUtil. getPerApp must
 * return a non-null list, because every loop iterates it directly; an empty list makes every check
 * return false.
 */
package com.samsung.android.game.gamehome.common.network.model;

import android.content.Context;

import com.samsung.android.game.gamehome.utility.TelephonyUtil;

import java.util.List;

public abstract class PerAppItem {

    private static final String NORMAL = "00";
    private static final String NORMAL_PERAPP = "01";
    private static final String PERAPP = "02";

    public abstract List<String> getPerApp();

    /**
     * For example, ["45000","45002"] makes both isNormalOnlyItem and isPerappOnlyItem true but
     * this method false, because no code ends in "01".
     */
    public boolean isNormalAndPerappItem() {
        List<String> perapps = getPerApp();
        for (String code : perapps) {
            if (code.endsWith(NORMAL_PERAPP)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNormalOnlyItem() {
        List<String> perapps = getPerApp();
        for (String code : perapps) {
            if (code.endsWith(NORMAL)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPerappOnlyItem() {
        List<String> perapps = getPerApp();

        for (String code : perapps) {
            if (code.endsWith(PERAPP)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any code starts with the SIM's network code, so with a network code of "450" the
     * code "45002" matches.
     */
    public boolean supportAsPerApp(Context context) {
        String mnc = TelephonyUtil.getMncViaSim(context);

        List<String> perApps = getPerApp();
        for (String perApp : perApps) {
            if (perApp.startsWith(mnc)) {
                return true;
            }
        }
        return false;
    }
}
