/*
 * Supplies the fragment's hosting activity as the view model store owner, looked up at each call,
 * and throws TypeCastException when the fragment has no activity.
 */
package com.samsung.android.game.gamehome.ui.main.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.TypeCastException
import kotlin.jvm.functions.Function0

internal class FragmentActivityOwner(private val fragment: Fragment): Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity
                ?: throw TypeCastException("null cannot be cast to non-null type androidx.lifecycle.ViewModelStoreOwner")
    }
}
