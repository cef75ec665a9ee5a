/*
 * Captures StatsInfo as a Gson Type token for deserializing single objects.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo

class StatsInfoTypeToken : TypeToken<StatsInfo>()
