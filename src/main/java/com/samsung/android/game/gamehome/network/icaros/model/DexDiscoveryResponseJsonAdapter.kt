/*
 * Converts DexDiscoveryResponse to and from JSON with Moshi, handing each field to a type-specific
 * adapter obtained once from the Moshi instance. Reading walks the object's keys, matches them
 * against a fixed name table, and records in a bitmask which defaultable properties appeared. When
 * all of them appeared, the primary constructor is called. Otherwise the Kotlin defaults
 * constructor is looked up by reflection, cached, and given the bitmask so that absent fields take
 * their declared defaults. Writing emits all six fields in a fixed order.
 */
package com.samsung.android.game.gamehome.network.icaros.model

import com.squareup.moshi.Types as E_2
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as z_2

import com.squareup.moshi.internal.Util as f_2

import java.lang.reflect.Constructor

class DexDiscoveryResponseJsonAdapter(moshi: z_2) : k_2<DexDiscoveryResponse>() {
    /**
     * Index order here drives the when branches in fromJson, from 0 for id to 5 for locale;
     * timeStamp and locale use their property names as JSON keys.
     */
    private val options: n_2 = n_2.of("id", "result_code", "featured", "recommend", "timeStamp", "locale")
    private val intAdapter: k_2<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by result_code and locale, since both are plain strings.
     */
    private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val listOfFeaturedAdapter: k_2<List<Featured>> = moshi.adapter(E_2.newParameterizedType(List::class.java, Featured::class.java), emptySet(), "featuredList")
    private val listOfRecommendAdapter: k_2<List<Recommend>> = moshi.adapter(E_2.newParameterizedType(List::class.java, Recommend::class.java), emptySet(), "recommendList")
    private val longAdapter: k_2<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")
    /**
     * Caches the reflective constructor lookup; if two threads race, each stores an equivalent
     * reference, so the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<DexDiscoveryResponse>? = null

    override fun fromJson(reader: o_2): DexDiscoveryResponse {
        var id = 0
        var resultCode: String? = null
        var featuredList: List<Featured>? = null
        var recommendList: List<Recommend>? = null
        var timeStamp: Long = 0
        var locale: String? = null
        // All bits start set, and each defaultable property clears its own bit when read; bits
        // left set tell the defaults constructor which arguments to replace. Bit 1 (resultCode) is
        // never cleared because that parameter has no default.
        var bitmask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options; those keys are skipped along with
            // their values, so unknown fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected even for defaultable fields rather than
                    // falling back to the default.
                    id = intAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("id", "id", reader)
                    // -2 clears bit 0; likewise -5, -9, -17 and -33 clear bits 2, 3, 4 and 5.
                    bitmask = bitmask and -2
                }
                1 -> resultCode = stringAdapter.fromJson(reader)
                    ?: throw f_2.unexpectedNull("resultCode", "result_code", reader)
                2 -> {
                    featuredList = listOfFeaturedAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("featuredList", "featured", reader)
                    bitmask = bitmask and -5
                }
                3 -> {
                    recommendList = listOfRecommendAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("recommendList", "recommend", reader)
                    bitmask = bitmask and -9
                }
                4 -> {
                    timeStamp = longAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("timeStamp", "timeStamp", reader)
                    bitmask = bitmask and -17
                }
                5 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw f_2.unexpectedNull("locale", "locale", reader)
                    bitmask = bitmask and -33
                }
            }
        }
        reader.endObject()
        // Every defaultable property was read, so the primary constructor can be used directly
        if (bitmask == -62) {
            return DexDiscoveryResponse(
                id = id,
                resultCode = resultCode
                    ?: throw f_2.missingProperty("resultCode", "result_code", reader),
                featuredList = featuredList as List<Featured>,
                recommendList = recommendList as List<Recommend>,
                timeStamp = timeStamp,
                locale = locale as String
            )
        } else {
            // The signature matches the Kotlin defaults constructor: the six properties, an int
            // mask, then the marker. For example, with only id and result_code present, the
            // bitmask is -2, so featured, recommend, timeStamp and locale get their defaults.
            val currentConstructor = constructorRef
                ?: DexDiscoveryResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return currentConstructor.newInstance(
                id,
                resultCode ?: throw f_2.missingProperty("resultCode", "result_code", reader),
                featuredList,
                recommendList,
                timeStamp,
                locale,
                bitmask,
                null
            )
        }
    }

    override fun toJson(writer: t_2, response: DexDiscoveryResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, response.id)
        writer.name("result_code")
        stringAdapter.toJson(writer, response.resultCode)
        writer.name("featured")
        listOfFeaturedAdapter.toJson(writer, response.featuredList)
        writer.name("recommend")
        listOfRecommendAdapter.toJson(writer, response.recommendList)
        writer.name("timeStamp")
        longAdapter.toJson(writer, response.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, response.locale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DexDiscoveryResponse)"
    }
}
