/*
 * Records a single add or remove of a game package; type is compared against ADD or REMOVE, though
 * the constructor stores any int it is given.
 */
package com.samsung.android.game.gamehome.glserver;

public class GameAddRemoveInfo {
    public static final int ADD = 0;
    public static final int REMOVE = 1;

    public int type;
    public String pkg;
    public String name;

    public GameAddRemoveInfo(String name, String pkg, int type){
        this.name = name;
        this.pkg = pkg;
        this.type = type;
    }
}
