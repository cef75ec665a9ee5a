package com.samsung.android.mas.internal.constant;

public final class EventNames {

    public static final int[] ignoredEventIds = {-1001, -1000};

    /**
     * Returns a human-readable string representation of the given event ID
     *
     * @param id the event ID to map
     * @return string name of the event, or "UNKNOWN_EVENT" if not found
     */
    public static String getEventName(int id) {
        // Case order carries no meaning. Any ID not listed, including the two in ignoredEventIds,
        // falls through to UNKNOWN_EVENT, so a new event needs its own case here.
        switch (id) {
            case 2:
                return "EVT_CLICK";
            case 14:
                return "EVT_RESUME";
            case 1:
                return "EVT_IMPRESSION";
            case 1005:
                return "EVT_CREATIVE_VIEW_ENDCARD";
            case 6:
                return "EVT_START";
            case 7:
                return "EVT_FIRST_QUARTILE";
            case 8:
                return "EVT_MIDPOINT";
            case 9:
                return "EVT_THIRD_QUARTILE";
            case 20:
                return "EVT_COMPLETE";
            case 10:
                return "EVT_MUTE";
            case 11:
                return "EVT_UNMUTE";
            case 12:
                return "EVT_PAUSE";
            case 18:
                return "EVT_SKIP";
            case 19:
                return "EVT_PROGRESS";
            default:
                return "UNKNOWN_EVENT";
        }
    }
}
