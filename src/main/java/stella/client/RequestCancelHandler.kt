package stella.client

import kotlin.jvm.internal.Ref

/** Runs the pending request's finish callback when the caller is cancelled. */
class RequestCancelHandler(private val finishRef: Ref.ObjectRef<(() -> Unit)?>) :
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // finishRef must be filled before cancellation can fire, or the !! throws.
        finishRef.element!!()
    }
}
