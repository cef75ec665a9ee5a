/*
 * Wraps a lambda as a named function type, calling it anew on every invocation.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
