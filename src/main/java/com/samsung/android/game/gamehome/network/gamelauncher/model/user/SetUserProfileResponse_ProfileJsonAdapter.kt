/*
 * Converts SetUserProfileResponse.Profile to and from a JSON object with image_id, nickname and
 * reset, each of which has a default in the class. fromJson clears one mask bit for each key it
 * reads (1 for image_id, 2 for nickname, 4 for reset). If all three were read, it calls the
 * constructor directly; otherwise it passes the mask to a cached reflective constructor that fills
 * the missing fields with their defaults. toJson writes all three keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2
import com.squareup.moshi.internal.Util as f_2

class SetUserProfileResponse_ProfileJsonAdapter(
    moshi: y_2
) : k_2<SetUserProfileResponse.Profile>() {

    /**
     * Cached after the first parse with a missing key and reused by all later calls on this
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<SetUserProfileResponse.Profile>? = null

    private val options: n = n.of("image_id", "nickname",
        "reset")

    private val stringAdapter: k_2<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "imageId")

    private val booleanAdapter: k_2<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "reset")

    override fun fromJson(reader: o_2): SetUserProfileResponse.Profile {
        var imageId: String? = null
        var nickname: String? = null
        // Placeholder only: when reset is absent its bit stays set, and the class default replaces
        // this value.
        var reset: Boolean = false
        // Each cleared bit marks a defaulted parameter that was read from JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageId = stringAdapter.fromJson(reader) ?:
                            throw f_2.unexpectedNull("imageId",
                                "image_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?:
                            throw f_2.unexpectedNull("nickname",
                                "nickname", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // Null is rejected for every key here, so a key that is present must hold a
                    // real value; only a key's absence brings in a default.
                    reset = booleanAdapter.fromJson(reader) ?:
                            throw f_2.unexpectedNull("reset",
                                "reset", reader)
                    mask = mask and 4.inv()
                }
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 7.inv() is -8, reached only when bits 1, 2 and 4 were all cleared; that also ensures the
        // String casts below see non-null values.
        if (mask == 7.inv()) {
            return SetUserProfileResponse.Profile(
                imageId = imageId as String,
                nickname = nickname as String,
                reset = reset
            )
        }
        // Parameters missing from JSON take their defaults through the synthetic constructor
        val constructor: Constructor<SetUserProfileResponse.Profile> = this.constructorRef ?:
            SetUserProfileResponse.Profile::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, f_2.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Example: {"nickname":"a"} leaves mask at -3, so bits 1 and 4 stay set. The result has
        // imageId "" and reset false alongside nickname "a", and the null imageId passed in is
        // replaced.
        return constructor.newInstance(
            imageId,
            nickname,
            reset,
            mask,
            null
        )
    }

    override fun toJson(writer: t_2, value_: SetUserProfileResponse.Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_id")
        stringAdapter.toJson(writer, value_.imageId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("reset")
        booleanAdapter.toJson(writer, value_.reset)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(SetUserProfileResponse.Profile)") }
}
