/*
 * Source-only annotation collecting the dynamic card template names as String constants.
 * RetentionPolicy.SOURCE keeps it out of compiled classes.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DynamicCardTemplateType {

    String IMAGE_TEXT = "ImageText";
    String LIST = "List";
    String THUMBNAIL = "Thumbnail";


}
