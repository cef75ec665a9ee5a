/*
 * Helpers that feed a ReplaySubject from a response string. A JSON result becomes one item plus
 * completion, and non-JSON input becomes a logged error.
 */
package com.samsung.android.game.gamehome.utility.extension

import com.samsung.android.game.gamehome.log.logger.Logger
import io.reactivex.subjects.ReplaySubject
import org.json.JSONObject

fun <T> ReplaySubject<T>.doDoneIfJson(response: String, doJsonWorkFunc: (JSONObject) -> T) {
    // When runIfJson yields null, the elvis branch logs and errors the subject instead.
    response.runIfJson {
        onNextAndComplete(doJsonWorkFunc(it))
    } ?: emitError("wrong response")
}

/**
 * Unlike doDoneIfJson, this emits nothing on success and leaves emitting and completing to the
 * callback.
 */
fun <T> ReplaySubject<T>.doIfJson(response: String, doJsonWorkFunc: (JSONObject) -> Unit) {
    response.runIfJson {
        doJsonWorkFunc(it)
    } ?: emitError("wrong response")
}

fun <T> ReplaySubject<T>.onNextAndComplete(o: T) {
    // RxJava refuses a null item (as onNext itself would).
    onNext(o!!)
    onComplete()
}

fun <T> ReplaySubject<T>.emitError(causeException: String) {
    Logger.e(causeException)
    onError(Exception(causeException))
}
