/*
 * Packs two behaviours into one function object, chosen by `$arrangement`. Value 0 hands the
 * captured client, callback and Long, plus the received Result, to StellaSdkClient.onRunnable. Any
 * other value treats the captures as a list of e0_2, an IntRef running offset and a width. It then
 * calls d0_2.k once per item with the invoke argument.
 */
package com.samsung.android.stella.sdk

import j2.d0_2
import j2.e0_2
import kotlin.jvm.internal.Ref

/**
 * Runs one of several callbacks over the captured values, selected by [`$arrangement`].
 */
internal class DeferredResultCallback(
        val `$this$drItems`: Any?,
        val `$pkg`: Any?,
        val `$availableWidth`: Long,
        val `$arrangement`: Int,
) : (Any?) -> Any? {

   @Suppress("UNCHECKED_CAST")
   override fun invoke(result: Any?): Any? =
           when (`$arrangement`) {
              0 -> StellaSdkClient.onRunnable(
                      `$this$drItems` as StellaSdkClient,
                      (`$pkg` as (Result<String>) -> Unit),
                      `$availableWidth`,
                      result as Result<String>,
              )
              else -> {
                 val items = `$this$drItems` as ArrayList<e0_2>
                 val item = `$pkg` as Ref.IntRef
                 val `$this$runOnMainThread` = result as d0_2
                 for (progressBinding in items) {
                    // The last argument is half of what remains after subtracting the item's b
                    // from the width, e.g. width 100 and b 40 give (100 - 40) / 2 = 30.
                    d0_2.k(
                            `$this$runOnMainThread`,
                            progressBinding,
                            item.element,
                            (`$availableWidth`.toInt() - progressBinding.b) / 2,
                    )
                    // The shared IntRef advances by each item's a, so the next item receives the
                    // accumulated sum; starting at 0 with a values 10 and 20 passes 0, then 10,
                    // and leaves 30.
                    item.element += progressBinding.a
                 }
                 Unit
              }
           }
}
