/*
 * Produces a fresh LiveData for a Boolean setting taken from a shared settings map, and
 * substitutes false when the key is absent. apply forwards the map to loadSetting, which reads the
 * key, applies the default, and then publishes only if the result differs from the last value
 * recorded in the caller's ref. Because of the default, this variant never publishes null.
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

internal class DefaultBooleanSettingLiveData (
    private val key: String,
    private val setting: ObservableSetting,
    private val ref: Ref.ObjectRef<Boolean?>
) : Function<ConcurrentHashMap<String, Any?>, LiveData<Boolean?>> {
    override fun apply(map: ConcurrentHashMap<String, Any?>): LiveData<Boolean?> {
        return loadSetting(map)
    }

    fun loadSetting(map: ConcurrentHashMap<String, Any?>): LiveData<Boolean?> {
        val liveData: MutableLiveData<Boolean?> = MutableLiveData()
        // A wrong stored type throws ClassCastException here. An absent key gives null, and the
        // false resolved below is used instead.
        var data = map[key] as Boolean?
        if (data == null) {
            // The type's default value is resolved and becomes the published value
            val dataType: KClass<*> = Boolean::class
            // dataType is fixed to Boolean::class, so this branch always yields false and the cast
            // cannot fail.
            data = when (dataType) {
                Boolean::class -> false
                Int::class -> 0
                Float::class -> 0f
                String::class -> ""
                Long::class -> 0L
                else -> throw IllegalArgumentException("Not supported data type")
            } as Boolean
        }

        // Example: with an absent key and ref null, false is published and stored in ref. A second
        // call with the key still absent leaves the new LiveData empty, because false equals
        // false.
        if (ref.element != data) {
            liveData.value = data
            ref.element = data
        }
        return liveData.asLiveData()
    }
}
