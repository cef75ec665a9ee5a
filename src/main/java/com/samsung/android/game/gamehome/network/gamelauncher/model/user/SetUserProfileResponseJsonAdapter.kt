/*
 * Reads and writes SetUserProfileResponse JSON with a result_code string and an optional profile
 * object, handing the profile to a Profile adapter fetched from Moshi. fromJson records in a bit
 * mask whether profile was present. When it was, the primary constructor is called directly. When
 * it was not, a cached reflective constructor that takes the mask lets the class apply its own
 * default. toJson always writes both keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2
import com.squareup.moshi.internal.Util as f_2

class SetUserProfileResponseJsonAdapter(
    moshi: y_2
) : k_2<SetUserProfileResponse>() {

    /**
     * Looked up lazily on the first parse that lacks profile; concurrent first calls may each look
     * it up, which only repeats equal work.
     */
    @Volatile
    private var constructorRef: Constructor<SetUserProfileResponse>? = null

    private val options: n = n.of("result_code", "profile")

    private val stringAdapter: k_2<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "resultCode")

    private val nullableProfileAdapter: k_2<SetUserProfileResponse.Profile?> =
        moshi.adapter<SetUserProfileResponse.Profile?>(SetUserProfileResponse.Profile::class.java, emptySet(),
        "profile")

    override fun fromJson(reader: o_2): SetUserProfileResponse {
        var resultCode: String? = null
        var profile: SetUserProfileResponse.Profile? = null
        // Each cleared bit marks a defaulted parameter that was read from JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // result_code has no default, so it takes no mask bit and must be present and
                // non-null.
                0 -> resultCode = stringAdapter.fromJson(reader) ?:
                        throw f_2.unexpectedNull("resultCode",
                            "result_code", reader)
                1 -> {
                    // An explicit JSON null is accepted and still clears the bit, so
                    // {"result_code":"0","profile":null} takes the direct path with profile null.
                    profile = nullableProfileAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 2 is tracked: mask equals -3 (2.inv()) exactly when profile was read, and
        // unknown keys never change mask.
        if (mask == 2.inv()) {
            return SetUserProfileResponse(
                resultCode = resultCode ?:
                        throw f_2.missingProperty("resultCode", "result_code", reader),
                profile = profile
            )
        }
        // Parameters missing from JSON take their defaults through the synthetic constructor
        val constructor: Constructor<SetUserProfileResponse> = this.constructorRef ?:
            SetUserProfileResponse::class.java.getDeclaredConstructor(String::class.java,
                SetUserProfileResponse.Profile::class.java, Int::class.javaPrimitiveType, f_2.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // mask is still -1 when profile was absent, so that constructor supplies its default of
        // null; the final null fills the f_2.DEFAULT_CONSTRUCTOR_MARKER parameter.
        return constructor.newInstance(
            resultCode ?: throw f_2.missingProperty("resultCode", "result_code", reader),
            profile,
            mask,
            null
        )
    }

    override fun toJson(writer: t_2, value_: SetUserProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("profile")
        nullableProfileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(SetUserProfileResponse)") }
}
