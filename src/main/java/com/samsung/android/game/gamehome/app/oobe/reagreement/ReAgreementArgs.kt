package com.samsung.android.game.gamehome.app.oobe.reagreement

import android.os.Bundle
import androidx.navigation.NavArgs

/** The re-agreement dialog's argument: which terms it asks for (1 terms and privacy, 2 terms, 3 privacy). */
data class ReAgreementArgs(val type: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReAgreementArgs = ReAgreementArgs(bundle.getInt("type"))
    }
}
