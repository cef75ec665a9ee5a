package com.samsung.android.game.gamehome.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * The observed settings of a SettingProvider: the last value of each key, the type each key is
 * read as, and the key that changed last. When an observer reports a changed key, register reads
 * its new value with the observer's reader and posts the key.
 */
class ObservableSetting {
    val values = ConcurrentHashMap<String, Any>()
    val keyTypes: MutableMap<String, KClass<*>> = ConcurrentHashMap()

    /** Starts with no key, so a value mapped from it is read (from the seeded values) as soon as it is observed. */
    private val changedKeyData = MutableLiveData("")
    val changedKey: LiveData<String>
        get() = changedKeyData

    fun setValue(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun getValue(key: String): Any? = values[key]

    fun register(key: String, reader: (Any?, String) -> Any) {
        setValue(key, reader(keyTypes[key], key))
        changedKeyData.postValue(key)
    }
}
