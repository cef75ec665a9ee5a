/*
 * Empty abstract base with no members; only subclasses can be instantiated.
 */
package com.samsung.android.game.gamehome.data.db.app.entity;

public abstract class AppEntityBase {
}
