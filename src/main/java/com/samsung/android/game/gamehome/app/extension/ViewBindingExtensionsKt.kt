/*
 * Resolves navigation, resources, strings and activity launches through the binding's root view
 * and its context. navController throws when the root is not inside a navigation host, and
 * getFormattedStringOf passes its arguments on as format arguments of the string resource.
 */
package com.samsung.android.game.gamehome.app.extension

import android.content.Intent
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding

internal val ViewBinding.navController
    get() = Navigation.findNavController(root)

internal fun ViewBinding.getDimensionPixelSizeOf(resId: Int) =
    root.resources.getDimensionPixelSize(resId)

internal fun ViewBinding.getDrawableOf(resId: Int) = root.context.getDrawable(resId)

internal fun ViewBinding.getStringOf(resId: Int): String = root.context.getString(resId)

internal fun ViewBinding.getFormattedStringOf(resId: Int, vararg formatArgs: Any): String =
    root.context.getString(resId, *formatArgs)

internal fun ViewBinding.startActivityFrom(intent: Intent) {
    root.context.startActivity(intent)
}
