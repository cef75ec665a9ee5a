/*
 * Callback pair for a bind attempt: success delivers a GOSManagerInterface, failure carries no
 * details.
 */
package com.samsung.android.game.common.gos;

public interface GOSBindListener {
    void onBindSuccess(GOSManagerInterface gosManagerInterface);
    void onBindFail();
}
