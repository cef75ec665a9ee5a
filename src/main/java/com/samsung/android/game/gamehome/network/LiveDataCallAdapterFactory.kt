/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. Other return types are declined
 * with null so other factories can handle them, and LiveData of anything but a parameterized
 * ApiResponse is rejected with an exception.
 */
package com.samsung.android.game.gamehome.network

import androidx.lifecycle.LiveData
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (CallAdapter.Factory.getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User>. A raw LiveData
        // fails this cast with ClassCastException.
        val observableType = CallAdapter.Factory.getParameterUpperBound(
            0,
            returnType as ParameterizedType
        )
        val rawObservableType = CallAdapter.Factory.getRawType(observableType)
        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // In the example above, bodyType is User.
        val bodyType = CallAdapter.Factory.getParameterUpperBound(0, (observableType))
        return LiveDataCallAdapter(bodyType)
    }
}
