/*
 * Serves two read-only queries to other apps: one reports the theme and whether night mode is on,
 * the other reports account sign-in, terms consent, data-migration URL and hybrid-setting state,
 * each as a one-row cursor. Each query first checks the caller's package and then matches the URI
 * to a code. Settings, the migration task, account data, feature flags and the log sender all come
 * from a Hilt entry point that onCreate resolves. The account-state query also sends a lifecycle
 * log before it returns. Insert throws, while delete and update change nothing.
 */
package com.samsung.android.game.gamehome.provider

import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.data.db.cache.entity.DataMigrationEntity
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.runWithTimeout
import dagger.hilt.EntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.first
import app.logging.Forest
import com.samsung.android.game.gamehome.data.model.log.UrecaLifecycleLogData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import app.store.PackageLists
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A content provider to expose data to external apps
 */
class PublicContentProvider: ContentProvider() {

    /**
     * What the queries read from the app's component (the graph implements it next to
     * GameLauncherProvider.HiltEntryPoint, whose settings accessor it shares).
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val appDomainRepository: SettingsRepositoryOps
        val dataMigrationInfoTask: UseCase<String, DataMigrationEntity?>
        val accountSettingRepository: AccountSettingService
        val featureManager: FeatureManager
        val gameLauncherServiceRepository: GameLauncherServiceRepository
    }

    /**
     * Set only in onCreate; query reads it on every supported URI, so a provider whose onCreate
     * returned false fails on first access to this lateinit property.
     */
    lateinit var hiltEntryPoint: PublicContentProvider.HiltEntryPoint

    /**
     * Nothing is deleted; the reported row count is 0 for every URI.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    /**
     * Both supported codes share one directory MIME type, and any other URI throws, just as query
     * does.
     */
    override fun getType(uri: Uri): String? {
        return when (Contents.uriMatcher.match(uri)) {
            GET_CLOUD_LOGIN_STATE_CODE, GET_THEME_TYPE_CODE -> {
                "vnd.gamehome.cursor.dir/com.samsung.android.game.gamehome.public.data"
            }
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw IllegalArgumentException("Unsupported URI: $uri")
    }

    override fun onCreate(): Boolean {
        // With no application context, onCreate returns false before the entry point is set.
        context?.applicationContext?.apply {
            hiltEntryPoint =
                EntryPointAccessors.fromApplication(this, PublicContentProvider.HiltEntryPoint::class.java)
        } ?: return false
        Forest.debug("onCreate")

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The suspend lookup runs under runWithTimeout with a 3000 ms bound, since it awaits flows
        // and a network log send.
        return runWithTimeout(3000L) {
            queryInternal(uri, selectionArgs = selectionArgs)
        }
    }

    private suspend fun queryInternal(
        uri: Uri,
        selectionArgs: Array<out String>?,
    ): Cursor? {
        Forest.info("callingPackage ${callingPackage} $uri")

        val ctx = context ?: return null
        // A null calling package becomes the text "null" here and is then checked against the
        // lists like any other name.
        val currentPackage = callingPackage.toString()

        // Debuggable builds accept any caller; if the flags can't be read, the package check still applies
        val isAgentDebug = try {
            (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            Forest.error("failed to get build type $e")
            false
        }
        // A caller passes if the build is debuggable, or its package is in the mirror set, or it
        // is in the agent list and also signed with this app's own certificate. The check runs
        // before the URI match, so a refused caller gets a SecurityException even for an
        // unsupported URI.
        val isAllowedPackage = isAgentDebug
                || PackageLists.samsungAppsSetMirror.contains(currentPackage)
                || (PackageLists.stellaAgentPackages.contains(currentPackage)
                && ctx.packageManager.checkSignatures(
                    ctx.packageName,
                    currentPackage
                ) == PackageManager.SIGNATURE_MATCH)

        if (!isAllowedPackage) {
            throw SecurityException("Not allowed package: $callingPackage")
        }

        when (Contents.uriMatcher.match(uri)) {
            GET_THEME_TYPE_CODE -> {
                val settingsRepository = hiltEntryPoint.appDomainRepository
                val themeType = settingsRepository.getThemeType()
                // SYSTEM follows the device's current uiMode night bits; any other theme type is
                // night mode only when it is DARK.
                val isNightMode = if (themeType == ThemeType.SYSTEM) {
                    val currentNightMode =
                        ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    currentNightMode == Configuration.UI_MODE_NIGHT_YES
                } else {
                    themeType == ThemeType.DARK
                }

                Forest.info("themeType $themeType isNightMode $isNightMode")
                // The row id is fixed at 1 and the theme is sent by its enum name.
                return MatrixCursor(arrayOf(ID, COLUMN_NAME_THEME_TYPE, COLUMN_NAME_IS_NIGHT_MODE)).apply {
                    addRow(arrayOf(1, themeType.name, isNightMode))
                }
            }
            GET_CLOUD_LOGIN_STATE_CODE -> {
                val isSaSigned = SamsungAccountUtil.isSamsungAccountRegistered(ctx)

                val settingsRepository = hiltEntryPoint.appDomainRepository
                // The cast needs the settings repository to be GameLauncherSettingRepositoryImpl;
                // any other implementation makes this query throw ClassCastException.
                val gameLauncherSettingRepositoryImpl = settingsRepository.let {
                    (it as GameLauncherSettingRepositoryImpl)
                }
                // The double negation reduces to: LDU or RDU mode counts as agreed, and otherwise
                // the read privacy-policy version must be above 0. A version of 0 gives false, and
                // 3 gives true.
                val isTncAgreed = gameLauncherSettingRepositoryImpl.run {
                    !(if (isLduMode() || isRduMode()) false else {
                        !(getPpReadVersion() > 0)
                    })
                }
                // The first selection argument names the package; with no args it is empty, and
                // that empty name goes into the migration lookup and the log.
                val packageName = selectionArgs?.getOrNull(0) ?: ""
                val preferences = (hiltEntryPoint.appDomainRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                // A constant true; the column is filled but never computed.
                val isHybridSettingSupport = true
                // Only the current value is read; an unset preference counts as on.
                val isHybridSettingOn = preferences.observeBoolean(
                    "pref_key_hybrid_setting_value",
                    true
                ).first()

                // It stays false if the task throws, emits a null entity, or the URL is blank. A
                // usable URL also counts only while the hybrid setting is on.
                var isDMUrlAvailable = false
                try {
                    val dmUrl = hiltEntryPoint.dataMigrationInfoTask(packageName)
                        .first()
                        ?.dataUrl
                        .orEmpty()

                    isDMUrlAvailable = !dmUrl.isBlank() && isHybridSettingOn
                } catch (e: Exception) {
                    Forest.error("getting dm url failed: ${e.message}")
                }

                // The log is sent inside the timed query, before the cursor is returned, and its
                // event name follows the hybrid preference.
                sendUrecaLifecycleLog(
                    ctx,
                    if (isHybridSettingOn) "IP2_auto_hybrid_on_by_user_setting" else "IP2_auto_hybrid_off_by_user_setting",
                    packageName
                )

                Forest.info(
                    "isSaSigned $isSaSigned isTnc $isTncAgreed packageName $packageName" +
                            " selectionArgs ${selectionArgs?.toList()}" +
                            " dmUrlGood: $isDMUrlAvailable" +
                            " isHybridSettingSupport = $isHybridSettingSupport isHybridSettingOn = $isHybridSettingOn"
                )

                // Column order here must match the value order in addRow below.
                return MatrixCursor(arrayOf(ID, COLUMN_NAME_IS_SA_SIGNED, COLUMN_NAME_IS_TNC_AGREED,
                    COLUMN_NAME_IS_DM_URL_AVAILABLE, COLUMN_NAME_IS_HYBRID_SUPPORT, COLUMN_NAME_IS_HYBRID_ON)).apply {
                    addRow(arrayOf(1, isSaSigned, isTncAgreed, isDMUrlAvailable, isHybridSettingSupport, isHybridSettingOn))
                }
            }
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    /**
     * Builds one lifecycle log entry and hands it to the game launcher service repository. The
     * caller awaits it.
     */
    internal suspend fun sendUrecaLifecycleLog(context: Context, eventName: String, packageName: String) {
        // The timestamp is 14 digits in UTC with US digits, so it does not depend on the device's
        // locale or time zone.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val urecaDate = dateFormat.format(Date(System.currentTimeMillis()))

        val gameServiceRepository = hiltEntryPoint.gameLauncherServiceRepository
        val featureProvider = hiltEntryPoint.featureManager
        // The DATA_COLLECT_HI flag (FeatureManager.isFeatureSupported) chooses which hashed
        // identifier is sent: the device id or the serial.
        val serialToSend = if (featureProvider.isFeatureSupported()) {
            DeviceIdHelper.getHashedDeviceId(context)
        } else {
            DeviceIdHelper.getHashedSerial()
        }
        val accountClient: SamsungAccountSettingProvider = hiltEntryPoint.accountSettingRepository
        // The account GUID is sent with the hashed device identifier; the two middle fields of the
        // log body are left null.
        val guid = accountClient.getGuid()

        val body = UrecaLifecycleLogData(urecaDate, eventName, packageName, null, null, serialToSend, guid)
        gameServiceRepository.sendLog(
            body
        )
    }

    /**
     * Updates are ignored, and 0 rows are reported as changed.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    companion object {
        /**
         * These must equal the codes Contents.uriMatcher returns for the two supported URIs (it
         * registers 105, accountstate; the theme type's path for 106 is not in the tree).
         */
        private const val GET_CLOUD_LOGIN_STATE_CODE = 105
        private const val GET_THEME_TYPE_CODE = 106

        /**
         * External callers read the cursors by these column names, so renaming any of them changes
         * the public result.
         */
        private const val ID = "_id"
        private const val COLUMN_NAME_IS_SA_SIGNED = "isSaSigned"
        private const val COLUMN_NAME_IS_TNC_AGREED = "isTncAgreed"
        private const val COLUMN_NAME_IS_DM_URL_AVAILABLE = "dmUrlGood"
        private const val COLUMN_NAME_IS_HYBRID_SUPPORT = "isHybridSettingSupport"
        private const val COLUMN_NAME_IS_HYBRID_ON = "isHybridSettingOn"
        private const val COLUMN_NAME_THEME_TYPE = "themeType"
        private const val COLUMN_NAME_IS_NIGHT_MODE = "isNightMode"
    }
}
