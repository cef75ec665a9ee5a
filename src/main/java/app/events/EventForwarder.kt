package app.events

import app.util.OneArgCallback
import y4.e0_2

class EventForwarder(
   @JvmField val callback: OneArgCallback
) : e0_2 {
   /**
    * Events must be OneShotValue; a null take() result is not forwarded.
    */
   override fun a(event: Any?) {
      ((event as OneShotValue).take() as? Any)?.let(callback::invoke)
   }
}
