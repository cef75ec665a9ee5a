/*
 * Holds two fixed lists of package names, an allow list and a block list. Static getters hand out
 * the mutable list objects themselves.
 */
package com.samsung.android.game.common.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HardCodingAppList {

    static List<String> whiteList = new ArrayList<>(Arrays.asList(
            "com.genieworks.android.chance", "com.tencent.teenpattiworld"
    ));

    /**
     * Includes the game home, game tools and game tuner packages also named in Define. If those
     * constants change, this list must be edited by hand.
     */
    static List<String> blackList = new ArrayList<>(Arrays.asList(
            "com.sec.android.automotive.drivelink",
            // internal package
            "com.samsung.android.game.gametools", "com.samsung.android.game.gamehome",
            "com.samsung.android.gametuner.thin",
            "com.sec.android.app.latin.tugo",
            "com.sec.android.app.latin.napster",
            "com.sec.android.app.latin.movistarplayco",
            "com.sec.android.app.latin.movistarco",
            "com.sec.android.app.latin.launcher.movistar.contenidos",
            "com.sec.android.app.latin.jobandtalent"
    ));

    /**
     * Returns the shared list, not a copy, so adding or removing through it changes what every
     * later caller sees.
     */
    public static List<String> getBlackList() {
        return blackList;
    }

    public static List<String> getWhiteList() {
        return whiteList;
    }
}
