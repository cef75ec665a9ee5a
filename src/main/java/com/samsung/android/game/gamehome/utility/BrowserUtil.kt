package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object BrowserUtil {

    private val browsableSchemes = listOf("http://", "https://")
    private val defaultBrowsableScheme = browsableSchemes.first()

    fun getDefaultPackageName(context: Context): String? {
        val uri = Uri.parse(defaultBrowsableScheme)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Returns null when no default activity resolves for the bare scheme.
        return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
    }

    fun makeBrowserIntent(context: Context, uri: Uri): Intent? {
        val browsableUri = makeBrowsableUri(uri)
        val intent = Intent(Intent.ACTION_VIEW, browsableUri)
        // Callers get null instead of an intent that no installed activity can open.
        return if (PackageUtil.canResolve(context, intent)) {
            intent
        } else {
            null
        }
    }

    fun makeBrowsableUriString(uriString: String): String {
        val sourceUri = Uri.parse(uriString)
        return makeBrowsableUri(sourceUri).toString()
    }

    private fun makeBrowsableUri(uri: Uri): Uri {
        val uriString = uri.toString()
        return if (browsableSchemes.any { uriString.startsWith(it) }) {
            uri
        } else {
            Uri.parse(defaultBrowsableScheme + uriString)
        }
    }
}
