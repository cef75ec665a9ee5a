/*
 * Serializable callback that reports a pre-registration's outcome: success, or failure with an
 * error.
 */
package com.samsung.android.game.gamehome.registration;

import java.io.Serializable;

public interface PreRegistrationListener extends Serializable {
    void onRegistered();
    void onFailed(PreRegistrationError error);
}
