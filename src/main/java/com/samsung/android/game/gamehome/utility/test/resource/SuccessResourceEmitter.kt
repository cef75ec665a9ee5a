/*
 * Test LiveData that posts a success Resource wrapping the given data, with ErrorType.NONE, each
 * time it becomes active.
 */
package com.samsung.android.game.gamehome.utility.test.resource

import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

class SuccessResourceEmitter<T>(private val data: T): ResourceEmitter<T>() {
    override fun getResource() = Resource(Status.SUCCESS, data, ErrorType.NONE)
}
