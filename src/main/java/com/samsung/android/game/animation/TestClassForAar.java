/*
 * Declares an empty public class with no members or behavior.
 */
package com.samsung.android.game.animation;

public class TestClassForAar{

}
