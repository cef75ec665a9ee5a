/*
 * Wraps one nullable Boolean entry of a shared settings map in a newly created LiveData. apply
 * routes the map to loadSetting, which reads the key and checks it against the last value held in
 * the caller-supplied ref. It publishes and stores the value only when the two differ, so absence
 * shows up as a published null rather than a default.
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

internal class NullableBooleanSettingLiveData (
    private val key: String,
    private val setting: ObservableSetting,
    private val ref: Ref.ObjectRef<Boolean?>
) : Function<ConcurrentHashMap<String, Any?>, LiveData<Boolean?>> {
    override fun apply(map: ConcurrentHashMap<String, Any?>): LiveData<Boolean?> {
        return loadSetting(map)
    }

    fun loadSetting(map: ConcurrentHashMap<String, Any?>): LiveData<Boolean?> {
        val liveData: MutableLiveData<Boolean?> = MutableLiveData()
        // A value of another type under key throws ClassCastException here.
        val data = map[key] as Boolean?
        if (data == null) {
            // The type's default value is resolved, but the published value stays null
            val dataType: KClass<*> = Boolean::class
            when (dataType) {
                Boolean::class -> false
                Int::class -> 0
                Float::class -> 0f
                String::class -> ""
                Long::class -> 0L
                else -> throw IllegalArgumentException("Not supported data type")
            }
        }

        // Example: with ref false and the key absent, null is published and stored. A repeat call
        // with the key still absent yields an empty LiveData.
        if (ref.element != data) {
            liveData.value = data
            ref.element = data
        }
        return liveData.asLiveData()
    }
}
