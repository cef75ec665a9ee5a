package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import Xa.E_2
import Xa.k_2
import Xa.n_2
import Xa.o_2
import Xa.t_2
import Xa.z_2

import Ya.f_2

import java.lang.reflect.Constructor

internal class PlayLogRequestBodyJsonAdapter(
    moshi: z_2
) : k_2<PlayLogRequestBody>() {
    @Volatile
    private var constructorRef: Constructor<PlayLogRequestBody>? = null

    private val options: n_2 = n_2.a("logSet")

    private val mutableListOfLogEventAdapter: k_2<MutableList<PlayLogRequestBody.LogEvent>> =
        moshi.b(E_2.f(PlayLogRequestBody.LogEvent::class.java), emptySet(), "logEventList")

    override fun fromJson(reader: o_2): PlayLogRequestBody {
        // All bits start set, and clearing a bit records that its field was read. Bit 0 belongs to
        // logEventList.
        var mask0 = -1
        var logEventList: MutableList<PlayLogRequestBody.LogEvent>? = null
        reader.b()
        while (reader.g()) {
            when (reader.D(options)) {
                0 -> {
                    // An explicit null for "logSet" throws here instead of falling back to the
                    // default empty list.
                    logEventList = mutableListOfLogEventAdapter.fromJson(reader)
                        ?: throw f_2.j("logEventList", "logSet", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Keys that match no entry in options are skipped with their values, so extra
                    // fields never fail the parse.
                    reader.G()
                    reader.K()
                }
            }
        }
        reader.e()
        // 0xfffffffe means bit 0 was cleared, so the list was read and the plain constructor is
        // enough.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") PlayLogRequestBody(
                logEventList as MutableList<PlayLogRequestBody.LogEvent>
            )
        } else {
            // Missing fields fall back to the synthetic defaults constructor
            val localConstructor: Constructor<PlayLogRequestBody> = this.constructorRef ?: 
                PlayLogRequestBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, f_2.c).also { this.constructorRef = it }
            // Bits still set in mask0 tell this constructor which parameters take their defaults.
            // The lookup is cached, and a race only repeats it.
            localConstructor.newInstance(
                logEventList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: t_2, value: PlayLogRequestBody?) {
        // A null body is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.h("logSet")
        mutableListOfLogEventAdapter.toJson(writer, value.logEventList)
        writer.f()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PlayLogRequestBody)") }
}
