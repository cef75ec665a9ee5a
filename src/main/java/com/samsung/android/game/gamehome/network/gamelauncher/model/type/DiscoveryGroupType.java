/*
 * Lists the short string codes a discovery group type may take, as constants held inside an
 * annotation.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is absent from compiled classes and cannot be found by
 * reflection.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DiscoveryGroupType {
    public static final String BANNER_IMAGE = "BA";
    public static final String COMPANY = "CM";
    public static final String GENRE = "GR";
    public static final String ICON_AD = "IA";
    public static final String RANKING = "RK";
    public static final String RECOMMEND_GAME = "RC";
    public static final String RELATED_GAME = "RG";
    public static final String THEME = "TH";
    public static final String VIDEO_AD = "VA";
}
