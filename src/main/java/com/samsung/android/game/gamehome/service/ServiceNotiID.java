/*
 * Enumerates four notification identifiers, with INVALID declared first among them.
 */
package com.samsung.android.game.gamehome.service;

public enum ServiceNotiID {

    INVALID,
    GAMETOOLS,
    VOLUME_CONTROL,
    ADD_SHORTCUT;
}
