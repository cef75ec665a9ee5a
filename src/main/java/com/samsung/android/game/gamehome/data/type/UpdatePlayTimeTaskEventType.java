/*
 * Six event kinds, sorted by three predicates that answer from fixed case lists. isUpdateEvent
 * covers the two update kinds. isGosEvent covers the two GOS kinds. isResumeOrPause covers the
 * four GOS and web kinds. An update kind answers false to both other predicates.
 */
package com.samsung.android.game.gamehome.data.type;

public enum UpdatePlayTimeTaskEventType {
    FRONT_UPDATE(0),
    BACKGROUND_UPDATE(1),
    GOS_RESUME(2),
    GOS_PAUSE(3),
    WEB_RESUME(4),
    WEB_PAUSE(5);

    UpdatePlayTimeTaskEventType(int code) {}

    public static final UpdatePlayTimeTaskEventType[] getAll() {
        return new UpdatePlayTimeTaskEventType[] {FRONT_UPDATE, BACKGROUND_UPDATE, GOS_RESUME, GOS_PAUSE, WEB_RESUME, WEB_PAUSE};
    }

    /**
     * True for the two GOS kinds and the two web kinds. FRONT_UPDATE and BACKGROUND_UPDATE match
     * no case and fall through to false.
     */
    public final boolean isResumeOrPause() {
        switch (this) {
            case GOS_RESUME:
            case GOS_PAUSE:
            case WEB_RESUME:
            case WEB_PAUSE: {
                return true;
            }
        }
        return false;
    }

    /**
     * Narrower than isResumeOrPause: WEB_RESUME and WEB_PAUSE return false here.
     */
    public final boolean isGosEvent() {
        switch (this) {
            case GOS_RESUME:
            case GOS_PAUSE: {
                return true;
            }
        }
        return false;
    }

    /**
     * The complement of isResumeOrPause, since each constant is in exactly one of the two groups.
     */
    public final boolean isUpdateEvent() {
        switch (this) {
            case BACKGROUND_UPDATE:
            case FRONT_UPDATE: {
                return true;
            }
        }
        return false;
    }
}
