/*
 * Shared string keys and enums for the SDK's public API. The broadcast actions are formed by
 * appending a suffix to the package prefix, and the extra keys name the values those broadcasts
 * carry. The two enums turn configuration names into constants through exact, case-sensitive
 * matching.
 */
package com.samsung.android.sdk.smp;

import java.util.EnumSet;

public class SmpConstants {
    /**
     * Key names used with referrer data and the SMP key; they are plain strings with no structure.
     */
    public static final String REFERRER_KEY = "smpReferrer";
    public static final String SMP_PK = "smpPK";

    // Broadcast action constants
    public static final String PUSH_TOKEN_CHANGED_ACTION = "com.samsung.android.sdk.smp" + ".pushTokenChanged";
    /**
     * Built by concatenation, for example "com.samsung.android.sdk.smp" + ".smpInitResult" gives
     * "com.samsung.android.sdk.smp.smpInitResult".
     */
    public static final String SMP_INIT_RESULT_ACTION = "com.samsung.android.sdk.smp" + ".smpInitResult";
    public static final String SMP_MARKETING_EVENT_ACTION = "com.samsung.android.sdk.smp" + ".smpEvent";
    public static final String PUSH_REGISTRATION_RESULT_ACTION = "com.samsung.android.sdk.smp" +
            ".pushRegistrationResult";
    public static final String SMP_INITIALIZE_RESULT_ACTION =
            "com.samsung.android.sdk.smp" + ".smpInitializeResult";

    // Broadcast extra constants
    public static final String IS_SUCCESS = "is_success";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String PUSH_TYPE = "push_type";
    public static final String PUSH_TOKEN = "push_token";
    public static final String INITIAL_DISPLAY = "initial_display";

    //marketing
    public static final String EVENT = "event";
    /**
     * "mid" is the same label Smp.feedback uses when it validates the marketing id.
     */
    public static final String MARKETING_ID = "mid";
    public static final String MARKETING_TYPE = "type";
    public static final String MARKETING_CONTENTS = "contents";
    public static final String MARKETING_TYPE_NOTI = "noti";
    public static final String MARKETING_TYPE_POPUP = "popup";
    public static final String MARKETING_DISPLAY = "display";
    public static final String MARKETING_LINK = "link";
    public static final String NOTIFICATION_TITLE = "noti_title";

    // Optin
    public static final String OPTIN = "optin";
    public static final String OPTIN_TIME = "optin_time";

    /**
     * SmpFcmService.onNewToken compares the stored push type with PUSH_TYPE_FCM and only accepts a
     * token when they are equal.
     */
    public static final String PUSH_TYPE_SPP = "spp";
    public static final String PUSH_TYPE_FCM = "fcm";

    public enum PushModeForHkAndMo {
        FCM_ONLY_MODE,
        SPP_ONLY_MODE,
        FCM_PRIMARY_MODE;

        /**
         * Looks for an exact, case-sensitive match on the constant name, so "FCM_ONLY_MODE"
         * succeeds while "fcm_only_mode" returns null; a null name also returns null because
         * equals(null) is false.
         */
        public static PushModeForHkAndMo fromString(String name) {
            for (PushModeForHkAndMo pushMode : EnumSet.allOf(PushModeForHkAndMo.class)) {
                if (pushMode.name().equals(name)) {
                    return pushMode;
                }
            }

            return null;
        }

        /**
         * The inverse of fromString, except that null maps to "", and fromString("") returns null
         * again.
         */
        public static String getName(PushModeForHkAndMo pushMode) {
            if (pushMode  == null) {
                return "";
            } else {
                return pushMode.name();
            }
        }
    }

    /**
     * USER_BASED is deprecated but still an ordinary constant, so fromString("USER_BASED") still
     * returns it.
     */
    public enum OptInPolicy {
        @Deprecated
        USER_BASED,
        DEVICE_BASED,
        INTEGRATED_BASED;

        /**
         * Same matching rule as PushModeForHkAndMo.fromString: an unknown, differently cased or
         * null name gives null.
         */
        public static OptInPolicy fromString(String name) {
            for (OptInPolicy policy : EnumSet.allOf(OptInPolicy.class)) {
                if (policy.name().equals(name)) {
                    return policy;
                }
            }

            return null;
        }

        public static String getName(OptInPolicy policy) {
            if (policy  == null) {
                return "";
            } else {
                return policy.name();
            }
        }
    }
}
