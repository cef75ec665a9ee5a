/*
 * Unwraps each observed OneShotValue with take() and passes any non-null result to callback.
 */
package app.events

import androidx.lifecycle.Observer

class EventForwarder(
   @JvmField val callback: Function1<Any?, Any?>
) : Observer<Any?> {
   override fun onChanged(event: Any?) {
      ((event as OneShotValue<*>).take() as? Any)?.let(callback::invoke)
   }
}
