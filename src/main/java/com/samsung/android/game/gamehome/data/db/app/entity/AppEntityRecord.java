/*
 * Abstract class with no state or behaviour; only subclasses can be created.
 */
package com.samsung.android.game.gamehome.data.db.app.entity;

public abstract class AppEntityRecord {
}
