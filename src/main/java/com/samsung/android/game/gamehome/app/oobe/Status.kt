package com.samsung.android.game.gamehome.app.oobe

/**
 * The OOBE state StartViewModel.getOobeStatus resolves; StartFragment and MainFragment route on it.
 */
enum class Status {
    NEED_WELCOME,
    NEED_SIGN_IN,
    NEED_TO_GO_HOME,
    NO_NETWORK,
    NEW_USER_NETWORK_ERROR,
    INVALID_USER_AGE_ERROR,
    DELETING_USER_ACCOUNT,
    DELETED_USER_ACCOUNT,
    GRADUATE_CHILD_ACCOUNT
}
