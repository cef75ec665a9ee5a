/*
 * Remove event for a stub: passes the ids through unchanged and fixes feedbackType to "remove".
 */
package com.sec.game.gamecast.common.bigdata.stub;

public class StubRemoveLogging extends StubBaseLogging {
    public StubRemoveLogging(String recomID, String packageName, String stubType) {
        super(recomID, packageName, stubType, "remove");
    }
}
