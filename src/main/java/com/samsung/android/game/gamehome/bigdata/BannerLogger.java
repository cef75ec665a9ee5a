/*
 * Buffers banner impression and click events in call order, each stamped with a UTC time when it
 * is created. The constructor subscribes to the owner's lifecycle, onPause sends the buffer and
 * empties it, and onDestroy unsubscribes. The impression set is cleared together with the list, so
 * a banner seen again after a pause is logged again.
 */
package com.samsung.android.game.gamehome.bigdata;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger;
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.BannerLogRequestBody;
import com.samsung.android.game.gamehome.utility.TimeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Banner logger: buffers the impressions and clicks of the banners shown under a lifecycle owner and
 * sends them to the server when the owner pauses, in chunks, as InstantGameLogger does for instant
 * games. Each banner id is impressed once per flush.
 */
public final class BannerLogger implements DefaultLifecycleObserver {

    private static final String CLICK_EVENT = "click";
    private static final String IMPRESSION_EVENT = "impression";
    /**
     * Chunk size for sending; for example, 23 buffered events go out as requests of 10, 10 and 3.
     */
    private static final int MAX_LOG_VOLUME = 10;

    private final LifecycleOwner lifecycleOwner;
    private final List<BannerLogRequestBody.LogData.LogEvent> logEventList = new ArrayList<>();
    private final Set<String> impressionItemSet = new HashSet<>();

    /** Registers itself on the owner's lifecycle. */
    public BannerLogger(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void logImpression(String id, String position, String screenId, String displayPosition,
                              String algorithmId, String loopBack) {
        // Set.add returns false for an id already present, so a repeated impression is dropped;
        // clicks have no such check, and every click is logged.
        if (!impressionItemSet.add(id)) {
            return;
        }
        logEventList.add(createLogEvent(id, position, IMPRESSION_EVENT, screenId, displayPosition, algorithmId, loopBack));
    }

    public void logClick(String id, String position, String screenId, String displayPosition,
                         String algorithmId, String loopBack) {
        logEventList.add(createLogEvent(id, position, CLICK_EVENT, screenId, displayPosition, algorithmId, loopBack));
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // With nothing buffered, no request is sent.
        if (logEventList.isEmpty()) {
            return;
        }
        for (int start = 0; start < logEventList.size(); start += MAX_LOG_VOLUME) {
            int end = Math.min(start + MAX_LOG_VOLUME, logEventList.size());
            // The sublist is copied because it is only a view of the list, which is cleared right
            // after the loop.
            GameLauncherServerLogger.sendBannerLog(new ArrayList<>(logEventList.subList(start, end)));
        }
        // If sendBannerLog throws, this line is not reached and the buffer and set are kept.
        logEventList.clear();
        impressionItemSet.clear();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes the observer, which the constructor added.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    private static BannerLogRequestBody.LogData.LogEvent createLogEvent(String id, String position, String event,
            String screenId, String displayPosition, String algorithmId, String loopBack) {
        // The timestamp is taken at creation in yyyyMMddHHmmss form, a 14-digit string, so an
        // event keeps the time it happened rather than when it was sent.
        return new BannerLogRequestBody.LogData.LogEvent(id, position, event, TimeUtil.getUtc("yyyyMMddHHmmss"),
                screenId, displayPosition, algorithmId, loopBack);
    }
}
