/*
 * Integer codes for the kind of bookmark target: web URL, app, or image URL.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookmarkType {
    int WEB_URL = 0x0;
    int APP = 0x1;
    int IMAGE_URL = 0x2;
}
