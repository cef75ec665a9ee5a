/*
 * Screens switchFragment can build; TNC_DESCRIPTION also needs a Boolean argument.
 */
package com.raltarex.welcome;

public enum Screens {
    WELCOME,
    TNC,
    TNC_DESCRIPTION,
}
