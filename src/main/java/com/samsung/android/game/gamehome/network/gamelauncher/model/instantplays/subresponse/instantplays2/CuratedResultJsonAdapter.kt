/*
 * Reads and writes CuratedResult as a JSON object with four keys, handing each value to a Moshi
 * adapter fetched once per adapter instance. fromJson keeps each value in a local and uses an int
 * mask to record whether videoList, the only property with a default, was seen. If it was, the
 * data class constructor is called directly. Otherwise a constructor that applies defaults is
 * looked up once, cached in constructorRef and invoked. toJson writes all four keys in a fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.IpUserType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CuratedResultJsonAdapter(moshi: Moshi) : JsonAdapter<CuratedResult>() {
    /**
     * The key order here fixes the indexes that selectName returns, so it must match cases 0 to 3
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ipUserType", "rankedList", "videoList", "categoryList")

    private val ipUserTypeAdapter: JsonAdapter<IpUserType> = moshi.adapter<IpUserType>(IpUserType::class.java, emptySet(), "ipUserType")

    private val listOfRankedAdapter: JsonAdapter<List<Ranked>> = moshi.adapter<List<Ranked>>(Types.newParameterizedType(List::class.java, Ranked::class.java), emptySet(), "rankedList")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> = moshi.adapter<List<Video>>(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(), "videoList")

    private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter<List<Category>>(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categoryList")

    @Volatile
    private var constructorRef: Constructor<CuratedResult>? = null

    override fun fromJson(reader: JsonReader): CuratedResult {
        var ipUserType: IpUserType? = null
        var rankedList: List<Ranked>? = null
        var videoList: List<Video>? = null
        var categoryList: List<Category>? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ipUserType = ipUserTypeAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, unlike an absent key, which is
                    // reported later as a missing property.
                    if (ipUserType == null) {
                        throw Util.unexpectedNull("ipUserType", "ipUserType", reader)
                    }
                }
                1 -> {
                    rankedList = listOfRankedAdapter.fromJson(reader)
                    if (rankedList == null) {
                        throw Util.unexpectedNull("rankedList", "rankedList", reader)
                    }
                }
                2 -> {
                    videoList = listOfVideoAdapter.fromJson(reader)
                    if (videoList == null) {
                        throw Util.unexpectedNull("videoList", "videoList", reader)
                    }
                    // Bit 2 stands for videoList, the third constructor parameter; clearing it
                    // turns -1 into -5.
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                3 -> {
                    categoryList = listOfCategoryAdapter.fromJson(reader)
                    if (categoryList == null) {
                        throw Util.unexpectedNull("categoryList", "categoryList", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -5 means the one defaulted parameter was supplied, so no default needs applying and the
        // plain constructor is enough.
        if (mask1 == -5)  {
            if (ipUserType == null) {
                throw Util.missingProperty("ipUserType", "ipUserType", reader)
            }

            if (rankedList == null) {
                throw Util.missingProperty("rankedList", "rankedList", reader)
            }

            if (categoryList == null) {
                throw Util.missingProperty("categoryList", "categoryList", reader)
            }

            // The cast holds because bit 2 is cleared only after videoList has been given a
            // non-null list.
            return CuratedResult(ipUserType, rankedList, videoList as List<Video>, categoryList)
        } else {
            // This constructor is the one Kotlin provides for default arguments: the four values,
            // then the mask, then a marker argument.
            val localConstructor: Constructor<CuratedResult> = constructorRef ?: CuratedResult::class.java
                .getDeclaredConstructor(IpUserType::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

            if (ipUserType == null) {
                throw Util.missingProperty("ipUserType", "ipUserType", reader)
            }
            if (rankedList == null) {
                throw Util.missingProperty("rankedList", "rankedList", reader)
            }
            if (categoryList == null) {
                throw Util.missingProperty("categoryList", "categoryList", reader)
            }

            // videoList is null here and bit 2 stays set, so the constructor substitutes
            // emptyList(); the trailing null fills the marker.
            return localConstructor.newInstance(ipUserType, rankedList, videoList, categoryList, mask1, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CuratedResult?
    ) {
        // Null is refused outright; callers that may pass null need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // videoList is written even when empty, so every output carries all four keys for
        // fromJson.
        writer.beginObject()
        writer.name("ipUserType")
        ipUserTypeAdapter.toJson(writer, value_.ipUserType)
        writer.name("rankedList")
        listOfRankedAdapter.toJson(writer, value_.rankedList)
        writer.name("videoList")
        listOfVideoAdapter.toJson(writer, value_.videoList)
        writer.name("categoryList")
        listOfCategoryAdapter.toJson(writer, value_.categoryList)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the length of the text produced.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CuratedResult").append(')')
    }
}
