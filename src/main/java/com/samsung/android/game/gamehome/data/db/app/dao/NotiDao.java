/*
 * Adds nothing to BaseAppDao; it only fixes the entity type to BaseAppEntity.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.BaseAppEntity;

public interface NotiDao extends BaseAppDao<BaseAppEntity> {
}
