/*
 * Holds the same mapping as BookmarkTypeSwitchMapA: the WEB_URL ordinal maps to 1, APP to 2,
 * IMAGE_URL to 3, and any other ordinal to 0.
 */
package app.bookmark;

import com.samsung.android.game.gamehome.data.type.BookmarkType;

public abstract class BookmarkTypeSwitchMapB {
    public static final int[] $SwitchMap$com$samsung$android$game$gamehome$data$type$BookmarkType;

    static {
        // The array is sized from values(), so every ordinal has a slot and a lookup by ordinal
        // never goes out of bounds.
        int[] iArr = new int[BookmarkType.values().length];
        try {
            iArr[BookmarkType.WEB_URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BookmarkType.APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BookmarkType.IMAGE_URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$game$gamehome$data$type$BookmarkType = iArr;
    }
}
