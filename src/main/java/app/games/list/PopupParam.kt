package app.games.list

import android.view.View

/**
 * anchorView is mutable and part of equals and hashCode, so changing it breaks lookups in hash
 * sets.
 */
data class PopupParam(
    var anchorView: View?,
    val packageName: String
) {
    // The trailing factor accounts for the option bundle, which is always null
    override fun hashCode(): Int = (packageName.hashCode() * 31 + (anchorView?.hashCode() ?: 0)) * 31

    override fun toString(): String =
        "Param(packageName=$packageName, anchorView=$anchorView, optionBundle=null)"
}
