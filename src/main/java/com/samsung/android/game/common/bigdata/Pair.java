/*
 * Holds a screen's name and id, two event strings and an integer type; getFb joins the screen name
 * and its suffix.
 */
package com.samsung.android.game.common.bigdata;

class Pair {
    private int type;
    private final String screenName;
    private final String screenId;
    private final String fbSuffix;
    private final String saValue;
    Pair(String screenName, String screenId, String fb, String sa, int type) {
        this.type = type;
        this.screenName = screenName;
        this.screenId = screenId;
        this.fbSuffix = fb;
        this.saValue = sa;
    }
    int getType() {
        return type;
    }
    String getScreenId() {
        return screenId;
    }
    String getFb() {
        // For screenName "Home" and suffix "01" this returns "Home_01".
        return screenName + "_" + fbSuffix;
    }
    String getSa() {
        return saValue;
    }
}
