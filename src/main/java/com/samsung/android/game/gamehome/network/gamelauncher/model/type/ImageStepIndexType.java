/*
 * Source-only annotation of image step index strings, running from "none" through four range-named
 * steps to "done".
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageStepIndexType {

    String NONE = "none";
    String FIRST_STEP = "0to10";
    String SECOND_STEP = "10to35";
    String THIRD_STEP = "35to70";
    String FOURTH_STEP = "70to99";
    String DONE = "done";
}
