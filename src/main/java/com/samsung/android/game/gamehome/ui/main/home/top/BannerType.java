/*
 * Source-retained annotation grouping the string codes that mark a banner as image or video.
 */
package com.samsung.android.game.gamehome.ui.main.home.top;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BannerType {
    String IMAGE = "24";
    String VIDEO = "26";
}
