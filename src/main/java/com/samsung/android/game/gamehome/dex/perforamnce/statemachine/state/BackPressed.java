/*
 * Accepts back presses silently instead of logging the base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class BackPressed extends State {

    @Override
    public void onBackPressed() {

    }
}
