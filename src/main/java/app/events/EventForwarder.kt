package app.events

import y4.e0_2

class EventForwarder(
   @JvmField val callback: Function1<Any?, Any?>
) : e0_2 {
   /**
    * Events must be OneShotValue; a null take() result is not forwarded.
    */
   override fun a(event: Any?) {
      ((event as OneShotValue).take() as? Any)?.let(callback::invoke)
   }
}
