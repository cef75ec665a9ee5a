/*
 * Integer codes for the three usage permission popup outcomes; lint checks annotated ints against
 * them.
 */
package com.samsung.android.game.gamehome.data.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unlike its sibling IntDefs, RUNTIME retention keeps this annotation readable by reflection.
 */
@IntDef({
        UsagePermissionPopupType.NOTHING,
        UsagePermissionPopupType.KEEP,
        UsagePermissionPopupType.ALLOW_ACCESS
})
@Retention(RetentionPolicy.RUNTIME)
public @interface UsagePermissionPopupType {
    // NOTHING is -1, set below the 0-based values.
    int NOTHING = -1;
    int KEEP = 0;
    int ALLOW_ACCESS = 1;
}
