/*
 * Declares one callback, onFastScrollHided, which takes no arguments and returns nothing.
 */
package com.raltarex.launcher.controller;

public interface IFastScrollerHideListener {
    void onFastScrollHided();
}
