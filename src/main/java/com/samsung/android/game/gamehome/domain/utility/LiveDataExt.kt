/*
 * Wraps the caller's Observer in a forever-observer that detaches itself once a SUCCESS or ERROR
 * resource arrives. observeForever needs no LifecycleOwner, so removal depends only on a terminal
 * status being emitted.
 */
package com.samsung.android.game.gamehome.domain.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

/**
 * Observes until the resource reaches a final status (error or success), then stops observing.
 */
fun <A> LiveData<Resource<A?>>.observeResultOnce(observer: Observer<Resource<A?>>) {
    this.observeForever(object : Observer<Resource<A?>> {
        override fun onChanged(resource: Resource<A?>) {
            if (resource.status == Status.ERROR || resource.status == Status.SUCCESS) {
                this@observeResultOnce.removeObserver(this)
            }
            // Runs after removal, so the terminal resource still reaches the caller exactly once.
            observer.onChanged(resource)
        }
    })
}
