/*
 * Abstract class with no members; only its subclasses can be instantiated.
 */
package com.samsung.android.game.gamehome.data.db.cache.entity;

public abstract class BaseCacheEntity {
}
