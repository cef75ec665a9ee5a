/*
 * Creates a fresh LiveData for a String setting read from a shared settings map, with an empty
 * string standing in for an absent key. apply delegates to loadSetting, which reads and defaults
 * the value. It then publishes and stores it in the caller-owned ref only when it differs from
 * what ref already holds, so repeated equal readings produce empty LiveData.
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

internal class DefaultStringSettingLiveData(
    private val key: String,
    private val setting: ObservableSetting,
    private val ref: Ref.ObjectRef<String?>
) : Function<ConcurrentHashMap<String, Any?>, LiveData<String?>> {
    override fun apply(input: ConcurrentHashMap<String, Any?>): LiveData<String?> {
        return loadSetting(input)
    }

    fun loadSetting(mapper: ConcurrentHashMap<String, Any?>): LiveData<String?> {
        val liveData: MutableLiveData<String?> = MutableLiveData()
        // A non-String under key throws ClassCastException. A missing key gives null, and the ""
        // resolved below is used instead.
        var data = mapper[key] as String?
        if (data == null) {
            // The type's default value is resolved and published
            val dataType: KClass<*> = String::class
            // Only the String::class branch can match here, because dataType is fixed just above.
            // That keeps the String cast from failing.
            data = when (dataType) {
                Boolean::class -> false
                Int::class -> 0
                Float::class -> 0f
                String::class -> ""
                Long::class -> 0L
                else -> throw IllegalArgumentException("Not supported data type")
            } as String
        }

        // Example: with ref null and the key missing, "" is published and ref becomes "". If the
        // map then holds "abc", "abc" is published. A further "abc" publishes nothing. setValue
        // requires the main thread.
        if (ref.element != data) {
            liveData.value = data
            ref.element = data
        }

        return liveData.asLiveData()
    }
}
