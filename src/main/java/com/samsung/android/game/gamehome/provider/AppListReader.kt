/*
 * Queries the app-list content URI with no projection, filter or sort, and returns each row's
 * packageName value in cursor order.
 */
package com.samsung.android.game.gamehome.provider

import android.content.Context
import android.database.Cursor

object AppListReader {
    fun getPackageNames(context: Context): List<String> {
        val packageNames = mutableListOf<String>()

        val cursor: Cursor? = context.contentResolver.query(
            GameHomeUris.getApplistUri(),
            null,
            null,
            null,
            null
        )

        // A null cursor skips the loop and yields an empty list; use closes the cursor even if
        // reading throws.
        cursor?.use {
            while (it.moveToNext()) {
                val packageName = it.getString(it.getColumnIndex("packageName"))
                packageNames.add(packageName)
            }
        }

        return packageNames
    }
}
