package com.samsung.android.game.gamehome.network.stella.model

import java.lang.reflect.Constructor
import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi
import rx.n
import sx.f_2

internal class StellaGameBrandsData_ThemedImageUrlJsonAdapter(moshi: Moshi) : JsonAdapter<StellaGameBrandsData.ThemedImageUrl>() {
    /**
     * Index 0 is "light" and index 1 is "dark", matching the when branches.
     */
    private val options: n = n.a("light", "dark")
    /**
     * This one String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.a(String::class.java, emptySet(), "light")

    @Volatile
    private var constructorRef: Constructor<StellaGameBrandsData.ThemedImageUrl>? = null

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("StellaGameBrandsData.ThemedImageUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): StellaGameBrandsData.ThemedImageUrl {
        var light: String? = null
        var dark: String? = null
        // Bit 0 is cleared when light is read, and bit 1 when dark is read.
        var mask0 = -1
        reader.d()
        while (reader.x()) {
            when (reader.g0(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.k0()
                    reader.s0()
                }
                0 -> {
                    light = stringAdapter.fromJson(reader)
                    // A JSON null throws; only an absent key falls back to the default.
                    if (light == null) {
                        throw f_2.j("light", "light", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    dark = stringAdapter.fromJson(reader)
                    if (dark == null) {
                        throw f_2.j("dark", "dark", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.t()
        // 0xFFFFFFFC means both bits were cleared. For example, only "light" present leaves
        // 0xFFFFFFFE, so the defaults constructor fills dark with its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StellaGameBrandsData.ThemedImageUrl(light!!, dark!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StellaGameBrandsData.ThemedImageUrl> = this.constructorRef
                ?: StellaGameBrandsData.ThemedImageUrl::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.c
                ).also { this.constructorRef = it }
            localConstructor.newInstance(light, dark, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StellaGameBrandsData.ThemedImageUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        // Both keys are always written, even when they hold defaults.
        writer.z("light")
        stringAdapter.toJson(writer, value_.light)
        writer.z("dark")
        stringAdapter.toJson(writer, value_.dark)
        writer.u()
    }
}
