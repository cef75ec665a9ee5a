/*
 * Converts between JSON objects and RecentGroupGameResponse with Moshi. fromJson matches each key
 * against a fixed name table and reads values through shared per-type adapters. It records in a
 * bit mask which defaulted properties appeared, then builds the object through either the primary
 * constructor or Kotlin's default-argument constructor. toJson writes all five properties back
 * under the same JSON names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Types as E_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import java.lang.reflect.Constructor

class RecentGroupGameResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecentGroupGameResponse>() {
    /**
     * The index of each name is what selectName returns, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result_code", "pkg_name", "groups", "timeStamp", "locale")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val listOfGroupInfoAdapter: JsonAdapter<List<GroupInfo>> = moshi.adapter(
        E_2.newParameterizedType(
            List::class.java,
            GroupInfo::class.java
        ), emptySet(), "groupGameList"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<RecentGroupGameResponse>? = null

    override fun fromJson(reader: JsonReader): RecentGroupGameResponse {
        // All bits start set; reading pkg_name, groups, timeStamp or locale clears the bit values
        // 2, 4, 8 and 16. result_code has no bit because it has no default.
        var mask = -1
        var resultCode: String? = null
        var packageName: String? = null
        var groupGameList: List<GroupInfo>? = null
        // Starts at 0 so the primitive long parameter of the default-argument constructor never
        // receives null; if timeStamp is absent, its mask bit makes the default apply instead.
        var timeStamp: Long? = 0L
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any known key throws instead of falling back to a
                    // default.
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    packageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packageName", "pkg_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    groupGameList = listOfGroupInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupGameList", "groups", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    timeStamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeStamp",
                            "timeStamp",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used.
        if (mask == -31) {
            // -31 is -1 with 30 (2+4+8+16) cleared, so all four defaulted properties were read and
            // the casts below cannot see null.
            @Suppress("UNCHECKED_CAST")
            return RecentGroupGameResponse(
                resultCode = resultCode
                    ?: throw Util.missingProperty("resultCode", "result_code", reader),
                packageName = packageName as String,
                groupGameList = groupGameList as List<GroupInfo>,
                timeStamp = timeStamp as Long,
                locale = locale as String
            )
        } else {
            // Some properties are missing; the synthetic constructor fills in their defaults from the mask.
            val localConstructorRef = this.constructorRef
            // The mask argument tells this constructor which parameters to replace with defaults.
            // Example: with only locale absent, the mask is -1 with 14 cleared, which is -15, so
            // bit 16 stays set and locale gets its default while the null passed for it is
            // ignored.
            val localConstructor: Constructor<RecentGroupGameResponse> =
                localConstructorRef ?: RecentGroupGameResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // result_code is required in both branches, so its absence throws missingProperty only
            // after the whole object has been consumed.
            val resultCodeNotNull: String = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader)
            return localConstructor.newInstance(
                resultCodeNotNull,
                packageName,
                groupGameList,
                timeStamp,
                locale,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecentGroupGameResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so reading this output back takes the
        // primary-constructor branch.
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

    override fun toString(): String = "GeneratedJsonAdapter(RecentGroupGameResponse)"
}
