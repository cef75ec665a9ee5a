/*
 * Builds a table from BookmarkType ordinal to a small case number (1 for WEB_URL, 2 for APP, 3 for
 * IMAGE_URL), filled once when the class loads.
 */
package app.bookmark4;

import com.samsung.android.game.gamehome.data.type.BookmarkType;

// Ordinal lookup table for switches over BookmarkType.
public abstract class BookmarkTypeMap {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$data$type$BookmarkType;

    static {
        int[] table = new int[BookmarkType.values().length];
        // If a constant is missing from the BookmarkType loaded at run time, NoSuchFieldError is
        // caught and that slot stays 0, like every unlisted constant.
        try {
            table[BookmarkType.WEB_URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[BookmarkType.APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[BookmarkType.IMAGE_URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$data$type$BookmarkType = table;
    }
}
