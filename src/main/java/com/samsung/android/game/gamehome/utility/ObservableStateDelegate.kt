/*
 * Backs a delegated property with a MutableStateFlow, so reads and writes go straight to the
 * flow's value while observers collect the read-only state.
 */
package com.samsung.android.game.gamehome.utility

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ObservableStateDelegate<T>(initialValue: T) : ReadWriteProperty<Any?, T> {

    private val mutableState = MutableStateFlow(initialValue)
    val state: StateFlow<T> = mutableState.asStateFlow()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return mutableState.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        mutableState.value = value
    }
}
