/*
 * Packs three behaviours over items into one function object, chosen by kind. Kind 0 passes items
 * and the Int argument to StellaEventLogger.itemAt. Kind 1 places every element at (0, 0) in the
 * given PlacementScope. Any other kind reads a JSONObject and appends its package names to items.
 */
package com.samsung.android.stella.sdk

import androidx.compose.ui.layout.Placeable
import app.logging.Forest
import org.json.JSONObject

/**
 * Runs one of several callbacks over [items], selected by [kind].
 */
internal class InstalledGamesCallback(
        val items: ArrayList<Any?>,
        val kind: Int,
) : (Any?) -> Any? {

   override fun invoke(observer: Any?): Any? =
           when (kind) {
              0 -> StellaEventLogger.itemAt(items, observer as Int)
              1 -> {
                 val readPackageInfo = observer as Placeable.PlacementScope
                 for (gameInfo in items) {
                    with(readPackageInfo) { (gameInfo as Placeable).placeRelative(0, 0) }
                 }
                 Unit
              }
              else -> {
                 // Callback host is a JSONObject
                 val json = observer as JSONObject
                 if (json.has("package_names")) {
                    // Splitting on commas does not trim, so "a, b" adds "a" and " b", and an empty
                    // value adds one empty entry; this branch returns addAll's Boolean rather than
                    // Unit.
                    items.addAll(
                            json.getString("package_names")
                                    .split(",")
                                    .toTypedArray()
                                    .let { arrayListOf(*it) },
                    )
                 } else {
                    Forest.error("there is no installed game")
                    Unit
                 }
              }
           }
}
