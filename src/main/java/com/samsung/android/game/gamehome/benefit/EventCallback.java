package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.gamehome.glserver.Event;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;

import java.util.ArrayList;

/**
 * An event opened from a deep link: the event with the link's activity id is shown; with none the
 * page closes.
 */
class EventCallback implements GLServerAPICallback {
    private final BenefitEventDetailActivity activity;

    EventCallback(BenefitEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEventReceived(ArrayList<Event> events) {
        if (events != null && activity.activityId != null) {
            for (Event event : events) {
                if (activity.activityId.equals(event.getActivity_id())) {
                    activity.event = event;
                    activity.loadEventUrl();
                    return;
                }
            }
        }
        activity.finish();
    }

    @Override
    public void onAPIFailed(int failReason) {
        activity.finish();
    }
}
