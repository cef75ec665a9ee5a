/*
 * Item with code 0 that carries no data and takes no theme index or position.
 */
package com.samsung.android.game.gamehome.main.discovery;

class EmptyItem extends Item {
    EmptyItem() {
        super(0);
    }
}
