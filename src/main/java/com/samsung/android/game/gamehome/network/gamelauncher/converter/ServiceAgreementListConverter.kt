/*
 * Persists a list of ServiceAgreement as JSON text in a Room column and parses it back with Gson.
 * The read and write methods use the same captured list type, so the column stays in a form the
 * reader can parse.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import java.lang.reflect.Type

class ServiceAgreementListConverter {
    private val gson by lazy { Gson() }
    /**
     * Built once per converter instance and shared by both methods.
     */
    private val listType: Type = object : TypeToken<List<ServiceAgreement?>?>() {}.type

    @TypeConverter
    fun stringToServiceAgreementList(data: String?): List<ServiceAgreement> {
        // A missing or empty column is read as an empty list, not passed to Gson.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            gson.fromJson(data, listType)
        }
    }

    @TypeConverter
    fun serviceAgreementToString(data: List<ServiceAgreement>?): String {
        // Null or empty lists are written as "[]" so the column always holds a JSON array.
        return if (data.isNullOrEmpty()) {
            gson.toJson(emptyList<ServiceAgreement>())
        } else {
            gson.toJson(data, listType)
        }
    }

}
