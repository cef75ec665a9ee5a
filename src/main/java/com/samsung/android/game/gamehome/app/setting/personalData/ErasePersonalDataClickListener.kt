/*
 * When the erase dialog's positive button is pressed, this asks the fragment's view model to erase
 * personal data and then logs the erase event.
 */
package com.samsung.android.game.gamehome.app.setting.personalData

import app.analytics.events.ErasePersonalDataEvents
import android.content.DialogInterface

class ErasePersonalDataClickListener(private val fragment: ErasePersonalDataFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.erasePersonalData()
        fragment.bigData.logEventWithoutDetail(ErasePersonalDataEvents.erasePopupErase)
    }
}
