package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import action.ActionClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import backpress.BackPressCallback
import base.HiltHostFragmentBase
import app.test.TestPreferenceClickListener
import base.TestPreferenceListener
import callback.PreferenceInitializer
import com.google.firebase.messaging.f_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper
import com.samsung.android.game.gamehome.app.test.debug.BigDataLogOverlay
import com.samsung.android.game.gamehome.app.test.interactor.AddFakeNotiItemUseCase
import com.samsung.android.game.gamehome.app.test.interactor.DeleteAllNotiItemUseCase
import com.samsung.android.game.gamehome.app.test.interactor.ExtractOrResetUseCase
import com.samsung.android.game.gamehome.app.test.preference.ApkExtractPreferenceListener
import com.samsung.android.game.gamehome.app.test.preference.PreferenceActionHandler
import com.samsung.android.game.gamehome.app.test.preference.SaPreference
import com.samsung.android.game.gamehome.app.test.preference.ServerPreference
import com.samsung.android.game.gamehome.app.test.preference.ServerPreferenceClickListener
import com.samsung.android.game.gamehome.app.test.preference.StellaForceSummaryAction
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.CloudAbInputStreamRestoreUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncPlayTimeByServerDataTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import control.FeatureControlCallback
import date.DateUtils
import com.samsung.android.game.gamehome.feature.FeatureProvider
import jj.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PreferenceChangeHandler
import logging.AppLog
import com.samsung.android.game.gamehome.network.RequestHeader
import overlay.DebugOverlaySetting
import q7.s_2
import app.flow.switching.SettingsRepositoryOps
import storage.FileUtils
import test.ConfirmClickListener
import test.EtcPreferenceClickListener
import test.FeatureTogglePreferences
import test.IndexedPreferenceListener
import test.PreferenceActionListener
import test.StatePreference
import test.StatePreferenceChangeListener
import test.TestServerActions
import test.TextPreferenceChangeListener
import app.util8.TestUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import util.PreferenceUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Test settings screen. The storage section is always shown; server, SIM, ads, state, feature
 * control, database, dummy data, device status, OOBE, cloud game, dashboard and etc sections are
 * added only in test mode, each at most once.
 */
class TestServerFragment : TestServerFragmentHiltBase() {
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var samsungAccountSettingProvider: SamsungAccountSettingProvider

    @Inject
    lateinit var oobeSettings: OobeNeverRunNotificationHelper

    @Inject
    lateinit var extractGameApkUseCase: ExtractOrResetUseCase

    @Inject
    lateinit var addFakeNotiItemUseCase: AddFakeNotiItemUseCase

    @Inject
    lateinit var deleteAllNotiItemUseCase: DeleteAllNotiItemUseCase

    @Inject
    lateinit var extractOrResetUseCase: ExtractOrResetUseCase

    @Inject
    lateinit var gosUseCase: GetGosGamePackageNameListTask

    @Inject
    lateinit var dataMigrationUseCase: CloudAbInputStreamRestoreUseCase

    @Inject
    lateinit var uploadAccountPlayTimeTask: UploadAccountPlayTimeTask

    @Inject
    lateinit var syncPlayTimeByServerDataTask: SyncPlayTimeByServerDataTask

    @Inject
    lateinit var dashboardUseCase: DashboardWorkManager

    @Inject
    lateinit var bigDataTracker: BigDataLogger

    @Inject
    lateinit var requestHeader: RequestHeader

    @Inject
    lateinit var featureProvider: FeatureProvider

    var serverIndex = 0
    val backPressedCallback = BackPressCallback(10, this, false)

    /**
     * Registration has to happen while the fragment is being constructed, before it is created; it
     * is done as a property initializer for that reason.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TestServerFragmentListener(this, 0))

    override fun G(rootKey: String?) {
        // The shared preferences name is assigned before any section is added, so every section
        // below is built after it is set.
        val manager = o
        manager.d = PreferenceUtils.getSharedPreferencesName(requireContext())
        manager.e = null
        val isTestMode = TestUtils.isTestMode()

        // The storage section is added in every mode. Its test-only entries get listeners only
        // when isTestMode is true. All sections below are added only in test mode.
        J(R.xml.test_manage_storage_preference, rootKey)
        addManageStoragePreference(isTestMode)

        if (TestUtils.isTestMode()) {
            addSaPreference()
            addServerPreference()
            addSimPreference()
            addAdsPreference()
            addStatePreference()
            addFeatureControlPreference()
            addDatabasePreference()
            addDummyDataPreference()
            addDeviceStatusPreference()
            addOobeNeverRunPreference()
            addCloudGamePreference()
            addDashboardNotificationPreference()
            addEtcPreference()
        }
    }

    private fun addManageStoragePreference(isTestMode: Boolean) {
        // Each "?: return" in this method ends the rest of its setup. A missing clear-data entry
        // therefore also leaves clear cache, uninstall and the version text unset.
        val clearData = F<Preference>(getString(R.string.PREF_KEY_CLEAR_DATA)) ?: return
        clearData.f = TestPreferenceListener(this, 2)

        val clearCache = F<Preference>(getString(R.string.PREF_KEY_TEST_CLEAR_CACHE)) ?: return
        // Outside test mode the clear-cache entry gets no click listener; only its flag is set.
        if (isTestMode) {
            clearCache.f = TestPreferenceClickListener(this, clearCache, 1)
        } else {
            clearCache.E(false)
        }

        val uninstall = F<Preference>(getString(R.string.PREF_KEY_TEST_UNINSTALL_GAMELAUNCHER)) ?: return
        if (isTestMode) {
            uninstall.f = TestPreferenceListener(this, 3)
        } else {
            uninstall.E(false)
        }

        // The text joins version code and version name of the game launcher package, e.g. code 510
        // and name "5.1.0" give "510 / 5.1.0". A missing version key is skipped without ending the
        // method.
        F<Preference>(getString(R.string.PREF_KEY_VERSION))?.C(
            AppInfoUtil.getVersionCode(activity, "com.samsung.android.game.gamehome")
                .toString() + " / " + AppInfoUtil.getVersionName(activity, "com.samsung.android.game.gamehome")
        )
    }

    private fun addSaPreference() {
        val saPreference = SaPreference(this, samsungAccountSettingProvider)
        val fragment = saPreference.fragment as s_2
        saPreference.changeListener = ::onPreferenceChanged
        // An existing category means this section was already added. The early return keeps
        // entries from being duplicated when the screen is built again. The change listener is
        // still assigned before the check.
        if (saPreference.hasCategory("pref_key_test_sa_category")) {
            return
        }
        saPreference.addPreferences(R.xml.test_sa_preference)
        val forceChildAccount =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SA_FORCE_CHILD_ACCOUNT))
        if (forceChildAccount != null) {
            // The XML must declare this key as a SwitchPreferenceCompat, or the cast throws. The
            // same holds for every other cast to a concrete preference type in this class.
            val switchPreference = forceChildAccount as SwitchPreferenceCompat
            switchPreference.e = PreferenceActionHandler(saPreference, switchPreference, 0)
        }
        val graduateScenario =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SA_START_GRADUATE_SCENARIO))
        if (graduateScenario != null) {
            graduateScenario.f = PreferenceActionHandler(saPreference, graduateScenario, 1)
        }
    }

    private fun addServerPreference() {
        val serverPreference = ServerPreference(
            this,
            uploadAccountPlayTimeTask,
            syncPlayTimeByServerDataTask,
            requestHeader
        )
        val fragment = serverPreference.fragment as s_2
        serverPreference.changeListener = ::onPreferenceChanged
        if (serverPreference.hasCategory("pref_key_test_server_category")) {
            return
        }
        serverPreference.addPreferences(R.xml.test_server_preference)

        val selectServer = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SELECT_SERVER))
        if (selectServer != null) {
            val listPreference = selectServer as ListPreference
            listPreference.C(listPreference.J())
            listPreference.e = f_2(26, serverPreference, listPreference)
        }
        val galaxyAppsTest =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST))
        if (galaxyAppsTest != null) {
            (galaxyAppsTest as SwitchPreferenceCompat).e = PreferenceActionListener(serverPreference, 3)
        }
        val instantPlaysTest =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST))
        if (instantPlaysTest != null) {
            (instantPlaysTest as SwitchPreferenceCompat).e = PreferenceActionListener(serverPreference, 1)
        }
        val gmpTest = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_GMP_TEST))
        if (gmpTest != null) {
            (gmpTest as SwitchPreferenceCompat).e = PreferenceActionListener(serverPreference, 4)
        }
        val checkNetworkParam =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_CHECK_NETWORK_PARAM))
        if (checkNetworkParam != null) {
            checkNetworkParam.f = PreferenceActionListener(serverPreference, 0)
        }
        val callCountManager =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_NETWORK_CALL_COUNT_MANAGER))
        if (callCountManager != null) {
            callCountManager.f = IndexedPreferenceListener(2)
        }
        val networkLogging =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_NETWORK_LOGGING))
        if (networkLogging != null) {
            (networkLogging as SwitchPreferenceCompat).e = PreferenceActionListener(serverPreference, 2)
        }
        val exportNetworkLog =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_EXPORT_NETWORK_LOG))
        if (exportNetworkLog != null) {
            exportNetworkLog.f = IndexedPreferenceListener(1)
        }
        val shareNetworkHeader =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SHARE_NETWORK_HEADER))
        if (shareNetworkHeader != null) {
            shareNetworkHeader.f = ServerPreferenceClickListener(serverPreference)
        }
        val removeNetworkLog =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_REMOVE_NETWORK_LOG))
        if (removeNetworkLog != null) {
            removeNetworkLog.f = ConfirmClickListener(removeNetworkLog, 0)
        }
        val uploadPlayTime = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_UPLOAD_PLAYTIME))
        if (uploadPlayTime != null) {
            uploadPlayTime.f = PreferenceActionHandler(serverPreference, uploadPlayTime, 2)
        }
    }

    private fun addSimPreference() {
        val simPreference = FeatureTogglePreferences(this)
        val fragment = simPreference.fragment as s_2
        simPreference.changeListener = ::onPreferenceChanged
        if (simPreference.hasCategory("pref_key_test_sim_category")) {
            return
        }
        simPreference.addPreferences(R.xml.test_sim_preference)
        // Collected so that the server setting switch can enable or disable all of them at once.
        val simPreferences = ArrayList<Preference?>()

        val cc2 = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_CC2))
        if (cc2 != null) {
            val editTextPreference = cc2 as EditTextPreference
            val context = editTextPreference.a
            editTextPreference.C(
                PreferenceUtils.getString(context, context.getString(R.string.PREF_KEY_TEST_SERVER_CC2), "")
            )
            editTextPreference.e = TextPreferenceChangeListener(simPreference, editTextPreference, 5)
        }
        // Null is added as well when the key is missing, which keeps the list order fixed as cc2,
        // mcc, mnc, csc, dm, ov for the listener built from it.
        simPreferences.add(cc2)

        val mcc = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_MCC))
        if (mcc != null) {
            val editTextPreference = mcc as EditTextPreference
            val context = editTextPreference.a
            editTextPreference.C(
                PreferenceUtils.getString(context, context.getString(R.string.PREF_KEY_TEST_SERVER_MCC), "")
            )
            editTextPreference.e = TextPreferenceChangeListener(simPreference, editTextPreference, 3)
        }
        simPreferences.add(mcc)

        val mnc = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_MNC))
        if (mnc != null) {
            val editTextPreference = mnc as EditTextPreference
            val context = editTextPreference.a
            // Unlike cc2, mcc, csc and ov, the MNC text is read through TestUtils, not as a raw
            // stored string with an empty default.
            editTextPreference.C(TestUtils.getMnc(context))
            editTextPreference.e = TextPreferenceChangeListener(simPreference, editTextPreference, 0)
        }
        simPreferences.add(mnc)

        val csc = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_CSC))
        if (csc != null) {
            val editTextPreference = csc as EditTextPreference
            val context = editTextPreference.a
            editTextPreference.C(
                PreferenceUtils.getString(context, context.getString(R.string.PREF_KEY_TEST_SERVER_CSC), "")
            )
            editTextPreference.e = TextPreferenceChangeListener(simPreference, editTextPreference, 2)
        }
        simPreferences.add(csc)

        val dm = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_DM))
        if (dm != null) {
            val editTextPreference = dm as EditTextPreference
            val context = editTextPreference.a
            editTextPreference.C(TestUtils.getDm(context))
            editTextPreference.e = TextPreferenceChangeListener(simPreference, editTextPreference, 1)
        }
        simPreferences.add(dm)

        val ov = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_OV))
        if (ov != null) {
            val editTextPreference = ov as EditTextPreference
            val context = editTextPreference.a
            editTextPreference.C(
                PreferenceUtils.getString(context, context.getString(R.string.PREF_KEY_TEST_SERVER_OV), "")
            )
            editTextPreference.e = TextPreferenceChangeListener(simPreference, editTextPreference, 4)
        }
        simPreferences.add(ov)

        val enableServerSetting =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING))
        if (enableServerSetting != null) {
            (enableServerSetting as SwitchPreferenceCompat).e = f_2(27, simPreference, simPreferences)
        }
        // Every collected entry gets the same flag at build time. When the switch key is absent,
        // the flag falls back to false. Entries missing from the XML are null in the list and are
        // skipped by the safe call.
        val enableSwitch = enableServerSetting as SwitchPreferenceCompat?
        val enabled = enableSwitch?.t0 ?: false
        for (preference in simPreferences) {
            preference?.E(enabled)
        }
    }

    private fun addAdsPreference() {
        val adsPreference = FeatureTogglePreferences(this)
        adsPreference.changeListener = ::onPreferenceChanged
        if (adsPreference.hasCategory("pref_key_test_ads_category")) {
            return
        }
        adsPreference.addPreferences(R.xml.test_ads_preference)
        val fragment = adsPreference.fragment as s_2
        val forceRequestVideo =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO))
        if (forceRequestVideo != null) {
            forceRequestVideo.e = PreferenceChangeHandler(adsPreference, 17)
        }
    }

    private fun addStatePreference() {
        val statePreference = StatePreference(this, settingRepository)
        val fragment = statePreference.fragment as s_2
        statePreference.changeListener = ::onPreferenceChanged
        if (statePreference.hasCategory("pref_key_test_state_category")) {
            return
        }
        statePreference.addPreferences(R.xml.test_state_preference)
        statePreference.withPreference(
            R.string.PREF_KEY_TEST_STATE_WELCOME_TNC,
            PreferenceInitializer(statePreference, 23)
        )
        val muteGameGuide =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE))
        if (muteGameGuide != null) {
            val compat = muteGameGuide as SwitchPreferenceCompat
            // The injected repository must be GameLauncherSettingRepositoryImpl at runtime. Any
            // other implementation makes this cast throw while the screen is being built.
            compat.I((statePreference.settingRepository as GameLauncherSettingRepositoryImpl).isGameGuideMuted())
            compat.e = StatePreferenceChangeListener(statePreference, 2)
        }
        val forceAppHiddenDialog =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG))
        if (forceAppHiddenDialog != null) {
            (forceAppHiddenDialog as SwitchPreferenceCompat).e = StatePreferenceChangeListener(statePreference, 1)
        }
        val forceAppUpdate =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE))
        if (forceAppUpdate != null) {
            (forceAppUpdate as SwitchPreferenceCompat).e = StatePreferenceChangeListener(statePreference, 3)
        }
    }

    private fun addFeatureControlPreference() {
        val featureControl = FeatureTogglePreferences(this)
        if (featureControl.hasCategory(getString(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY))) {
            return
        }
        featureControl.addPreferences(R.xml.test_feature_control_preference)
        // The category is looked up with the same key used by the presence check above. If that
        // key does not resolve to a PreferenceCategory, the enable entry is left without its
        // callback.
        val category = F<Preference>(getString(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY)) as? PreferenceCategory
        if (category != null) {
            featureControl.withPreference(
                R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE,
                FeatureControlCallback(29, featureControl, category)
            )
        }
    }

    private fun addDatabasePreference() {
        // An existing category means the section has already been added.
        if (F<Preference>("pref_key_test_database_category") as? PreferenceCategory != null) {
            return
        }
        E(R.xml.test_database_preference)
        // From here on, a missing entry ends setup of the section. Only the final entry uses a
        // safe call, so its absence skips just that listener.
        val exportFile = F<Preference>(getString(R.string.PREF_KEY_TEST_DB_EXPORT_FILE)) ?: return
        exportFile.f = ExportDatabaseClickListener(this, exportFile)
        val clearNetworkCache = F<Preference>("pref_key_test_clear_network_cache") ?: return
        clearNetworkCache.f = TestServerFragmentListener(this, 1)
        F<Preference>(getString(R.string.PREF_KEY_TEST_DB_SHOW_APP_USAGE_EVENTS))?.f =
            TestServerFragmentListener(this, 2)
    }

    private fun addDummyDataPreference() {
        if (F<Preference>("pref_key_test_dummy_data_category") as? PreferenceCategory != null) {
            return
        }
        E(R.xml.test_dummy_data_preference)
        val makeFakeNotification =
            F<Preference>(getString(R.string.PREF_KEY_TEST_MAKE_FAKE_GAME_NOTIFICATION)) ?: return
        makeFakeNotification.f = TestServerFragmentListener(this, 7)
        val deleteFakeNotifications =
            F<Preference>(getString(R.string.PREF_KEY_TEST_DELETE_ALL_FAKE_GAME_NOTIFICATION)) ?: return
        deleteFakeNotifications.f = TestServerFragmentListener(this, 8)
        F<Preference>(getString(R.string.PREF_KEY_TEST_GENERATE_RANDOM_DAILY_PLAYTIME))?.f =
            TestServerFragmentListener(this, 9)
    }

    private fun addDeviceStatusPreference() {
        if (F<Preference>("pref_key_test_device_status") as? PreferenceCategory != null) {
            return
        }
        E(R.xml.test_device_status_preference)
        val retailMode = F<ListPreference>(getString(R.string.PREF_KEY_TEST_RETAIL_MODE))
        if (retailMode != null) {
            retailMode.C(retailMode.J())
            retailMode.e = TestPreferenceListener(this, 1)
        }
        F<Preference>(getString(R.string.PREF_KEY_TEST_GET_GOS_GAME_LIST))?.f = TestServerFragmentListener(this, 10)
    }

    private fun addOobeNeverRunPreference() {
        if (F<Preference>("pref_key_test_oobe_never_run_category") as? PreferenceCategory != null) {
            return
        }
        E(R.xml.test_oobe_neverrun_preference)
        val folderingStatusInit =
            F<Preference>(getString(R.string.PREF_KEY_TEST_OOBE_NEVER_RUN_FOLDERING_STATUS_INIT)) ?: return
        folderingStatusInit.f = TestPreferenceClickListener(this, folderingStatusInit, 0)
        F<Preference>(getString(R.string.PREF_KEY_TEST_OOBE_NEVER_RUN_HUN_FORCE_SHOW))?.f =
            TestServerFragmentListener(this, 6)
    }

    private fun addCloudGamePreference() {
        if (F<Preference>("pref_key_test_cloudgame_category") as? PreferenceCategory != null) {
            return
        }
        E(R.xml.test_cloudgame_preference)
        val restoreWithFileOpen =
            F<Preference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_WITH_FILE_OPEN)) ?: return
        restoreWithFileOpen.f = TestPreferenceListener(this, 0)
        val showHistory = F<Preference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_SHOW_HISTORY)) ?: return
        showHistory.f = TestServerFragmentListener(this, 5)
        val packageName =
            F<EditTextPreference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_PACKAGE_NAME)) ?: return
        // Begin restore is wired only when both the package-name text and the call-delete switch
        // exist, because its listener reads both.
        val callDelete =
            F<SwitchPreferenceCompat>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_CALL_DELETE)) ?: return
        F<Preference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_BEGIN))?.f =
            CloudGameRestoreClickListener(this, packageName, callDelete)
    }

    private fun addDashboardNotificationPreference() {
        if (F<Preference>("pref_key_test_dashboard_category") as? PreferenceCategory != null) {
            return
        }
        E(R.xml.test_dashborad_preference)
        val notificationOffset =
            F<EditTextPreference>("pref_key_test_register_notification_with_offset") ?: return
        // The stored text is applied inside lifecycleScope, so the job is cancelled if the
        // fragment's lifecycle is destroyed before it runs. An unset value shows as an empty
        // string.
        lifecycleScope.launch {
            notificationOffset.C(PreferenceUtils.getString(notificationOffset.a, notificationOffset.l, ""))
        }
        notificationOffset.e = TestServerFragmentListener(this, 3)
        F<Preference>("pref_key_test_show_dashboard_notification_history")?.f = TestServerFragmentListener(this, 4)
    }

    private fun addEtcPreference() {
        val etcPreference = TestServerActions(this, extractGameApkUseCase, featureProvider)
        val fragment = etcPreference.fragment as s_2
        etcPreference.changeListener = ::onPreferenceChanged
        if (etcPreference.hasCategory("pref_key_test_etc_category")) {
            return
        }
        etcPreference.addPreferences(R.xml.test_etc_preference)
        // If no directory is returned, apkDirectory?.parent.toString() yields the text "null", and
        // the summary shows that text.
        val apkDirectory = FileUtils.getDirectory(activity, "apk")
        val extractGameApk = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_EXTRACT_GAME_APK))
        if (extractGameApk != null) {
            extractGameApk.C(
                etcPreference.getString(
                    R.string.test_db_extract_game_apk_summary_at,
                    apkDirectory?.parent.toString()
                )
            )
            extractGameApk.f = ApkExtractPreferenceListener(extractGameApk, etcPreference, apkDirectory)
        }
        val openAppDataFolder =
            fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_OPEN_APP_DATA_FOLDER))
        if (openAppDataFolder != null) {
            openAppDataFolder.f = EtcPreferenceClickListener(etcPreference, 1)
        }
        val alarmInterval = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ALARM_INTERVAL_TEXT))
        if (alarmInterval != null) {
            val intervalText = alarmInterval as EditTextPreference
            // The interval text starts at "60" every time this section is built, whatever value
            // was entered before.
            intervalText.C("60")
            intervalText.e = f_2(25, intervalText, etcPreference)
        }
        F<Preference>("pref_key_test_open_app_info")?.f = EtcPreferenceClickListener(etcPreference, 0)

        // Runs each time this section is newly added, before the overlay switch is read.
        BigDataLogOverlay.attach(requireActivity().application, requireActivity())
        val debugOverlay = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_TEST_BIGDATA_DEBUG_OVERLAY))
        if (debugOverlay != null) {
            val compat = debugOverlay as SwitchPreferenceCompat
            // The overlay setting is taken from the switch's current state before any listener is
            // set, so the overlay matches the switch from the first build.
            DebugOverlaySetting.setEnabled(compat.t0)
            compat.e = IndexedPreferenceListener(0)
        }
        etcPreference.withPreference(
            R.string.PREF_KEY_TEST_BIGDATA_DEBUG_OVERLAY_LOG_COUNT,
            PreferenceInitializer(etcPreference, 22)
        )
        etcPreference.withPreference(
            R.string.PREF_KEY_TEST_STELLA_FORCE_ENABLE,
            StellaForceSummaryAction(etcPreference)
        )
        val deactivateTestMode = fragment.F<Preference>(fragment.getString(R.string.PREF_KEY_DEACTIVATE_TEST_MODE))
        if (deactivateTestMode != null) {
            // This section is only built inside the test-mode branch, so TestUtils.isTestMode() is
            // normally true here.
            deactivateTestMode.E(TestUtils.isTestMode())
            deactivateTestMode.f = ActionClickListener(29)
        }
    }

    // Enables the back press callback once a test preference has changed.
    fun onPreferenceChanged(preference: Preference, newValue: Any?) {
        AppLog.debug("preference.key : ${preference.l} is changed ")
        backPressedCallback.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved index from a recreated instance takes priority over the stored setting. Without
        // this, a configuration change would reset the selection to the persisted value.
        serverIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt(KEY_SERVER_LIST_INDEX)
        } else {
            TestUtils.getServerIndex(requireContext())
        }
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onCreate. The key must match the one read there, or the restored index falls
        // back to the stored setting.
        outState.putInt(KEY_SERVER_LIST_INDEX, serverIndex)
    }

    companion object {
        private const val KEY_SERVER_LIST_INDEX = "initial_server_index"

        /**
         * Returns false when the fragment has no activity or the copy produced nothing. It returns
         * true only after the share activity has been started. The exported name is "gamehome_"
         * plus the formatted current time plus ".db", so repeated exports do not reuse one name.
         */
        suspend fun tryExportDatabaseByShare(fragment: TestServerFragment): Boolean {
            val context = fragment.activity ?: return false
            val databaseName = "gamehome_" + DateUtils.formatTimestamp(System.currentTimeMillis())
            // The copy runs on the IO dispatcher. listOfNotNull drops a failed copy, so an empty
            // list below means the copy failed and false is returned without starting a share.
            val uriList = withContext(Dispatchers.IO) {
                listOfNotNull(
                    copyDatabase(
                        fragment,
                        context,
                        "gamehome.db",
                        "$databaseName.db"
                    )
                )
            }
            if (uriList.isEmpty()) {
                return false
            }

            // The version code is sent as both the subject argument and the body text, e.g. code
            // 510 gives "v510".
            val versionInfo = "v${AppInfoUtil.getVersionCode(context, context.packageName)}"
            val share = b_2(context, 1)
            val shareIntent = share.b as Intent
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                fragment.getString(R.string.test_db_export_share_subject, versionInfo)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, versionInfo as CharSequence)
            // The exported database is binary, so a generic byte-stream type is used.
            shareIntent.type = "application/octet-stream"
            share.c = fragment.getString(R.string.test_db_export_chooser_title)
            for (uri in uriList) {
                // The URI list is created on first use and then filled with every copied file.
                if (share.d == null) {
                    share.d = ArrayList<Uri>()
                }
                (share.d as ArrayList<Uri>).add(uri)
            }
            (share.a as Context).startActivity(share.G())
            return true
        }

        /**
         * Any exception, a missing source file included, is logged and turned into a null result,
         * so callers never see a throw from here and must treat null as "nothing copied".
         */
        fun copyDatabase(
            fragment: TestServerFragment,
            activity: Activity,
            srcDatabaseName: String,
            destDatabaseName: String
        ): Uri? {
            try {
                // The databases directory is reached through the parent of the files directory,
                // e.g. "<filesDir>/../databases/gamehome.db"; only the file name comes from the
                // caller.
                val origin =
                    File(String.format("%s/../databases/%s", activity.filesDir.path, srcDatabaseName))

                val logPath = FileUtils.getDirectory(activity, "logs")
                val exportedDatabase = File(logPath, destDatabaseName)
                FileUtils.copy(
                    FileInputStream(origin),
                    FileOutputStream(exportedDatabase)
                )
                return FileUtils.getUriFromFile(activity, exportedDatabase)
            } catch (e: Exception) {
                AppLog.error("Database copying failed $e")
                return null
            }
        }
    }
}
