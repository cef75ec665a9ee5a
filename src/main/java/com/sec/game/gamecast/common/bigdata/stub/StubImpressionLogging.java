/*
 * Impression event: feedbackType is fixed to "impress", and impressedLocation records where the
 * stub was shown.
 */
package com.sec.game.gamecast.common.bigdata.stub;

public class StubImpressionLogging extends StubBaseLogging {
    public String impressedLocation;

    public StubImpressionLogging(String recomID, String packageName, String stubType, String impressedLocation) {
        super(recomID, packageName, stubType, "impress");
        this.impressedLocation = impressedLocation;
    }
}
