/*
 * Maps an Int entry of a shared settings map to a new LiveData. apply forwards to loadSetting,
 * which reads the key and compares it with the last value stored in the caller's ref. It publishes
 * and records the value only on a change, so a missing key is published as null and an unchanged
 * value leaves the LiveData empty.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.settings.ObservableSetting
import com.samsung.android.game.gamehome.utility.extension.asLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

internal class IntegerSettingLiveData(
    private val key: String,
    private val setting: ObservableSetting,
    private val ref: Ref.ObjectRef<Int?>
) : Function<ConcurrentHashMap<String, Any?>, LiveData<Int?>> {
    override fun apply(input: ConcurrentHashMap<String, Any?>): LiveData<Int?> {
        return loadSetting(input)
    }

    fun loadSetting(map: ConcurrentHashMap<String, Any?>): LiveData<Int?> {
        val liveData: MutableLiveData<Int?> = MutableLiveData()
        // A stored value of any other type, Long included, throws ClassCastException on this cast.
        val data = map[key] as Int?
        if (data == null) {
            // The type's default value is resolved, but the published value stays null
            val dataType: KClass<*> = Int::class
            when (dataType) {
                Boolean::class -> false
                Int::class -> 0
                Float::class -> 0f
                String::class -> ""
                Long::class -> 0L
                else -> throw IllegalArgumentException("Not supported data type")
            }
        }

        // Example: with ref 3 and the map 5, 5 is published and ref becomes 5. If the map then has
        // no entry, null is published once.
        if (ref.element != data) {
            liveData.value = data
            ref.element = data
        }

        return liveData.asLiveData()
    }
}
