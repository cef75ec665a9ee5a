/*
 * Reads and writes UserProfileResponse.Profile as a JSON object with Moshi. fromJson walks the
 * keys once, maps each through a five-name table to its adapter and clears one mask bit per
 * property found. If all five were found it calls the primary constructor; otherwise the cached
 * defaults constructor receives the mask so absent properties take their declared defaults. Of the
 * five properties, only imageId accepts JSON null, and the others throw on it.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileResponse_ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileResponse.Profile>() {
    /**
     * Positions 0 to 4 are the case numbers below; the JSON names aws_region and initial_login_at
     * map to the properties apiRegion and initialLoginAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageId", "nickname", "reset","aws_region","initial_login_at")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "nickname")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "reset")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "initialLoginAt")

    /**
     * Cached after the first lookup so later objects with missing keys skip the reflective search.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfileResponse.Profile>? = null

    override fun fromJson(reader: JsonReader): UserProfileResponse.Profile {
        var imageId: String? = null
        var nickname: String? = null
        // These are placeholders for primitive parameters so the reflective call can unbox them
        // when reset or initial_login_at is absent.
        var reset: Boolean? = false
        var apiRegion: String? = null
        var initialLoginAt: Long? = 0L

        reader.beginObject()

        // Bits 0 to 4 track imageId, nickname, reset, apiRegion and initialLoginAt; a set bit
        // tells the constructor to use that property's default.
        var mask:Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown tag, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageId = nullableStringAdapter.fromJson(reader)
                    // imageId is nullable, so preserve the null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("nickname",
                                "nickname", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    reset = booleanAdapter.fromJson(reader)
                    if (reset == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("reset",
                                "reset", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // aws_region shares the non-null String adapter with nickname, so a JSON null
                    // here is rejected under the name apiRegion.
                    apiRegion = stringAdapter.fromJson(reader)
                    if (apiRegion == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("apiRegion",
                            "aws_region", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    initialLoginAt = longAdapter.fromJson(reader)
                    if (initialLoginAt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("initialLoginAt",
                            "initial_login_at", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 (0x1f) from -1 gives 0xffffffe0, so this path runs only when all
        // five keys appeared, including imageId even if its value was null.
        if (mask == 0xffffffe0.toInt()) {
            return UserProfileResponse.Profile(imageId,nickname as String,
                reset!!,apiRegion as String,initialLoginAt!!)
        }
        // Example: {"nickname":"a","reset":true} leaves mask 0xfffffff9, so imageId, apiRegion and
        // initialLoginAt come from the constructor's defaults and the null or 0 placeholders
        // passed for them are ignored.
        val localConstructorRef = constructorRef
        val constructor: Constructor<UserProfileResponse.Profile>
        if (localConstructorRef == null) {
            // The parameters are the five properties in declaration order, then the Int mask and
            // the marker type.
            constructor =
                UserProfileResponse.Profile::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        } else {
            constructor = localConstructorRef
        }
        // Call the synthetic constructor with positional arguments.
        val resultInstance = constructor.newInstance(
            imageId,
            nickname,
            reset,
            apiRegion,
            initialLoginAt,
            mask, null)
        return resultInstance
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileResponse.Profile?) {
        // Null is refused; nullSafe() is the way to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageId")
        // A null imageId is handed to its adapter rather than being skipped.
        nullableStringAdapter.toJson(writer, value_.imageId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("reset")
        booleanAdapter.toJson(writer, value_.reset)
        writer.name("aws_region")
        stringAdapter.toJson(writer, value_.apiRegion)
        writer.name("initial_login_at")
        longAdapter.toJson(writer, value_.initialLoginAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UserProfileResponse.Profile")
        append(')')
    }
}
