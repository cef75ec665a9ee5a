/*
 * Abstract class with no members, used as the entity type of NotiDao.
 */
package com.samsung.android.game.gamehome.data.db.app.entity;

public abstract class BaseAppEntity {
}
