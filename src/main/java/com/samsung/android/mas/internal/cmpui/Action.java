/*
 * Declares a no-argument callback whose single method, execute(), performs an action.
 */
package com.samsung.android.mas.internal.cmpui;

public interface Action {
    void execute();
}
