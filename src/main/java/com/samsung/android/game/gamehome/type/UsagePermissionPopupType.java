/*
 * Int codes for usage permission popup choices, with -1 meaning none; runtime retention keeps the
 * annotation visible to reflection.
 */
package com.samsung.android.game.gamehome.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsagePermissionPopupType {
        public static final int KEEP = 0;
        public static final int ALLOW_ACCESS = 1;
        public static final int NOTHING = -1;
}
