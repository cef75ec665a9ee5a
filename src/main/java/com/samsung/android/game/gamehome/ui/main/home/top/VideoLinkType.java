/*
 * Source-retained annotation grouping the string codes for a video's link target: a content item,
 * a content set, a web URL or an instant game URL.
 */
package com.samsung.android.game.gamehome.ui.main.home.top;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoLinkType {
    String CONTENT = "01";
    String CONTENT_SET = "02";
    String WEB_URL = "03";
    String INSTANT_GAME_URL = "08";
}
