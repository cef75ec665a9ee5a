/*
 * Carries the result of one gift claim: the code string and a description of the percentage, both
 * stored and returned unchanged.
 */
package com.samsung.android.game.gamehome.glserver;

public class ReceiveGiftResult {
    private String code;
    private String  percent_desc;

    public String getCode() {
        return code;
    }

    public String getPercent_desc() {
        return percent_desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPercent_desc(String percent_desc) {
        this.percent_desc = percent_desc;
    }

}
