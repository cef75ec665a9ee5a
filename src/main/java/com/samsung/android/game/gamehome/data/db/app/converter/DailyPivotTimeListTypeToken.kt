/*
 * Carries the generic type List<DailyPivotTimeItem>, so Gson can read back lists of that element
 * type.
 */
package com.samsung.android.game.gamehome.data.db.app.converter

import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.db.app.entity.DailyPivotTimeItem

class DailyPivotTimeListTypeToken : TypeToken<List<DailyPivotTimeItem>>()
