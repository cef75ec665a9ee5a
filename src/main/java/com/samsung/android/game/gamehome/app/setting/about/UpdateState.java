/*
 * Three outcomes an update check can report. getAll returns them in declaration order.
 */
package com.samsung.android.game.gamehome.app.setting.about;

public enum UpdateState {
    UPDATE_AVAILABLE, ALREADY_UPDATED, ERROR;

    public static final UpdateState[] getAll() {
        return new UpdateState[] {UPDATE_AVAILABLE, ALREADY_UPDATED, ERROR};
    }
}
