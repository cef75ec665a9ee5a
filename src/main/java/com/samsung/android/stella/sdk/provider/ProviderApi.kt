package com.samsung.android.stella.sdk.provider

import android.net.Uri
import annotations.LegacyApi

/**
 * Public API for Stella Agent Content Provider.
 *
 * This object provides URIs and column constants for accessing Stella Agent data.
 *
 * **URIs:**
 * - Catalog (games catalog) - URI: `content://com.samsung.android.stella.agent.data/catalog/{gameId}/{companyId}`
 * - Profiles (game profiles) - URI: `content://com.samsung.android.stella.agent.data/profiles/{gameId}/{companyId}`
 * - Account Status - URI: `content://com.samsung.android.stella.agent.data/account/status`
 */
object ProviderApi {

    // Authentication Status Provider (legacy)
    const val ACCOUNT_AUTH_PROVIDER_AUTHORITY = "com.samsung.android.stella.agent.authstatus"

    // Data and image providers
    const val DATA_PROVIDER_AUTHORITY = "com.samsung.android.stella.agent.data"
    /**
     * Images are served under a separate authority from data, so image URIs never share a prefix
     * with catalog or profile URIs.
     */
    const val IMAGE_PROVIDER_AUTHORITY = "com.samsung.android.stella.agent.images"

    // Paths for Authentication Status Provider
    const val ACCOUNT_AUTH_PROVIDER_PATH_STATUS = "status"

    // Paths for Data Provider
    const val PATH_CATALOG = "catalog"
    const val PATH_PROFILES = "profiles"
    /**
     * This path holds two segments, so the resulting URI ends in agent/status.
     */
    const val PATH_AGENT_STATUS = "agent/status"
    const val PATH_ACCOUNT_STATUS = "account/status"

    // Paths for Image Provider
    const val PATH_IMAGE_BUILTIN = "builtin"
    const val PATH_IMAGE_CHARACTER = "character"
    const val PATH_IMAGE_BI = "bi"
    /**
     * These two hold the same strings as PATH_IMAGE_CHARACTER and PATH_IMAGE_BI. The builtin image
     * URIs below are built from those two, not from these.
     */
    const val PATH_IMAGE_BUILTIN_CHARACTER = "character"
    const val PATH_IMAGE_BUILTIN_BI = "bi"

    /**
     * The account status parser requires this column: without it the whole status reads as null.
     */
    const val COLUMN_IS_SERVICE_CONNECTED = "is_service_connected"
    const val COLUMN_IS_ONBOARDING_COMPLETED = "is_onboarding_completed"
    /**
     * Expected to hold a JSON array of basic game profiles. Blank or malformed text reads as an
     * empty list.
     */
    const val COLUMN_BASIC_PROFILES_JSON = "basic_profiles_json"

    val accountStatusUri: Uri
        get() = Uri.parse("content://$DATA_PROVIDER_AUTHORITY/$PATH_ACCOUNT_STATUS")

    const val COLUMN_IS_GAMING_HUB_INSTALLED = "is_gaming_hub_installed"
    const val COLUMN_ARE_REQUIRED_PERMISSIONS_GRANTED = "are_required_permissions_granted"

    const val COLUMN_GAME_ID = "game_id"
    const val COLUMN_COMPANY_ID = "company_id"
    const val COLUMN_NAME = "name"
    const val COLUMN_APPS_JSON = "apps_json"
    /**
     * The mapper reads this column as launch links: a JSON array of objects with platform and
     * target keys.
     */
    const val COLUMN_PACKAGES_JSON = "packages_json"
    const val COLUMN_WEB_LINK = "web_link"
    const val COLUMN_KEY_COLOR_LIGHT = "key_color_light"
    const val COLUMN_KEY_COLOR_DARK = "key_color_dark"
    const val COLUMN_BI_IMAGE_URL_LIGHT = "bi_image_url_light"
    const val COLUMN_BI_IMAGE_URL_DARK = "bi_image_url_dark"
    /**
     * The _url columns fill the online BI image in the catalog metadata, and the _uri columns fill
     * the cached one.
     */
    const val COLUMN_BI_IMAGE_URI_LIGHT = "bi_image_uri_light"
    const val COLUMN_BI_IMAGE_URI_DARK = "bi_image_uri_dark"
    const val COLUMN_TERM_LABELS_JSON = "term_labels_json"
    const val COLUMN_SUPPORTED_PLATFORMS_JSON = "supported_platforms_json"
    const val COLUMN_LAUNCH_ENABLED = "launch_enabled"
    const val COLUMN_LAUNCH_NAME = "launch_name"
    const val COLUMN_LAUNCH_TYPE = "launch_type"
    const val COLUMN_DM_CHAT_ENABLED = "dm_chat_enabled"
    /**
     * A missing or null length is read as 0, the same as a stored 0.
     */
    const val COLUMN_DM_MAX_MESSAGE_LENGTH = "dm_max_message_length"
    const val COLUMN_GUILD_CHAT_ENABLED = "guild_chat_enabled"
    const val COLUMN_GUILD_MAX_MESSAGE_LENGTH = "guild_max_message_length"

    const val COLUMN_CHARACTER_KEY = "character_key"
    const val COLUMN_LINKED_AT_MILLIS = "linked_at_millis"
    const val COLUMN_CHARACTER_LEVEL = "character_level"
    const val COLUMN_CHARACTER_JOB = "character_job"
    const val COLUMN_SERVER_CODE = "server_code"
    const val COLUMN_SERVER_NAME = "server_name"
    const val COLUMN_GUILD_ID = "guild_id"
    const val COLUMN_GUILD_NAME = "guild_name"
    const val COLUMN_GUILD_MASTER_TERM = "guild_master_term"
    const val COLUMN_GUILD_TERM = "guild_term"
    const val COLUMN_CHAT_ID = "chat_id"
    const val COLUMN_CHAT_GROUP_ID = "chat_group_id"
    const val COLUMN_IS_ACTIVATION_ENABLED = "is_activation_enabled"

    const val COLUMN_CHARACTER_IMAGE_URI = "character_image_uri"

    /**
     * Booleans are sent as integers. Readers treat only exactly 1 as true, so 2 or -1 reads as
     * false.
     */
    const val IS_SERVICE_CONNECTED_VALUE_FALSE = 0
    const val IS_SERVICE_CONNECTED_VALUE_TRUE = 1

    const val IS_ONBOARDING_COMPLETED_VALUE_FALSE = 0
    const val IS_ONBOARDING_COMPLETED_VALUE_TRUE = 1

    const val BOOL_TRUE = 1
    const val BOOL_FALSE = 0

    /**
     * Get URI for catalog query.
     *
     * @param gameId Game ID
     * @param companyId Company ID
     * @return Catalog query URI
     *
     * Usage:
     * ```kotlin
     * val cursor = contentResolver.query(
     *     getCatalogUri(gameId, companyId),
     *     null,  // returns all columns
     *     null, null, null
     * )
     * ```
     */
    fun getCatalogUri(gameId: Long, companyId: Long): Uri {
        return Uri.parse("content://$DATA_PROVIDER_AUTHORITY/$PATH_CATALOG/$gameId/$companyId")
    }

    /**
     * Get URI for profiles query.
     *
     * @param gameId Game ID
     * @param companyId Company ID
     * @return Profiles query URI
     *
     * Usage:
     * ```kotlin
     * val cursor = contentResolver.query(
     *     getProfileUri(gameId, companyId),
     *     null,  // returns all columns
     *     null, null, null
     * )
     * ```
     */
    fun getProfileUri(gameId: Long, companyId: Long): Uri {
        // Same layout as the catalog URI, under profiles. profilesUri is the same path without the
        // ids.
        return Uri.parse("content://$DATA_PROVIDER_AUTHORITY/$PATH_PROFILES/$gameId/$companyId")
    }

    val agentStatusUri: Uri
        get() = Uri.parse("content://$DATA_PROVIDER_AUTHORITY/$PATH_AGENT_STATUS")

    /**
     * Get URI for profiles list query.
     *
     * @return Profiles query URI
     *
     * Usage:
     * ```kotlin
     * val cursor = contentResolver.query(
     *     profilesUri,
     *     null,  // returns all columns
     *     null, null, null
     * )
     * ```
     */
    val profilesUri: Uri
        get() = Uri.parse("content://$DATA_PROVIDER_AUTHORITY/$PATH_PROFILES")

    /**
     * Get legacy authentication status URI.
     */
    @get:LegacyApi
    val legacyAuthStatusUri: Uri
        get() = Uri.parse("content://$ACCOUNT_AUTH_PROVIDER_AUTHORITY/$ACCOUNT_AUTH_PROVIDER_PATH_STATUS")

    // ============================================================
    // Image Provider
    // ============================================================

    val builtinCharacterImageUri: Uri
        get() = Uri.parse("content://$IMAGE_PROVIDER_AUTHORITY/$PATH_IMAGE_BUILTIN/$PATH_IMAGE_CHARACTER")

    val builtinBiImageUri: Uri
        get() = Uri.parse("content://$IMAGE_PROVIDER_AUTHORITY/$PATH_IMAGE_BUILTIN/$PATH_IMAGE_BI")

    /**
     * Same as [accountStatusUri].
     */
    val uri: Uri
        get() = accountStatusUri
}
