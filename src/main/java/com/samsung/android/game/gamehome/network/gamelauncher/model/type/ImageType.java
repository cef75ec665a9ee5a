/*
 * Source-only annotation naming the two image kinds, a still image and a Lottie animation.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageType {
    String STILL = "STILL";
    String LOTTIE_ANIMATED = "LOTTIE_ANIMATED";
}
