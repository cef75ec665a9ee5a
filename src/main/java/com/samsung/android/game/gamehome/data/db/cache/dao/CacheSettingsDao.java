/*
 * Interface with no members and no parent interfaces.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

public interface CacheSettingsDao {

}
