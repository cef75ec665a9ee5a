/*
 * Names the preset animations that AnimationBuilder.preloaded knows how to build.
 */
package com.samsung.android.game.animation.animation;

public enum EAnimationTypes {
    TOUCH_DOWN,
    TOUCH_UP,
    SHAKE

}
