/*
 * Shares one ColorDrawable of colour 0, which Android draws fully transparent.
 */
package ui.theme.values;

import android.graphics.drawable.ColorDrawable;

public abstract class EmptyDrawableHolder implements TokenSource {
    public static final ColorDrawable emptyDrawable = new ColorDrawable(0);
}
