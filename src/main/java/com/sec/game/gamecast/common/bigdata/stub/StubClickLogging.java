/*
 * Click event for a stub: passes the ids through unchanged and fixes feedbackType to "click".
 */
package com.sec.game.gamecast.common.bigdata.stub;

public class StubClickLogging extends StubBaseLogging {
    public StubClickLogging(String recomID, String packageName, String stubType) {
        super(recomID, packageName, stubType, "click");
    }
}
