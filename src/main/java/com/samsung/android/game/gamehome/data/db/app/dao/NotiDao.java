package com.samsung.android.game.gamehome.data.db.app.dao;

/**
 * Declares nothing of its own; only BaseAppDao operations apply.
 */
public interface NotiDao extends BaseAppDao {
}
