package com.samsung.android.game.gamehome.registration;

/**
 * Why a pre-registration request failed: the server's result code (e.g. "217", "218") and its
 * description.
 */
public class PreRegistrationError {
    private final String mErrorCode;
    private final String mDescription;

    public PreRegistrationError(String errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getDescription() {
        return mDescription;
    }
}
