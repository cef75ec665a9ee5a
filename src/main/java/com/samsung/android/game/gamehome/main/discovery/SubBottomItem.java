/*
 * A list entry that carries no data, only the type code 18.
 */
package com.samsung.android.game.gamehome.main.discovery;

class SubBottomItem extends Item {

    SubBottomItem() {
        super(18);
    }
}
