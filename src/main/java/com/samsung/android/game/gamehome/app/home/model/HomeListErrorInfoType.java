/*
 * Lists four home-list error info kinds. getAll returns a new array holding every constant in
 * declaration order.
 */
package com.samsung.android.game.gamehome.app.home.model;

public enum HomeListErrorInfoType {
    INSTANT_PLAYS,
    RECOMMENDED,
    NEW,
    EMPTY;

    public static final HomeListErrorInfoType[] getAll() {
        return new HomeListErrorInfoType[] {INSTANT_PLAYS, RECOMMENDED, NEW, EMPTY};
    }
}
