/*
 * The annotation is kept only in source, so lint alone checks that an annotated string is one of
 * the four listed screen ids. Adding a screen means adding its constant and also listing it in the
 * StringDef.
 */
package com.samsung.android.game.gamehome.bigdata;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Screen ids of the game home app used for logging.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        LogScreenIdType.MAIN_SCREEN_ID,
        LogScreenIdType.MAIN_RECENT_SCREEN_ID,
        LogScreenIdType.INSTANT_MAIN_SCREEN_ID,
        LogScreenIdType.RANKING_SCREEN_ID
})
public @interface LogScreenIdType
{
    String MAIN_SCREEN_ID = "main_view";
    String MAIN_RECENT_SCREEN_ID = "main_recent_view";
    String INSTANT_MAIN_SCREEN_ID = "instant_main_view";
    String RANKING_SCREEN_ID = "ranking_view";
}
