package com.samsung.android.game.gamehome.activity;

/**
 * The older launcher's main activity stands nowhere in the tree; its files name only the request
 * code that the add-apps screen is started with (utility/CommonMoveManager).
 */
public class MainActivity {
    public static final int REQUEST_CODE_ADD_APPS = 1001;
}
