/*
 * Turns a Retrofit Call into LiveData that emits one ApiResponse after it first gets an active
 * observer. The factory builds this adapter with the body type. adapt wraps each call in a
 * LiveDataCall, whose first onActive enqueues the request. The callback then posts either a
 * wrapped error or the result of ApiResponse.create.
 */
package com.samsung.android.game.gamehome.network

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataCallAdapter(val responseType: Type) :
    CallAdapter<Any, LiveData<ApiResponse<Any>>> {

    /**
     * Retrofit decodes the body into this type, which is the argument inside ApiResponse rather
     * than the LiveData type.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<Any>) = LiveDataCall(call)


    class LiveDataCall<T>(val call: Call<T>) : LiveData<ApiResponse<T>>() {
        // The flag keeps later activations from enqueuing again. A Retrofit Call can run only
        // once, so reactivations just see the already-posted value.
        val started = AtomicBoolean(false)
        override fun onActive() {
            super.onActive()
            // Enqueue the call only once, on the first activation
            if (started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<T> {
                    override fun onFailure(call: Call<T>, throwable: Throwable) {
                        AppLogger2.error("Fail msg : : " + throwable.message)
                        // postValue works from any thread, so posting does not depend on which
                        // thread the callback runs on.
                        postValue(ApiResponse.wrapError(throwable))
                    }

                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        // Non-2xx responses also arrive here and reach ApiResponse.create.
                        postValue(ApiResponse.create(response))
                    }
                })
            }
        }
    }
}
