/*
 * Converts List<ServiceAgreement> to JSON text and back with Gson for Room, using a TypeToken so
 * elements parse as ServiceAgreement rather than as generic maps. Null and empty lists both become
 * "[]", and null or empty text reads back as an empty list.
 */
package com.samsung.android.game.gamehome.data.db.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import java.lang.reflect.Type

class ServiceAgreementListConverter {

    private val gsonDelegate = lazy { createGson() }

    class ServiceAgreementListTypeToken : TypeToken<List<ServiceAgreement>>()

    private val serviceAgreementListType: Type = ServiceAgreementListTypeToken().type

    private fun createGson(): Gson {
        return Gson()
    }

    /**
     * Returns the same Gson on every call; the first call creates it.
     */
    fun getGson(): Gson {
        return gsonDelegate.value
    }

    @TypeConverter
    fun fromJson(json: String?): List<ServiceAgreement> {
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            getGson().fromJson(json, serviceAgreementListType)
        }
    }

    @TypeConverter
    fun toJson(videos: List<ServiceAgreement>?): String {
        return if (videos.isNullOrEmpty()) {
            getGson().toJson(emptyList<ServiceAgreement>())
        } else {
            getGson().toJson(videos, serviceAgreementListType)
        }
    }
}
