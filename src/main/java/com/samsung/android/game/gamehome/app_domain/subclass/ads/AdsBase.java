/*
 * Empty abstract base with no fields, methods or behaviour.
 */
package com.samsung.android.game.gamehome.app_domain.subclass.ads;

public abstract class AdsBase {

}
