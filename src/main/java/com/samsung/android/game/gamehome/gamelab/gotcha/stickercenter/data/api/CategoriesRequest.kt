package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.api

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri

/**
 * A query of the device's Sticker Center app, whose provider is read under
 * [READ_PERMISSION]. The provider is the one that app declares under that permission; on a
 * device without the app there is none, and a query gives no rows.
 */
class CategoriesRequest {

    fun query(context: Context): Cursor? {
        val authority = findAuthority(context) ?: return null
        return context.contentResolver.query(Uri.parse("content://$authority"), null, null, null, null)
    }

    companion object {
        const val READ_PERMISSION = "com.samsung.android.stickercenter.permission.sticker.READ"
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_CATEGORY = "category"
        const val COLUMN_URI = "uri"

        fun findAuthority(context: Context): String? {
            val packageName = READ_PERMISSION.substringBefore(".permission.")
            val providers = try {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return providers?.firstOrNull { it.readPermission == READ_PERMISSION }?.authority
        }
    }
}
