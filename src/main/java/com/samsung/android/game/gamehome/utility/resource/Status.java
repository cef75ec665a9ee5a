/*
 * Resource load states SUCCESS, ERROR and LOADING; getAll returns a new array of all three.
 */
package com.samsung.android.game.gamehome.utility.resource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING;

    public static final Status[] getAll() {
        return new Status[]{
                SUCCESS,
                ERROR,
                LOADING
        };
    }
}
