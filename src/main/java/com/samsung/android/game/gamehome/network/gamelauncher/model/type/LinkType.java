/*
 * Source-only annotation mapping link targets to string codes. The store links use numbers "0" to
 * "10", NONE is "11", and URL and DEEP_LINK use letter codes.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LinkType {
    /**
     * NONE takes "11", after the store codes, not "0", which belongs to PLAY_STORE.
     */
    String NONE = "11";
    String PLAY_STORE = "0";
    String GALAXY_APPS = "1";
    String GALAXY_APPS_CHINA = "2";
    String NAVER_STORE = "3";
    String T_STORE = "4";
    String TENCENT = "5";
    String WANDOUJIA = "6";
    String AMAZON = "7";
    String BAIDU = "8";
    /**
     * The leading underscore is needed because a Java identifier cannot start with the digit 3.
     */
    String _360_STORE = "9";
    String ONE_STORE = "10";
    String URL = "URL";
    String DEEP_LINK = "DLK";
}
