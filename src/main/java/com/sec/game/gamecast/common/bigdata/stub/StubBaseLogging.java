package com.sec.game.gamecast.common.bigdata.stub;

import java.io.Serializable;

/**
 * Shared fields of one stub feedback record; each subclass fixes feedbackType, so callers never
 * pass it.
 */
abstract class StubBaseLogging implements Serializable {
    /**
     * The constructor always overwrites this default, so a null argument stays null.
     */
    public String recomID = "";
    public String packageName;
    public String storeType;
    public String feedbackType;

    /**
     * @param recomID
     *      recommendation id
     * @param packageName
     *      패키지명
     * @param storeType
     *      stub 타입
     * @param feedbackType
     *      logging 타입 : impress, click, install, remove, uninstall
     */
    StubBaseLogging(String recomID,
                    String packageName,
                    String storeType,
                    String feedbackType) {
        this.recomID = recomID;
        this.packageName = packageName;
        this.storeType = storeType;
        this.feedbackType = feedbackType;
    }
}
