/*
 * Handles a press on the expired-coupons dialog, whichever button it was: closes the dialog, logs
 * the confirmation, then has the fragment's view model delete expired coupons.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import app.analytics.events.CouponEvents
import android.content.DialogInterface
import app.promotions.ui.RemoveExpiredDialogFragment

class CouponsDialogClickListener (val fragment: RemoveExpiredDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val f = fragment

        f.bigData.logEventWithoutDetail(CouponEvents.deleteCouponsOk)
        f.viewModel.removeExpired()
    }

}
