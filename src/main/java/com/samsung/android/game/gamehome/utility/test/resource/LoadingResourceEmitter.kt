/*
 * Test LiveData that posts a loading Resource with no data and ErrorType.NONE whenever it becomes
 * active.
 */
package com.samsung.android.game.gamehome.utility.test.resource

import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

class LoadingResourceEmitter<T>: ResourceEmitter<T>() {
    override fun getResource() = Resource<T>(Status.LOADING, null, ErrorType.NONE)
}
