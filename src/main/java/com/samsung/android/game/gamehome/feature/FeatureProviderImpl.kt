package com.samsung.android.game.gamehome.feature

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.GameBoosterUtil
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.PreferenceUtil as JsonParser
import app.util8.DeviceUtils2
import app.util8.TestUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.GameBoosterUtil.PerformanceSupportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FeatureProviderImpl(
    private val context: Context,
    val dataSource: PreferenceSettingDataSource,
    private val secureDataSource: SecureSettingStore,
) : FeatureManager, FeatureProvider {

    fun getFeatureFlow(key: FeatureKey): Flow<Boolean> {
        // Only these three keys read as true when nothing is stored. This list must match the one
        // in getFeatureValue, or the flow and the one-off read disagree.
        val defaultValue = key in listOf(
            FeatureKey.DRAWER_GOOGLE_PLAY,
            FeatureKey.DRAWER_PERFORMANCE,
            FeatureKey.STELLA_ACTIVATION
        )

        return dataSource.observeBoolean(key.name, defaultValue)
    }

    suspend fun isHideGameSupported() : Boolean {
        return withContext(Dispatchers.IO) {
            // Outside test mode this is always true. In test mode it follows the test-control
            // preference, defaulting to false.
            !TestUtils.isTestMode()
                || JsonParser.getBoolean(
                    context,
                    context.getString(R.string.PREF_KEY_TEST_CONTROL_ENABLE),
                    false
                )
        }
    }

    suspend fun isLabsSupported(): Boolean {
        // The drawer flag gates the whole group. With it on, any single entry of LABS_FEATURES is
        // enough.
        val isDrawerLabs = getFeatureValue(FeatureKey.DRAWER_LABS)
        if (!isDrawerLabs) return false

        return LABS_FEATURES.any { getFeatureValue(it) }
    }

    override fun isGameToolsInstalled(): Boolean {
        // JDM devices always report false, even with the package installed.
        return !DeviceUtils2.isJdmDevice()
            && AppInfoUtil.isPackageInstalled(context, "com.samsung.android.game.gametools")
    }

    suspend fun isPerformanceSupported(): Boolean {
        val isDrawerPerformance = getFeatureValue(FeatureKey.DRAWER_PERFORMANCE)
        return isDrawerPerformance &&
            GameBoosterUtil.getPerformanceSupportType(context) != PerformanceSupportType.NOT_SUPPORT
    }

    suspend fun isPlayOnSupported(isPlayOnExcluded: Boolean): Boolean {
        // The order is deliberate. Exclusion beats the debug force-enable, and force-enable skips
        // the activation, device and test-access checks.
        if (isPlayOnExcluded) return false

        val isDebugBuildForceEnable = TestUtils.isTestMode() &&
            JsonParser.getBoolean(
                context, context.getString(R.string.PREF_KEY_TEST_STELLA_FORCE_ENABLE), false
            )

        if (isDebugBuildForceEnable) return true

        val isStellaActivated = getFeatureValue(FeatureKey.STELLA_ACTIVATION)
            && DeviceUtils2.isStellaSupported()

        if (!isStellaActivated) return false

        // Even when activated and supported, the feature stays off until test access has been
        // granted via setStellaTestAccessGranted.
        val isTestAccessGranted =
            dataSource.observeBoolean(PREF_KEY_STELLA_TEST_ACCESS, false).first()

        return isTestAccessGranted
    }

    /**
     * Returns the feature value, routing through [TestUtils] when test feature control
     * is enabled, otherwise reads from the underlying data source.
     *
     * When [TestUtils.getTestFlag] with
     * [R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE] is true, each feature value is
     * read individually via [TestUtils.getTestFeatureFlag]. When false, values are read
     * from [dataSource].
     */
    override suspend fun getFeatureValue(featureKey: FeatureKey): Boolean {
        val key = featureKey
        val defaultValue = key in listOf(
            FeatureKey.DRAWER_GOOGLE_PLAY,
            FeatureKey.DRAWER_PERFORMANCE,
            FeatureKey.STELLA_ACTIVATION
        )
        // The test switch is read on every call, so toggling it changes results without a restart.
        return if (TestUtils.getTestFlag(context, R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE)) {
            TestUtils.getTestFeatureFlag(context, key.name, defaultValue)
        } else {
            dataSource.observeBoolean(key.name, defaultValue).first()
        }
    }


    /**
     * Sets whether the user has been granted test access for the Stella feature.
     *
     * @param isGranted `true` to grant test access, or `false` to revoke it
     */
    suspend fun setStellaTestAccessGranted(isGranted: Boolean) {
        dataSource.putBoolean(PREF_KEY_STELLA_TEST_ACCESS, isGranted)
        Forest.info("Stella test access granted : $isGranted")
    }

    override fun setSupported(key: FeatureKey, isSupported: Boolean) {
        // Stored under key.name, the same preference that getFeatureFlow observes, so collectors
        // of that flow see the new value.
        runBlocking { dataSource.putBoolean(key.name, isSupported) }
        Forest.info("$key isSupported : $isSupported")
    }

    // FeatureProvider, as the graph's callers cast this class: reads of the same stored values.
    override val devicePerformanceSupportType: Int
        get() = when (GameBoosterUtil.getPerformanceSupportType(context)) {
            PerformanceSupportType.NOT_SUPPORT -> com.samsung.android.game.gamehome.feature.PerformanceSupportType.NOT_SUPPORT
            PerformanceSupportType.SUPPORT -> com.samsung.android.game.gamehome.feature.PerformanceSupportType.SUPPORT
            PerformanceSupportType.LINK_TO_GAME_BOOSTER -> com.samsung.android.game.gamehome.feature.PerformanceSupportType.LINK_TO_GAME_BOOSTER
        }
    override val isPerformanceSupported: Boolean get() = runBlocking { isPerformanceSupported() }
    override val isDiscordSupported: Boolean get() = isSupported(FeatureKey.DRAWER_DISCORD)
    override val isHideGameSupported: Boolean get() = runBlocking { isHideGameSupported() }
    override val isLabsSupported: Boolean get() = runBlocking { isLabsSupported() }

    // No feature key or config value names these three: flags stored under their own names, off until set.
    override val isMembersSupported: Boolean get() = storedFlag("isMembersSupported")
    override val isMuteSoundSupported: Boolean get() = storedFlag("isMuteSoundSupported")
    override val isDefaultEnableSupported: Boolean get() = storedFlag("isDefaultEnableSupported")

    private fun storedFlag(key: String): Boolean = runBlocking { dataSource.observeBoolean(key, false).first() }

    override fun isSupported(key: FeatureKey): Boolean = runBlocking { getFeatureValue(key) }

    override fun getSupportedAsLiveData(key: FeatureKey): LiveData<Boolean> = getFeatureFlow(key).asLiveData()

    // The config's ad portion, under the key getFeatureByCode stores it.
    override var adPortion: Int
        get() = runBlocking { dataSource.observeInt(0, "AD_PORTION").first() }
        set(value) = runBlocking { dataSource.putInt("AD_PORTION", value) }

    // FeatureManager, as the graph binds this class: the members its callers use.
    override fun observeFeature(featureKey: FeatureKey): Flow<Boolean> = getFeatureFlow(featureKey)

    override suspend fun setFeatureEnabled(featureKey: FeatureKey, enabled: Boolean): Any? = setSupported(featureKey, enabled)

    /** Whether the hashed device id may be collected (DATA_COLLECT_HI); the request header asks it off the main thread. */
    override fun isFeatureSupported(): Boolean = runBlocking { getFeatureValue(FeatureKey.DATA_COLLECT_HI) }

    /** A feature's string value (the play-log alarm settings), under the key's name as InitAppConfigUseCase stores them. */
    override suspend fun updateFeatureValue(featureKey: FeatureKey, value: String): Any? = dataSource.putString(featureKey.name, value)

    /** The server's ad log portion (percent), under InitAppConfigUseCase's key. */
    override suspend fun getFeatureByCode(feature: Int): Any? = dataSource.putInt("AD_PORTION", feature)

    /** The minimum count of recent items, under InitAppConfigUseCase's key. */
    override suspend fun removeFeatureByCode(feature: Int): Any? = dataSource.putInt("HOME_RECENT_NUM", feature)

    companion object {
        private const val PREF_KEY_STELLA_TEST_ACCESS = "pref_key_stella_test_access"

        val LABS_FEATURES = listOf(
            FeatureKey.LABS_PET,
            FeatureKey.LABS_NEW_PLAY_TIME,
            FeatureKey.LABS_CUSTOM_LIBRARY,
            FeatureKey.LABS_GOTCHA,
        )
    }
}
