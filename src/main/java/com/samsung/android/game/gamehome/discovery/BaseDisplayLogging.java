/*
 * Serializable record of a shown banner's theme id, gathered into the display log sent on pause.
 */
package com.samsung.android.game.gamehome.discovery;

import java.io.Serializable;

public class BaseDisplayLogging implements Serializable {
    private String themeId;

    public BaseDisplayLogging(String themeId) {
        this.themeId = themeId;
    }
}
