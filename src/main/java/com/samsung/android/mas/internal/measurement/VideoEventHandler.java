/*
 * Maps numeric player events to OM media events on the session behind the MediaEvents, running on
 * the main thread while the handler is active. Most events check that the session has started and
 * publish a named event with no properties. Event 6 publishes start with duration and volume data,
 * and event 2 publishes a click interaction. Events 10 and 11 set the player volume to 0 or 1 and
 * report the change, and the last volume set this way is the one sent with start. Unknown events
 * are ignored.
 */
package com.samsung.android.mas.internal.measurement;

import com.iab.omid.library.samsung.adsession.media.InteractionType;

import org.json.JSONObject;

import adsession.AdSessionImpl;
import device.AppContext;
import media.MediaEvents;
import app.sessionmap.OmUtils;
import app.sessionmap.Validator;

/**
 * Listens for incoming events and publishes them as media events of the session behind a
 * {@link MediaEvents}.
 */
public class VideoEventHandler extends MainThreadAdEventHandler {

    private final MediaEvents mediaEvents;
    /**
     * Set at construction; it must be above zero when event 6 arrives, or start throws.
     */
    private final float duration;

    /**
     * Player volume in the range 0 to 1; it starts at 0 until event 10 or 11 changes it, and it is
     * reported with start.
     */
    private float mediaPlayerVolume = 0f;

    public VideoEventHandler(MediaEvents mediaEvents, float duration) {
        this.mediaEvents = mediaEvents;
        this.duration = duration;
    }

    @Override
    public void handleEvent(int event) {
        switch (event) {
            case 6: {
                AdSessionImpl session = mediaEvents.adSession;
                // These checks run before the started check, so an invalid duration or volume
                // throws IllegalArgumentException even for an unstarted session.
                if (duration <= 0f) {
                    throw new IllegalArgumentException("Invalid Media duration");
                }
                if (mediaPlayerVolume < 0f || mediaPlayerVolume > 1f) {
                    throw new IllegalArgumentException("Invalid Media volume");
                }
                Validator.assertStarted(session);
                JSONObject properties = new JSONObject();
                OmUtils.put(properties, "duration", duration);
                OmUtils.put(properties, "mediaPlayerVolume", mediaPlayerVolume);
                // Device volume comes from the shared AppContext and is sent alongside the
                // player's own volume.
                OmUtils.put(properties, "deviceVolume", AppContext.get().deviceVolume);
                session.publisher.b("start", properties);
                break;
            }

            case 7: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                // Quartile, complete, pause, resume, skipped and buffer events carry no
                // properties.
                session.publisher.b("firstQuartile", null);
                break;
            }

            case 8: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("midpoint", null);
                break;
            }

            case 9: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("thirdQuartile", null);
                break;
            }

            case 20: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("complete", null);
                break;
            }

            case 12: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("pause", null);
                break;
            }

            case 14: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("resume", null);
                break;
            }

            case 18: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("skipped", null);
                break;
            }

            case 2: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                JSONObject properties = new JSONObject();
                // Only CLICK is reported as an interaction type.
                OmUtils.put(properties, "interactionType", InteractionType.CLICK);
                session.publisher.b("adUserInteraction", properties);
                break;
            }

            // The negative codes map to buffering: -1001 publishes bufferStart and -1000 publishes
            // bufferFinish.
            case -1001: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("bufferStart", null);
                break;
            }
            case -1000: {
                AdSessionImpl session = mediaEvents.adSession;
                Validator.assertStarted(session);
                session.publisher.b("bufferFinish", null);
                break;
            }

            case 10:
                // Volume events skip the started check here and go through
                // MediaEvents.volumeChange instead of calling the publisher directly.
                mediaPlayerVolume = 0;
                mediaEvents.volumeChange(mediaPlayerVolume);
                break;

            case 11:
                mediaPlayerVolume = 1;
                mediaEvents.volumeChange(mediaPlayerVolume);
                break;

            default:
                // Unknown event codes are dropped silently.
                return;
        }
    }
}
