package com.samsung.android.stella.sdk;

/**
 * Stella SDK 리소스 ID 참조.
 */
public final class R {
    private R() {
        // Utility class
    }

    public static final class string {
        public static final int stella_sdk_maintenance_confirm = 0x7f150573;
        public static final int stella_sdk_maintenance_default_message = 0x7f150574;
        public static final int stella_sdk_maintenance_title = 0x7f150575;

        private string() {
            // Utility class
        }
    }

    public static final class style {
        public static final int Theme_StellaSdk_Transparent = 0x7f160532;

        private style() {
            // Utility class
        }
    }
}
