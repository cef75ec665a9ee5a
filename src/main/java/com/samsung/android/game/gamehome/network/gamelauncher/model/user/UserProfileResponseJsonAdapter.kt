/*
 * Converts UserProfileResponse to and from a JSON object with Moshi, using one adapter per
 * property, each obtained once from the Moshi instance. fromJson matches keys against a fixed name
 * table, rejects explicit nulls and records in a bit mask which defaulted properties were seen.
 * That mask then chooses between the primary constructor and a reflective call to the defaults
 * constructor, which is cached in a volatile field across calls. toJson writes all seven keys in a
 * fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileResponse>() {
    /**
     * The index of each name here is the case number in fromJson's when, so this order must match
     * those branches; result_code and timeStamp are the exact JSON spellings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code",
        "timeStamp", "locale", "profile", "image", "restricted", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "resultCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "timeStamp")

    private val profileAdapter: JsonAdapter<UserProfileResponse.Profile> =
        moshi.adapter(UserProfileResponse.Profile::class.java, emptySet(), "profile")

    private val userResourceAdapter: JsonAdapter<UserResource> =
        moshi.adapter(UserResource::class.java, emptySet(), "image")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "restricted")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    /**
     * Looked up on the first call that needs defaults and reused afterwards; two threads racing
     * here may both look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfileResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UserProfileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfileResponse {
        var resultCode: String? = null
        // Primitive slots start at 0 or false rather than null so the reflective constructor can
        // unbox them when a key is absent; the matching mask bit then makes the constructor use
        // its own default instead.
        var timeStamp: Long? = 0L
        var locale: String? = null
        var profile: UserProfileResponse.Profile? = null
        var image: UserResource? = null
        var restricted: Boolean? = false
        var id: Int? = 0

        reader.beginObject()

        // Bit i set means parameter i was not read and should take its default; bits 1 to 6 are
        // cleared as their keys arrive, while bit 0 (resultCode) is never cleared because that
        // property has no default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, nested values included, so parsing
                    // continues with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected with both the Kotlin and the JSON name; a repeated
                    // key simply overwrites the earlier value.
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("resultCode",
                            "result_code", reader)
                    }
                }
                1 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    if (timeStamp == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("timeStamp",
                            "timeStamp", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("locale",
                            "locale", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    profile = profileAdapter.fromJson(reader)
                    if (profile == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("profile",
                            "profile", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    image = userResourceAdapter.fromJson(reader)
                    if (image == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("image",
                            "image", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    restricted = booleanAdapter.fromJson(reader)
                    if (restricted == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("restricted",
                            "restricted", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null)
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id",
                            "id", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 1 to 6 are 0x7e, and -1 with them cleared is 0xffffff81, so this holds only when
        // all six defaulted keys were read; the null checks above guarantee the casts and !!
        // succeed.
        if (mask == 0xffffff81.toInt()) {
            // resultCode has no default, so its absence ends parsing here with a missing-property
            // error.
            return UserProfileResponse(
                resultCode
                    ?: throw com.squareup.moshi.internal.Util.missingProperty("resultCode", "result_code", reader),
                timeStamp!!,
                locale as String,
                profile as UserProfileResponse.Profile,
                image as UserResource,
                restricted!!,
                id!!
            )
        }
        val localConstructorRef = constructorRef
        val constructor: Constructor<UserProfileResponse>
        // The parameter list is the seven properties, then the Int mask and the marker type,
        // matching the arguments passed below.
        if (localConstructorRef == null) {
            constructor = UserProfileResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                UserProfileResponse.Profile::class.java,
                UserResource::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        } else {
            constructor = localConstructorRef
        }

        // Example: JSON with only result_code and timeStamp leaves mask 0xfffffffd; bits 2 to 6
        // still set make locale, profile, image, restricted and id take their defaults, and the
        // placeholder values passed for them are ignored; the trailing null fills the marker slot.
        val resultInstance = constructor.newInstance(
            resultCode ?: throw com.squareup.moshi.internal.Util.missingProperty("resultCode", "result_code", reader),
            timeStamp,
            locale,
            profile,
            image,
            restricted,
            id,
            mask,
            null
        )
        return resultInstance
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileResponse?) {
        // A null value is refused; wrapping the adapter with nullSafe() lets Moshi write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("image")
        userResourceAdapter.toJson(writer, value_.image)
        writer.name("restricted")
        booleanAdapter.toJson(writer, value_.restricted)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
