/*
 * Defines an Item subclass with no behavior of its own beyond passing the fixed value 22 to the
 * superclass constructor.
 */
package com.samsung.android.game.gamehome.main.discovery;

class AdDummyItem extends Item  {
  AdDummyItem() {
    super(22);
  }
}
