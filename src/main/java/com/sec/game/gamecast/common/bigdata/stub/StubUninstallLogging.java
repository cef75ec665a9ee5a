/*
 * Uninstall event: feedbackType is fixed to "uninstall"; the constructor always overwrites
 * byGameLauncher, so its false initializer has no effect.
 */
package com.sec.game.gamecast.common.bigdata.stub;

public class StubUninstallLogging extends StubBaseLogging {
    public boolean byGameLauncher = false;

    public StubUninstallLogging(String recomID, String packageName, String stubType, boolean byGameLauncher) {
        super(recomID, packageName, stubType, "uninstall");
        this.byGameLauncher = byGameLauncher;
    }
}
