/*
 * Reads and writes DetailGroupGameResponse as JSON, handing each value to a Moshi adapter for
 * String, Long or List<GroupInfo>. toJson always writes all five keys in a fixed order. fromJson
 * gathers fields into locals and records in a bit mask which defaultable ones arrived. It then
 * calls the primary constructor directly, or, when some are missing, the Kotlin default-arguments
 * constructor, which it finds by reflection and caches in constructorRef.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.Types as E_2
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as z_2

import com.squareup.moshi.internal.Util as f_2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo

import java.lang.reflect.Constructor

class DetailGroupGameResponseJsonAdapter(
    moshi: z_2
) : k_2<DetailGroupGameResponse>() {
    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * must follow the same order.
     */
    private val options: n_2 = n_2.of("result_code", "pkg_name", "groups", "timeStamp", "locale")

    private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val listOfGroupInfoAdapter: k_2<List<GroupInfo>> = moshi.adapter(E_2.newParameterizedType(List::class.java, GroupInfo::class.java), emptySet(), "groupGameList")

    private val longAdapter: k_2<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<DetailGroupGameResponse>? = null

    override fun toJson(writer: t_2, value_: DetailGroupGameResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("groups")
        listOfGroupInfoAdapter.toJson(writer, value_.groupGameList)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun fromJson(reader: o_2): DetailGroupGameResponse {
        var timeStamp: Long? = 0L
        reader.beginObject()
        var resultCode: String? = null
        var packageName: String? = null
        var groupGameList: List<GroupInfo>? = null
        var locale: String? = null
        // Starts with every bit set; bits 1 to 4 stand for packageName, groupGameList, timeStamp
        // and locale, and each is cleared when its key is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // resultCode has no default, so it clears no bit and is checked for absence
                    // after the loop.
                    resultCode = stringAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("packageName", "pkg_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    groupGameList = listOfGroupInfoAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("groupGameList", "groups", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw f_2.unexpectedNull("locale", "locale", reader)
                    mask = mask and 0x10.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -31 is -1 with bits 1 to 4 cleared, so all four defaultable fields were read and the
        // plain constructor can be used.
        if (mask == -31) {
            return DetailGroupGameResponse(resultCode ?: throw f_2.missingProperty("resultCode", "result_code", reader), packageName as String, groupGameList as List<GroupInfo>, timeStamp!!, locale as String)
        }
        // In the default-arguments constructor, a set mask bit makes that parameter take its
        // declared default; for example, only result_code and groups gives mask -5, so packageName
        // and locale become empty and timeStamp becomes 0.
        val constructor = this.constructorRef ?: DetailGroupGameResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, java.lang.Long.TYPE, String::class.java, Integer.TYPE, f_2.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return constructor.newInstance(resultCode ?: throw f_2.missingProperty("resultCode", "result_code", reader), packageName, groupGameList, timeStamp, locale, mask, null)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DetailGroupGameResponse)"
    }
}
