/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.samsung.android.game.gamehome;

public class DataBindingInfo {
}
