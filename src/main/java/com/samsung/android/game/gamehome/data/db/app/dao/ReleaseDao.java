/*
 * Empty interface: it declares no methods and extends nothing.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

public interface ReleaseDao {

}
