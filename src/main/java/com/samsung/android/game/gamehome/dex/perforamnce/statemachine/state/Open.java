/*
 * Accepts init silently; every other event logs the base class error.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.statemachine.state;

public class Open extends State {

    @Override
    public void onInit() {

    }

}
