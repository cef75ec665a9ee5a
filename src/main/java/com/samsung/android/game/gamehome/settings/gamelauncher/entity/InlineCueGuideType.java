/*
 * Integer codes for inline cue guide kinds, held in a source-only annotation that the compiler
 * discards.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InlineCueGuideType {
            public static final int MARKETING_INFORMATION = 1;
            public static final int ADD_SHORTCUT = 2;
            public static final int NOTHING = -1;
            /**
             * Set to 3, one above the highest cue value.
             */
            public static final int TYPE_MAX = 3;
}
