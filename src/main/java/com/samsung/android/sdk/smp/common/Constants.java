/*
 * Fixed values shared across the SDK: notification channel IDs and types, intent extra keys and
 * values, broadcast action names, retry counts, and time limits in milliseconds.
 */
package com.samsung.android.sdk.smp.common;

public class Constants {

    /**
     * These are the default IDs of the notice and marketing notification channels. They pair with
     * the channel type codes 1 and 2 below.
     */
    public static final String DEFAULT_MARKETING_CHANNELID = "ppmt_marketing_cid";
    public static final String DEFAULT_NOTICE_CHANNELID = "ppmt_notice_cid";
    public static final int NOTICE_CHANNEL_TYPE = 1;
    public static final int MARKETING_CHANNEL_TYPE = 2;

    public static final String SDK_NAME = "Smp";
    public static final String SDK_VERSION = "2.0.5";

    public static final String SPP_REGI_ACTION = "com.sec.spp.push.PUSH_CLIENT_SERVICE_ACTION";

    /**
     * Two-letter and three-letter ISO forms of the same country code.
     */
    public static final String ISO_CODE_CHINA1 = "CN";
    public static final String ISO_CODE_CHINA2 = "CHN";

    /**
     * 180000 ms is 3 × 60 × 1000. The init upload alarm and the upload retry delay share this
     * value.
     */
    public static final long UPLOAD_ALARM_FOR_INIT_MILLIS = 180000L; // 3 min
    public static final long UPLOAD_RETRY_DELAY_MILLIS = 180000L; // 3 min
    public static final int MAX_UPLOAD_RETRY_COUNT = 3;
    public static final int MAX_APPSTART_COUNT = 100;
    public static final int MAX_APPSTART_RETRY_COUNT = 3;

    public static final int MAX_SESSION_RETRY_COUNT = 3;

    /**
     * 1800000 ms is 30 × 60 × 1000.
     */
    public static final long ACK_RETRY_DELAY_MILLIS = 1800000L; // 30 min
    public static final int MAX_ACK_RETRY_COUNT = 5;


    /**
     * Int arithmetic is enough here, since 1000 * 30 = 30000.
     */
    public static final long FEEDBACK_REQUEST_DELAY_MILLIS = 1000 * 30; // 30 sec
    /**
     * The leading 5L makes the product a long: 5 × 24 × 3600 × 1000 = 432000000 ms.
     */
    public static final long FEEDBACK_RETRY_DEADLINE_MILLIS = 5L * 24 * 3600 * 1000; //120 hours == 5days
    public static final int FEEDBACK_RETRY_MODULAR = 7;

    /**
     * Keys and values are plain strings. A sender and a receiver must use these same constants for
     * extras to match.
     */
    public static final String EXTRA_KEY_APPDATA = "appdata";
    public static final String EXTRA_KEY_TTLTO = "ttlto";
    public static final String EXTRA_KEY_MID = "mid";

    public static final String EXTRA_KEY_FEEDBACK_EVENT = "feedback_event";
    public static final String EXTRA_KEY_FEEDBACK_DETAIL = "feedback_detail";

    public static final String EXTRA_KEY_SESSIONS = "sessions";
    public static final String EXTRA_KEY_APP_START_TIME = "app_start";
    public static final String EXTRA_KEY_APP_DURATION = "app_duration";
    public static final String EXTRA_KEY_SESSION_COUNT = "session_count";

    /**
     * These action values are carried inside intent extras. The broadcast action names are defined
     * further down.
     */
    public static final String EXTRA_ACTION_DOWNLOAD_RESOURCE = "download_res";
    public static final String EXTRA_ACTION_DISPLAY = "display";
    public static final String EXTRA_ACTION_GET_MARKETING_STATUS = "get_marketing_status";

    public static final String EXTRA_IS_RETRY = "is_retry";

    public static final String EXTRA_KEY_CUSTOM_FEEDBACK = "custom_feedback";
    public static final String EXTRA_KEY_POPUP_DISPLAY_RESULT = "display_result";
    public static final String EXTRA_KEY_CLICK_LINK = "click_link";
    public static final String EXTRA_KEY_MARKETING_BASIC_ACTION = "basic_action";
    public static final String EXTRA_KEY_IS_FIRST_DISPLAY = "is_first_display";

    public static final String EXTRA_DISPLAY_RESULT_SUCCESS = "success";
    public static final String EXTRA_DISPLAY_RESULT_FAIL = "fail";
    public static final String EXTRA_DISPLAY_RESULT_FAIL_BUT_RETRY = "fail_but_retry";
    public static final String EXTRA_DISPLAY_RESULT_NO_ACTION = "no_action";

    public static final String ACTION_TASK_ALARM = "com.samsung.android.sdk.smp.TASK_ALARM";
    public static final String ACTION_HANDLE_POPUP_DISPLAY_RESULT = "com.samsung.android.sdk.smp.HANDLE_DISPLAY_RESULT";
    public static final String ACTION_MARKETING_CLICK = "com.samsung.android.sdk.smp.MARKETING_CLICK";
    public static final String ACTION_MARKETING_CLEAR = "com.samsung.android.sdk.smp.MARKETING_CLEAR";

    /**
     * 1 hour is 3600000 ms and 24 hours is 86400000 ms. The L suffix keeps both products in long
     * arithmetic.
     */
    public static final long DIRECT_TIME_BOUNDARY = 1000L * 60 * 60; // 1 hour
    public static final long INDIRECT_TIME_BOUNDARY = 1000L * 60 * 60 * 24; // 24 hours

    public static final int MAX_SESSION_COUNT_TO_BE_SAVED = 25;
    public static final int MAX_SESSION_COUNT_TO_BE_SENT = 500;
}
