/*
 * Checks a media player volume, then publishes a volumeChange event on the ad session that carries
 * that volume alongside the device volume taken from AppContext.
 */
package app.media;

import org.json.JSONObject;

import adsession.AdSessionImpl;

import app.sessionmap.OmUtils;
import app.sessionmap.Validator;

import device.AppContext;

public final class MediaVolumeReporter {
    public final AdSessionImpl player;

    public MediaVolumeReporter(AdSessionImpl player) {
        this.player = player;
    }

    public void reportVolume(float volume) {
        // Accepts 0.0 to 1.0 inclusive; for example 1.5 or -0.1 throws before the session is
        // touched.
        if (volume < 0.0 || volume > 1.0)
            throw new IllegalArgumentException("Invalid Media volume");
        AdSessionImpl session = this.player;
        // The session passes through Validator.validate before the payload is built and published.
        Validator.validate(session);
        JSONObject data = new JSONObject();
        OmUtils.put(data, "mediaPlayerVolume", volume);
        OmUtils.put(data, "deviceVolume", AppContext.getInstance().volume);
        session.publisher.publish("volumeChange", data);
    }
}
