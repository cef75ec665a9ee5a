/*
 * Captures the generic type List<GroupInfo> so Gson can deserialize list elements.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo

class GroupInfoListTypeToken : TypeToken<List<GroupInfo>>()
