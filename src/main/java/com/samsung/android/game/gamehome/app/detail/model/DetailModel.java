/*
 * A DetailInfo built with the fixed constructor arguments 8 and null.
 */
package com.samsung.android.game.gamehome.app.detail.model;

public final class DetailModel extends DetailInfo {
    public DetailModel() {
        super(8, null);
    }
}
