/*
 * Keeps every registered setting in one shared concurrent map held by a single LiveData, and gives
 * each key its own LiveData derived from that map. registerKey seeds the map and records the key's
 * type, setData writes a value, and onChange rewrites a value from the recorded type. onChange
 * does nothing until some setData call has created the map.
 */
package com.samsung.android.game.gamehome.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.distinctUntilChanged
import com.samsung.android.game.gamehome.utility.extension.notifyObserver
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class SettingLiveData {

    val mSettingMapLiveData: MutableLiveData<ConcurrentHashMap<String, Any>> =
        MutableLiveData<ConcurrentHashMap<String, Any>>()
    val mSettingTypeMap = ConcurrentHashMap<String, Any>()

    // The mapper receives the type registered for the key, not its current value
    fun onChange(key: String, mapper: (Any?, String) -> Any) {
        if (mSettingMapLiveData.value != null) {
            setData(key, mapper(mSettingTypeMap[key], key))
        }
    }

    inline fun <reified T: Any> registerKey(key: String, data: T): LiveData<T> {
        setData(key, data)
        mSettingTypeMap[key] = T::class
        // Captured by the switchMap lambda and shared across its emissions for this registration
        // only; when the key's value is unchanged an empty MediatorLiveData is returned, so a
        // write to another key does not re-emit this one.
        var latestValue: Any? = null
        return Transformations.switchMap(mSettingMapLiveData) { map: ConcurrentHashMap<String, Any> ->
            val data = MediatorLiveData<T>()
            var value: T? = map[key] as T?
            if (value == null) {
                // A missing key falls back to getDefaultValue, which throws
                // IllegalArgumentException for any type other than Boolean, Int, Float, String and
                // Long.
                value = getDefaultValue(T::class)
            }
            if (latestValue != value) {
                data.value = value
                latestValue = value
            }
            data.distinctUntilChanged()
        }
    }

    fun <T: Any> getDefaultValue(clazz: KClass<T>): T {
        val value: Any = when(clazz) {
            Boolean::class -> false
            Int::class -> 0
            Float::class -> 0f
            String::class -> ""
            Long::class -> 0L
            else -> throw IllegalArgumentException("Not supported data type")
        }
        return value as T
    }

    fun setData(key: String, value: Any) {
        GLog.d("[$key] = $value")
        // The map is created once and then mutated in place, so later writes reach observers only
        // through notifyObserver, not through a new value.
        if (mSettingMapLiveData.value == null) {
            mSettingMapLiveData.value = ConcurrentHashMap()
        }
        val settingMap = mSettingMapLiveData.value!!
        settingMap[key] = value
        mSettingMapLiveData.notifyObserver()
    }

}
