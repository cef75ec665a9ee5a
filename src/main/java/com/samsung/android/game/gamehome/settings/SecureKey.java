/*
 * Empty annotation with default class retention, declaring no constants or elements.
 */
package com.samsung.android.game.gamehome.settings;

public @interface SecureKey {
}
