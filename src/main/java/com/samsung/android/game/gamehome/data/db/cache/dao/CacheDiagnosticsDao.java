/*
 * Empty interface with no methods and no supertypes.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao;

public interface CacheDiagnosticsDao {

}
