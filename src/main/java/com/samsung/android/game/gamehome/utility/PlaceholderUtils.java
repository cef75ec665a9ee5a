/*
 * Declares an abstract class with no members, so nothing here runs or holds state.
 */
package com.samsung.android.game.gamehome.utility;

public abstract class PlaceholderUtils {
}
