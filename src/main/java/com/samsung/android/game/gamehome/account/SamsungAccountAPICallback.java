/*
 * Empty default methods let implementers handle only a received token or a failure code.
 */
package com.samsung.android.game.gamehome.account;

public interface SamsungAccountAPICallback {

    default void onTokenReceived(String result){

    }

    default void onAPIFailed(int reason){

    }


    class APIFailReason {

        public static final int GET_TOKEN_FAILED = 1;

    }

}
