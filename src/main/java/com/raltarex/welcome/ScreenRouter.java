/*
 * Lets a fragment ask its host to show a screen, optionally with an argument.
 */
package com.raltarex.welcome;

public interface ScreenRouter {
    void switchFragment(Screens screens, boolean toBackStack);
    void switchFragment(Screens screens, boolean toBackStack, Object args);
}
