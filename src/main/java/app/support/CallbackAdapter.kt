/*
 * Wraps one of several lambda types as an androidx Observer, with the type chosen by kind at
 * construction. onChanged casts callback to the class that kind names and invokes it with the new
 * value. getFunctionDelegate returns the same callback through the same cast. equals and hashCode
 * depend only on the wrapped callback, so two adapters around one callback compare equal whenever
 * both casts succeed.
 */
package app.support

import app.common.MultiLambda
import app.descriptor.DispatchLambda
import app.promotions.ui.CouponsCallback
import app.welcome.LegalTermsLambda
import app.welcome.WelcomeTermsLambda
import app.welcome2.TurkiyeInvokeAction
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayInitCallback
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataErrorHandler
import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer as ValueObserver
import app.flow.GamerProfileHandler

/**
 * Observer that forwards each value to [callback]; [kind] tells which function type [callback] is.
 */
class CallbackAdapter(val kind: Int, val callback: Function1<*, *>):
    ValueObserver<Any?>,
    FunctionAdapter {
    /**
     * If kind's class does not match callback, the first value throws ClassCastException. Kinds 0,
     * 2, 3 and 5 share one cast, as do 12 and every kind above it. The value is passed on
     * unchanged, including null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                with(callback as ProfileWebController) { invoke(value) }
                return
            }
            1 -> {
                with(callback as GamerProfileHandler) { invoke(value) }
                return
            }
            2 -> {
                with(callback as ProfileWebController) { invoke(value) }
                return
            }
            3 -> {
                with(callback as ProfileWebController) { invoke(value) }
                return
            }
            4 -> {
                with(callback as ErasePersonalDataErrorHandler) { invoke(value) }
                return
            }
            5 -> {
                with(callback as ProfileWebController) { invoke(value) }
                return
            }
            6 -> {
                with(callback as ContinuousPlayInitCallback) { invoke(value) }
                return
            }
            7 -> {
                with(callback as MultiLambda) { invoke(value) }
                return
            }
            8 -> {
                with(callback as LegalTermsLambda) { invoke(value) }
                return
            }
            9 -> {
                with(callback as WelcomeTermsLambda) { invoke(value) }
                return
            }
            10 -> {
                with(callback as TurkiyeInvokeAction) { invoke(value) }
                return
            }
            11 -> {
                with(callback as CouponsCallback) { invoke(value) }
                return
            }
            12 -> {
                with(callback as DispatchLambda) { invoke(value) }
                return
            }
            else -> {
                with(callback as DispatchLambda) { invoke(value) }
                return
            }
        }
    }

    /**
     * Supplies the function used for equality. Because it uses the same cast as onChanged, a
     * mismatched kind fails here too.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> callback as ProfileWebController
            1 -> callback as GamerProfileHandler
            2 -> callback as ProfileWebController
            3 -> callback as ProfileWebController
            4 -> callback as ErasePersonalDataErrorHandler
            5 -> callback as ProfileWebController
            6 -> callback as ContinuousPlayInitCallback
            7 -> callback as MultiLambda
            8 -> callback as LegalTermsLambda
            9 -> callback as WelcomeTermsLambda
            10 -> callback as TurkiyeInvokeAction
            11 -> callback as CouponsCallback
            12 -> callback as DispatchLambda
            else -> callback as DispatchLambda
        }
    }

    /**
     * Matches any object that is both an Observer and a FunctionAdapter, comparing callbacks only.
     * For example, CallbackAdapter(3, f) equals CallbackAdapter(5, f), because both delegates are
     * the same f.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ValueObserver<*> && other is FunctionAdapter)
            callback == other.getFunctionDelegate()
        else
            false
    }

    /**
     * Hashes the callback alone, so adapters that are equal share a hash code.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
