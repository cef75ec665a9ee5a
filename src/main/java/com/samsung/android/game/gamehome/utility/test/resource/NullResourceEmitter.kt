/*
 * Test LiveData that posts a null value whenever it becomes active.
 */
package com.samsung.android.game.gamehome.utility.test.resource

import com.samsung.android.game.gamehome.utility.resource.Resource

class NullResourceEmitter<T>: ResourceEmitter<T>() {
    override fun getResource(): Resource<T>? = null
}
