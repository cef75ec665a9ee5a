/*
 * Base for test LiveData that posts getResource's result each time it gains an active observer.
 */
package com.samsung.android.game.gamehome.utility.test.resource

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.utility.resource.Resource

abstract class ResourceEmitter<T>: LiveData<Resource<T>>() {
    abstract fun getResource(): Resource<T>?

    override fun onActive() {
        // postValue hands the value to the main thread later, not within onActive.
        postValue(getResource())
    }
}
