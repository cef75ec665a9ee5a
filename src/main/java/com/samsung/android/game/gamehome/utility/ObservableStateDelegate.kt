package com.samsung.android.game.gamehome.utility

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ObservableStateDelegate(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {

    /**
     * StateFlow skips values equal to the current one, so setting an equal value emits nothing.
     * Collectors of state may miss intermediate values.
     */
    private val mutableState = MutableStateFlow(initialValue)
    val state: StateFlow<Any?> = mutableState.asStateFlow()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return mutableState.value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        mutableState.value = value
    }
}
