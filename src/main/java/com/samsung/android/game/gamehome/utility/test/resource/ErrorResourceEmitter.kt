/*
 * Test LiveData that posts an error Resource with no data and the given error type, ErrorType.NONE
 * by default, whenever it becomes active.
 */
package com.samsung.android.game.gamehome.utility.test.resource

import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

class ErrorResourceEmitter<T> (private val errorType: IErrorType = ErrorType.NONE): ResourceEmitter<T>() {
    override fun getResource() = Resource<T>(Status.ERROR, null, errorType)
}
