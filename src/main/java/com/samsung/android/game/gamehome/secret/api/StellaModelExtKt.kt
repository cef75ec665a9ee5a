package com.samsung.android.game.gamehome.secret.api

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import com.samsung.android.stella.sdk.model.server.StellaGameCatalog
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogApp
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import com.samsung.android.stella.sdk.model.server.StellaThemeVariant
import com.samsung.android.stella.sdk.provider.StellaProviderClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.logging.Forest
import app.stella.model.GamePackageInfo
import app.stella.model.StellaGameProfileInfoName

/**
 * Stella Extension Functions
 */

suspend fun StellaGameProfileBasic.toStellaGameProfileInfoName(
    context: Context,
): StellaGameProfileInfoName {
    // With markdown false, any catalog with a non-blank name is accepted, whatever its images are.
    val catalog: StellaGameCatalog? = queryCatalogForDisplay(context = context, markdown = false)
    val gameIdText = gameId.toString()
    // A missing or blank catalog name falls back to a fixed name for two pairs of game IDs. For
    // example, gameId 2145 gets the second name, and any other ID gets an empty string.
    val gameName = catalog?.name?.takeIf { it.isNotBlank() } ?: when {
        gameIdText == "1813" || gameIdText == "1812" -> "Mabinogi mobile"
        gameIdText == "2144" || gameIdText == "2145" -> "Mabinogi"
        else -> ""
    }

    return StellaGameProfileInfoName(gameName, this, false)
}

/**
 * Fetches the catalog up to three times, waiting a little longer before each retry.
 * Returns the last catalog received when none of them carries the needed display data.
 */
suspend fun StellaGameProfileBasic.queryCatalogForDisplay(
    context: Context,
    markdown: Boolean,
): StellaGameCatalog? {
    // Holds the most recent non-null catalog, so a catalog with a blank name or a missing image
    // can still be returned once every attempt has been used.
    var fallbackResult: StellaGameCatalog? = null
    repeat(3) { attempt ->
        val catalog = withContext(Dispatchers.IO) {
            // A query that throws is turned into null here, so it counts as a failed attempt and
            // does not propagate.
            runCatching {
                StellaProviderClient.queryGameCatalog(
                    context,
                    gameId,
                    companyId,
                )
            }.getOrNull()
        }

        if (catalog != null) {
            fallbackResult = catalog
            // True only when both the URI and the URL field come out blank after the dark/light
            // fallback in pickThemeVariant.
            val isBiImageMissing = with(catalog.metadata) {
                val isDarkTheme = (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                if (biImageUri.pickThemeVariant(isDarkTheme).isBlank()) {
                    biImageUrl.pickThemeVariant(isDarkTheme).isBlank()
                } else {
                    false
                }
            }
            // Returns early once the name is non-blank, and, when markdown is true, an image is
            // also present. Example: markdown true, name set, both image fields blank, so all
            // three attempts run and that catalog is returned at the end.
            if (catalog.name.isNotBlank() && (markdown.not() || isBiImageMissing.not())) {
                return catalog
            }
        }

        Forest.debug(
            "[Stella] catalog display data unavailable (" +
                "${companyId}/${gameId}), attempt=${attempt + 1}"
        )
        // Waits 500 ms after the first attempt and 1000 ms after the second, with no wait after
        // the third, so at most 1.5 s of delay is added.
        if (attempt < 2) {
            delay((attempt + 1) * 500L)
        }
    }

    // Null only when every attempt threw or returned null.
    return fallbackResult
}

suspend fun StellaGameProfileBasic.toGameCharacterInfoWithCatalog(
    context: Context,
): GameCharacterInfo {
    val gameIdText = gameId.toString()
    val isMabinogiMobile = gameIdText == "1813" || gameIdText == "1812"
    val isMabinogi = gameIdText == "2144" || gameIdText == "2145"
    // Built before any query, so its fixed name, image, colour and package info are what callers
    // get when the lookup yields nothing. IDs outside both pairs get an empty name and image and
    // the second colour.
    val fallback = GameCharacterInfo(
        "",
        gameIdText,
        companyId.toString(),
        when {
            isMabinogiMobile -> "Mabinogi mobile"
            isMabinogi -> "Mabinogi"
            else -> ""
        },
        when {
            isMabinogiMobile -> "https://i.namu.wiki/i/mfUm3uJx5HWVFg_ryZhntV7QQxZdaJ-pBT_DvYLiwdkRsJfJ0W-v-FCFS6uXLeA-2zlevzSURyR7WjM3LNtN1efQ6j63wO8QpF8ToVny3gkWhCmkalmhRSqwvKs1hLs71AdMx_taV3-vQGno2XgEgg.svg"
            isMabinogi -> "https://i.namu.wiki/i/4kzwCMZKPMmkqPgVMnux2I5VPZNfWcxiIUcYwG7JgTiWUjOL7gyQD8YYjY41IIm1DKXSPyFrE37JNbzZfUp3DQu_r-pI9FWhVlHWjvAyLsdPTIt61KORy0PfsTjfIy5OoUVzQgX6dEz_EqqiYUk-ug.webp"
            else -> ""
        },
        "gameUserId",
        "serverCode",
        "",
        characterKey,
        "",
        "",
        if (isMabinogiMobile) "#FF75501C" else "#FF1F628F",
        emptyList(),
        if (isMabinogiMobile) GamePackageInfo("com.nexon.devcat.mmgalaxy", "com.nexon.devcat.mm") else null,
        isActivationEnabled,
        linkedAtMillis,
    )
    // With markdown true, the lookup keeps retrying until the image is present as well, not just
    // the name.
    val catalog = queryCatalogForDisplay(
        context = context,
        markdown = true,
    ) ?: return fallback

    // A fallback catalog from the retry loop may still have a blank name, so the fixed name is
    // used then.
    val resolvedGameName = if (catalog.name.isBlank()) fallback.gameName else catalog.name
    val isDarkTheme = (context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    // The URI field is preferred and the URL field is used only when it is blank. Each field
    // already falls back across themes.
    val resolvedBiUrl = catalog.metadata.biImageUri.pickThemeVariant(isDarkTheme).ifBlank {
        catalog.metadata.biImageUrl.pickThemeVariant(isDarkTheme)
    }

    // Only the name and image come from the catalog; every other field keeps its fallback value.
    return fallback.copy(
        gameName = resolvedGameName,
        gameBiUrl = resolvedBiUrl.ifBlank { fallback.gameBiUrl },
    )
}

/**
 * Example: dark requested, dark blank, light "a" gives "a". It is blank only when both variants
 * are blank.
 */
fun StellaThemeVariant.pickThemeVariant(isDarkTheme: Boolean): String = if (isDarkTheme) {
    dark.ifBlank { light }
} else {
    light.ifBlank { dark }
}

/**
 * Codes match case-insensitively, and an empty list gives false.
 */
fun hasEnabledApp(appCode: String, apps: List<StellaGameCatalogApp>): Boolean =
    apps.any { app -> app.code.equals(appCode, true) && app.enabled }
