/*
 * Captures List<Int> as a runtime Type for Gson list parsing.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import com.google.gson.reflect.TypeToken

class IntegerListTypeToken : TypeToken<List<Int>>()
