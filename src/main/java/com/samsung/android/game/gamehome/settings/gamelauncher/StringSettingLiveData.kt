/*
 * Builds a new LiveData for a String setting held in a shared settings map. apply delegates to
 * loadSetting, which reads the key without substituting a default. It publishes only when the
 * value differs from the last one kept in the caller-owned ref, then updates ref. A missing key
 * therefore reaches observers as null, once.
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

internal class StringSettingLiveData(
    private val key: String,
    private val setting: ObservableSetting,
    private val ref: Ref.ObjectRef<String?>
) : Function<ConcurrentHashMap<String, Any?>, LiveData<String?>> {
    override fun apply(input: ConcurrentHashMap<String, Any?>): LiveData<String?> {
        return loadSetting(input)
    }

    fun loadSetting(mapper: ConcurrentHashMap<String, Any?>): LiveData<String?> {
        val liveData: MutableLiveData<String?> = MutableLiveData()
        // A non-String value under key throws ClassCastException. A missing key gives null.
        val data = mapper[key] as String?
        if (data == null) {
            // The type's default value is resolved, but the published value stays null
            val dataType: KClass<*> = String::class
            when (dataType) {
                Boolean::class -> false
                Int::class -> 0
                Float::class -> 0f
                String::class -> ""
                Long::class -> 0L
                else -> throw IllegalArgumentException("Not supported data type")
            }
        }

        // Equality is by String value. With ref "a" and the map "a", the returned LiveData gets no
        // value. setValue must be called on the main thread.
        if (ref.element != data) {
            liveData.value = data
            ref.element = data
        }

        return liveData.asLiveData()
    }
}
