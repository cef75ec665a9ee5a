/*
 * Supplies a Gson type token for lists of MissionData.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.model.gamification.MissionData

/**
 * Subclassing keeps the generic element type at runtime despite erasure.
 */
internal class MissionDataListType : TypeToken<List<MissionData>>()
