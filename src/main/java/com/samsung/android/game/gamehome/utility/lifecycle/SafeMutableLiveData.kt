/*
 * LiveData whose getValue returns the constructor default whenever nothing or null is set.
 */
package com.samsung.android.game.gamehome.utility.lifecycle

import androidx.lifecycle.MutableLiveData

class SafeMutableLiveData<T>(private val defaultValue: T) : MutableLiveData<T>() {

    override fun getValue(): T {
        return super.getValue() ?: defaultValue
    }

}
