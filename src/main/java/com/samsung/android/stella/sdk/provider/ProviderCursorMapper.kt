/*
 * Turns the first row of a content-provider Cursor into SDK model objects for agent requirements,
 * account session status and the game catalog. Each public parse method first moves the cursor to
 * its first row and returns null when there is none, then reads columns by name. Small helpers
 * turn a missing column or an SQL NULL into a default. JSON-valued columns are decoded with Gson
 * or org.json inside runCatching, so malformed text yields an empty list or a default object
 * instead of an exception. The cursor's position is changed here, but it is never closed, so the
 * caller still owns it.
 */
package com.samsung.android.stella.sdk.provider

import android.database.Cursor
import com.google.gson.Gson
import com.samsung.android.stella.sdk.model.StellaAgentRequirementStatus
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.model.server.StellaGameCatalog
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogApp
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogChatSettings
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogLaunchButton
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogLaunchLink
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogMetadata
import com.samsung.android.stella.sdk.model.server.StellaGameCatalogTermLabels
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import com.samsung.android.stella.sdk.model.server.StellaThemeVariant
import org.json.JSONArray
import com.google.gson.reflect.TypeToken

/**
 * Maps ContentProvider Cursors to model objects:
 * - StellaAccountSessionStatus
 * - StellaAgentRequirementStatus
 * - StellaGameCatalog
 *
 * Nested data structures are read from JSON columns.
 */
internal object ProviderCursorMapper {
    
    /**
     * One Gson instance is shared by every Gson-based parser in this object: term labels, basic
     * profiles, catalog apps and supported platforms.
     */
    private val basicProfilesGson = Gson()
    
    /**
     * Extracts a string column from a cursor, returning null if column doesn't exist or value is null.
     */
    private fun getStringColumn(cursor: Cursor, columnName: String): String? {
        // getColumnIndex returns -1 when the column is absent, and the index check keeps getString
        // from being called with -1.
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            cursor.getString(columnIndex)
        } else {
            null
        }
    }
    
    /**
     * Extracts a long column from a cursor, returning null if column doesn't exist or value is null.
     */
    private fun getLongColumn(cursor: Cursor, columnName: String): Long? {
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            cursor.getLong(columnIndex)
        } else {
            null
        }
    }

    /**
     * Extracts an int column from a cursor, returning 0 if column doesn't exist or value is null.
     */
    private fun getIntColumn(cursor: Cursor, columnName: String): Int {
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            cursor.getInt(columnIndex)
        } else {
            // Callers cannot tell a missing or NULL length from a stored 0, because both come back
            // as 0.
            0
        }
    }

    /**
     * Extracts a bool column from a cursor, returning false if column doesn't exist or value is null.
     */
    private fun getBoolColumn(cursor: Cursor, columnName: String): Boolean {
        // Delegates with a false fallback, so a missing launch or chat flag reads as disabled.
        return getBoolColumnOrDefault(
            cursor = cursor,
            columnName = columnName,
            fallback = false
        )
    }

    /**
     * Extracts a bool column from a cursor, returning the fallback if column doesn't exist or value is null.
     */
    private fun getBoolColumnOrDefault(
        cursor: Cursor,
        columnName: String,
        fallback: Boolean
    ): Boolean {
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
            // Only the exact value 1 counts as true, so a stored 2 or -1 reads as false, not the
            // fallback.
            cursor.getInt(columnIndex) == ProviderApi.BOOL_TRUE
        } else {
            fallback
        }
    }

    private fun parseTermLabels(cursor: Cursor): StellaGameCatalogTermLabels {
        // orEmpty maps a missing or NULL column to "", which then takes the blank branch and
        // returns default labels.
        val json = getStringColumn(cursor, ProviderApi.COLUMN_TERM_LABELS_JSON).orEmpty()
        if (json.isBlank()) {
            return StellaGameCatalogTermLabels()
        }

        // fromJson can throw on malformed text or return null for the literal JSON null;
        // runCatching plus the elvis covers both, giving a default instance.
        return runCatching {
            basicProfilesGson.fromJson(
                json,
                StellaGameCatalogTermLabels::class.java
            )
        }.getOrNull() ?: StellaGameCatalogTermLabels()
    }
    
    /**
     * Parses basic profiles JSON array into list of StellaGameProfileBasic.
     */
    private fun parseBasicProfilesJson(json: String): List<StellaGameProfileBasic> {
        if (json.isBlank()) {
            return emptyList()
        }
        
        return runCatching {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds StellaGameProfileBasic elements rather than generic maps.
            val type = object : TypeToken<List<StellaGameProfileBasic>>() {}.type
            val profiles: List<StellaGameProfileBasic>? = basicProfilesGson.fromJson(json, type)
            profiles ?: emptyList()
        }.getOrDefault(emptyList())
    }

    private fun parseCatalogAppsJson(json: String): List<StellaGameCatalogApp> {
        if (json.isBlank()) {
            return emptyList()
        }

        return runCatching {
            val type = object : TypeToken<List<StellaGameCatalogApp>>() {}.type
            val apps: List<StellaGameCatalogApp>? = basicProfilesGson.fromJson(json, type)
            apps ?: emptyList()
        }.getOrDefault(emptyList())
    }

    private fun parseLaunchLinksJson(json: String): List<StellaGameCatalogLaunchLink> {
        if (json.isBlank()) {
            return emptyList()
        }

        return runCatching {
            // This parser uses org.json rather than Gson. Any entry that is not an object is
            // skipped, and a missing key becomes "". For example, [{"platform":"android"},5] gives
            // one link with platform "android" and target "".
            val array = JSONArray(json)
            buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    add(
                        StellaGameCatalogLaunchLink(
                            platform = item.optString("platform", ""),
                            target = item.optString("target", "")
                        )
                    )
                }
            }
        }.getOrDefault(emptyList())
    }

    private fun parseSupportedPlatformsJson(json: String): List<String> {
        if (json.isBlank()) {
            return emptyList()
        }

        return runCatching {
            val type = object : TypeToken<List<String>>() {}.type
            val platforms: List<String>? = basicProfilesGson.fromJson(json, type)
            platforms ?: emptyList()
        }.getOrDefault(emptyList())
    }

    fun parseAgentRequirementStatus(cursor: Cursor): StellaAgentRequirementStatus? {
        // An empty cursor yields null, and only the first row is ever read even if more are
        // present.
        if (!cursor.moveToFirst()) {
            return null
        }

        return StellaAgentRequirementStatus(
            isGamingHubInstalled = run {
                // Unlike the helpers above, there is no isNull check here; an absent column simply
                // counts as false.
                val index = cursor.getColumnIndex(ProviderApi.COLUMN_IS_GAMING_HUB_INSTALLED)
                index >= 0 && cursor.getInt(index) == ProviderApi.BOOL_TRUE
            },
            areRequiredPermissionsGranted = run {
                val index = cursor.getColumnIndex(ProviderApi.COLUMN_ARE_REQUIRED_PERMISSIONS_GRANTED)
                index >= 0 && cursor.getInt(index) == ProviderApi.BOOL_TRUE
            }
        )
    }

    fun parseAccountSessionStatus(cursor: Cursor): StellaAccountSessionStatus? {
        if (!cursor.moveToFirst()) {
            return null
        }

        val isConnectedIndex = cursor.getColumnIndex(ProviderApi.COLUMN_IS_SERVICE_CONNECTED)
        // is_service_connected is the one required column: without it the whole status is null,
        // while onboarding falls back to false and profiles fall back to an empty list.
        if (isConnectedIndex < 0) {
            return null
        }

        // The flag is true only when the stored value equals 1; any other integer reads as not
        // connected.
        val isServiceConnected = cursor.getInt(isConnectedIndex) == ProviderApi.IS_SERVICE_CONNECTED_VALUE_TRUE
        val isOnboardingCompletedIndex = cursor.getColumnIndex(ProviderApi.COLUMN_IS_ONBOARDING_COMPLETED)
        val isOnboardingCompleted = isOnboardingCompletedIndex >= 0 && 
            cursor.getInt(isOnboardingCompletedIndex) == ProviderApi.IS_ONBOARDING_COMPLETED_VALUE_TRUE
        val basicProfilesIndex = cursor.getColumnIndex(ProviderApi.COLUMN_BASIC_PROFILES_JSON)
        // A NULL or absent profiles column skips JSON parsing entirely; a present but invalid JSON
        // string also ends as an empty list through parseBasicProfilesJson.
        val basicProfiles = if (basicProfilesIndex >= 0 && !cursor.isNull(basicProfilesIndex)) {
            parseBasicProfilesJson(cursor.getString(basicProfilesIndex) ?: "")
        } else {
            emptyList()
        }
        
        return StellaAccountSessionStatus(
            isServiceConnected = isServiceConnected,
            isOnboardingCompleted = isOnboardingCompleted,
            basicProfiles = basicProfiles
        )
    }

    fun parseCatalog(cursor: Cursor): StellaGameCatalog? {
        if (!cursor.moveToFirst()) {
            return null
        }

        // gameId and companyId are required: if either is missing or NULL the whole catalog is
        // null. Every other field falls back to "", false, 0 or an empty list instead.
        val gameId = getLongColumn(cursor, ProviderApi.COLUMN_GAME_ID) ?: return null
        val companyId = getLongColumn(cursor, ProviderApi.COLUMN_COMPANY_ID) ?: return null
        val name = getStringColumn(cursor, ProviderApi.COLUMN_NAME) ?: ""
        // App entries are decoded by Gson into StellaGameCatalogApp, and a parse failure drops all
        // apps rather than only the bad entry.
        val apps = parseCatalogAppsJson(getStringColumn(cursor, ProviderApi.COLUMN_APPS_JSON) ?: "")

        // Light and dark colors, image URLs and image URIs are read as separate columns and paired
        // into StellaThemeVariant values. A missing side becomes "", so one theme can be empty
        // while the other is set.
        val gameCatalogMetadata = StellaGameCatalogMetadata(
            keyColor = StellaThemeVariant(
                light = getStringColumn(cursor, ProviderApi.COLUMN_KEY_COLOR_LIGHT) ?: "",
                dark = getStringColumn(cursor, ProviderApi.COLUMN_KEY_COLOR_DARK) ?: "",
            ),
            biImageUrl = StellaThemeVariant(
                light = getStringColumn(cursor, ProviderApi.COLUMN_BI_IMAGE_URL_LIGHT) ?: "",
                dark = getStringColumn(cursor, ProviderApi.COLUMN_BI_IMAGE_URL_DARK) ?: "",
            ),
            biImageUri = StellaThemeVariant(
                light = getStringColumn(cursor, ProviderApi.COLUMN_BI_IMAGE_URI_LIGHT) ?: "",
                dark = getStringColumn(cursor, ProviderApi.COLUMN_BI_IMAGE_URI_DARK) ?: "",
            ),
            termLabels = parseTermLabels(cursor),
            supportedPlatforms = parseSupportedPlatformsJson(
                getStringColumn(cursor, ProviderApi.COLUMN_SUPPORTED_PLATFORMS_JSON) ?: ""
            ),
            packages = parseLaunchLinksJson(
                getStringColumn(cursor, ProviderApi.COLUMN_PACKAGES_JSON) ?: ""
            ),
            webLink = getStringColumn(cursor, ProviderApi.COLUMN_WEB_LINK)?.takeIf { it.isNotBlank() },
            launchButton = StellaGameCatalogLaunchButton(
                enabled = getBoolColumn(cursor, ProviderApi.COLUMN_LAUNCH_ENABLED),
                name = getStringColumn(cursor, ProviderApi.COLUMN_LAUNCH_NAME) ?: "",
                type = getStringColumn(cursor, ProviderApi.COLUMN_LAUNCH_TYPE) ?: "",
            ),
            dmChat = StellaGameCatalogChatSettings(
                enabled = getBoolColumn(cursor, ProviderApi.COLUMN_DM_CHAT_ENABLED),
                maxMessageLength = getIntColumn(cursor, ProviderApi.COLUMN_DM_MAX_MESSAGE_LENGTH),
            ),
            guildChat = StellaGameCatalogChatSettings(
                enabled = getBoolColumn(cursor, ProviderApi.COLUMN_GUILD_CHAT_ENABLED),
                maxMessageLength = getIntColumn(cursor, ProviderApi.COLUMN_GUILD_MAX_MESSAGE_LENGTH),
            )
        )

        // The metadata is built before this call, so a malformed JSON column only empties that
        // part, while the game ids and name still come back.
        return StellaGameCatalog(
            gameId = gameId,
            companyId = companyId,
            name = name,
            metadata = gameCatalogMetadata,
            apps = apps,
        )
    }

}
