/*
 * Per-item alignment constants that reuse the AlignItems values and add AUTO as -1, which lies
 * outside their 0 to 4 range.
 */
package com.samsung.android.game.gamehome.dex.base.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlignSelf {
    int AUTO = -1;
    int FLEX_START = AlignItems.FLEX_START;
    int FLEX_END = AlignItems.FLEX_END;
    int CENTER = AlignItems.CENTER;
    int BASELINE = AlignItems.BASELINE;
    int STRETCH = AlignItems.STRETCH;
}
