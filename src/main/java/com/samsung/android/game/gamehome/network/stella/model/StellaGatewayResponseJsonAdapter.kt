/*
 * Converts StellaGatewayResponse<T> to and from JSON; the payload type T comes in at construction
 * as the single entry of types, and Moshi resolves it to an adapter. fromJson requires code,
 * accepts data as absent or null, and uses a bitmask to choose between the primary constructor and
 * a cached default-arguments constructor. toJson writes both keys and passes even a null data
 * value to the payload adapter.
 */
package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class StellaGatewayResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<StellaGatewayResponse<T>>() {
    init {
        // types must hold exactly one Type, the argument for T; any other count makes require
        // throw IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}"
        }
    }

    @Volatile
    private var constructorRef: Constructor<StellaGatewayResponse<T>>? = null

    private val options: Options = Options.of(
        "code",
        "data",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    /**
     * When T is StellaGamePackagesData, types[0] makes this the adapter for that class.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): StellaGatewayResponse<T> {
        reader.beginObject()
        var code: Int? = null
        var data: T? = null
        // Cleared bits mark defaulted properties that were read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                }
                1 -> {
                    // There is no null check here: the adapter's result, null included, is kept,
                    // and bit 1 is cleared either way.
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, meaning data appeared; code has no bit because it has no
        // default, and missingProperty checks it instead.
        if (mask == -3) {
            return StellaGatewayResponse<T>(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                data = data,
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<StellaGatewayResponse<T>> =
            this.constructorRef ?: (
                StellaGatewayResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ) as Constructor<StellaGatewayResponse<T>>
                ).also { this.constructorRef = it }
        // With data absent, mask stays -1 and its set bit 1 makes the constructor use the default
        // null. Any::class.java is the erased parameter type of T, which is why the looked-up
        // constructor is cast.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            data,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StellaGatewayResponse<T>?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StellaGatewayResponse)"
}
