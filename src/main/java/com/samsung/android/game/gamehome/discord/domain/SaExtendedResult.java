/*
 * Ten result values: True, False, a plain Error, NoConnection, and several variants tagged with
 * numeric codes. getAll returns all of them in declaration order.
 */
package com.samsung.android.game.gamehome.discord.domain;

public enum SaExtendedResult {
    True,
    False,
    Error,
    Eror602,
    NoConnection,
    Error500,
    Error600,
    Error604,
    Error155,
    Error999;

    public static SaExtendedResult[] getAll() {
        return new SaExtendedResult[] {True, False, Error, Eror602, NoConnection, Error500, Error600, Error604, Error155, Error999};
    }
}
