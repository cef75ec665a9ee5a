/*
 * Declares an interface with no members, so any class can implement it with no required methods.
 */
package com.samsung.android.game.gamehome.dex.discovery.view.indicator.data;

public interface Value {
}
