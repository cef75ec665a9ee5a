/*
 * Install event for a stub: passes the ids through unchanged and fixes feedbackType to "install".
 */
package com.sec.game.gamecast.common.bigdata.stub;

public class StubInstallLogging extends StubBaseLogging {
    public StubInstallLogging(String recomID, String packageName, String stubType) {
        super(recomID, packageName, stubType, "install");
    }
}
