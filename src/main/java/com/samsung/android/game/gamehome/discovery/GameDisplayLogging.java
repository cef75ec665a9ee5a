/*
 * Serializable display-log record that passes a theme id to the base class and collects package
 * names, with the constructor supplying the first name.
 */
package com.samsung.android.game.gamehome.discovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameDisplayLogging extends BaseDisplayLogging implements Serializable {
    private List<String> packageList = new ArrayList<>();

    public GameDisplayLogging(String themeId, String packageName) {
        super(themeId);
        packageList.add(packageName);
    }

    public void addPackageList(String packageName) {
        this.packageList.add(packageName);
    }
}
