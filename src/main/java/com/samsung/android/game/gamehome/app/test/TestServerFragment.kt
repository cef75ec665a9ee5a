/*
 * Builds a test and debug settings screen out of preference XML resources and wires each entry to
 * a listener or a helper object. onCreatePreferences always loads the manage-storage section, and
 * in test mode it appends one section after another. Each section first checks for its category
 * key, so it is added at most once. Most sections route their changes through onPreferenceChanged,
 * which enables the back-press callback; from then on a back press goes to applyPendingRestart and
 * a restart confirmation instead of leaving the screen. The companion copies the app database to
 * external storage and offers it through a share chooser.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.analytics.events.LogBuffer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper
import com.samsung.android.game.gamehome.app.test.debug.BigDataDebugOverlay
import com.samsung.android.game.gamehome.app.test.dialog.ClearDataDialogFragment
import com.samsung.android.game.gamehome.app.test.dialog.RequestInfoDialogFragment
import com.samsung.android.game.gamehome.app.test.interactor.AddFakeNotiItemUseCase
import com.samsung.android.game.gamehome.app.test.interactor.DeleteAllNotiItemUseCase
import com.samsung.android.game.gamehome.app.test.interactor.ExtractGameApkUseCase
import com.samsung.android.game.gamehome.app.test.interactor.ResetAccountDataUseCase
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
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import com.samsung.android.game.gamehome.network.CommonParams
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.TestSettings
import test.ConfirmClickListener
import test.FeatureTogglePreferences
import test.PreferenceActionListener
import test.PreferenceChangeListener
import test.TestServerActions
import test.TestServerReceiver
import test.TextPreferenceChangeListener
import app.util8.TestUtils
import app.test.TestPreferenceClickListener
import app.test.TestPreferenceListener
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.worker.PlayLogUpdateScheduler
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * A preference screen whose sections are built in onCreatePreferences. Its helper objects (the
 * section classes and the numbered listeners) receive this fragment so they can find preferences
 * and call back into it.
 */
class TestServerFragment : TestServerFragmentHiltBase() {
    /**
     * Field injection: each lateinit field below must be set before it is read, or Kotlin throws
     * UninitializedPropertyAccessException. The section builders pass several of them to helper
     * objects when the preference tree is created.
     */
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var samsungAccountSettingProvider: SamsungAccountSettingProvider

    @Inject
    lateinit var oobeSettings: OobeNeverRunNotificationHelper

    @Inject
    lateinit var extractGameApkUseCase: ExtractGameApkUseCase

    @Inject
    internal lateinit var addFakeNotiItemUseCase: AddFakeNotiItemUseCase

    @Inject
    internal lateinit var deleteAllNotiItemUseCase: DeleteAllNotiItemUseCase

    @Inject
    lateinit var resetAccountDataUseCase: ResetAccountDataUseCase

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
    lateinit var bigDataTracker: BigData

    @Inject
    lateinit var requestHeader: CommonParams

    @Inject
    lateinit var featureProvider: FeatureProvider

    /**
     * Kept across recreation: onCreate restores it from the saved bundle or from the stored server
     * selection, and onSaveInstanceState writes it back.
     */
    var serverIndex = 0
    /**
     * Created disabled, so back presses pass through to the activity until onPreferenceChanged
     * enables it. While it is enabled, every back press is consumed here and shows the restart
     * prompt.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The Boolean result is not used here. Once this callback runs, the dispatcher has
            // already treated the back press as handled.
            applyPendingRestart()
        }
    }

    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * which the Activity Result API requires. Results go to TestServerActionHandler with selector
     * 0, a value that appears only here in this class.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TestServerActionHandler(this, 0))

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // packageName + "_preferences" is the name PreferenceManager.getDefaultSharedPreferences
        // uses. Because of that, values the preferences store can be read back through
        // getDefaultSharedPreferences, as the SIM and dashboard sections do for their summaries.
        preferenceManager.sharedPreferencesName = requireContext().packageName + "_preferences"
        // Only addManageStoragePreference receives this value; the block below checks test mode
        // again itself.
        val isTestMode = TestUtils.isTestMode()

        // setPreferencesFromResource replaces the whole hierarchy with the manage-storage XML.
        // Every later section uses addPreferencesFromResource or a helper's addPreferenceXml to
        // append to it, so this call has to come first.
        setPreferencesFromResource(R.xml.test_manage_storage_preference, rootKey)
        addManageStoragePreference(isTestMode)

        // Sections are appended in this order and appear on screen in the same order.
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
        // Each lookup in this method returns early when its key is missing. A missing clear-data
        // entry therefore also leaves clear-cache, uninstall and the version summary untouched.
        val clearData = findPreference<Preference>(getString(R.string.PREF_KEY_CLEAR_DATA)) ?: return
        // TestPreferenceListener is used both as a click listener and as a change listener in this
        // class, with selectors 0 to 3 each appearing once.
        clearData.onPreferenceClickListener = TestPreferenceListener(this, 2)

        val clearCache = findPreference<Preference>(getString(R.string.PREF_KEY_TEST_CLEAR_CACHE)) ?: return
        // Outside test mode the clear-cache entry gets no click listener; it is hidden.
        if (isTestMode) {
            clearCache.onPreferenceClickListener = TestPreferenceClickListener(this, clearCache, 1)
        } else {
            clearCache.isVisible = false
        }

        // Uninstall follows the same rule as clear cache: listener only in test mode, hidden
        // otherwise.
        val uninstall = findPreference<Preference>(getString(R.string.PREF_KEY_TEST_UNINSTALL_GAMELAUNCHER)) ?: return
        if (isTestMode) {
            uninstall.onPreferenceClickListener = TestPreferenceListener(this, 3)
        } else {
            uninstall.isVisible = false
        }

        // The summary joins the version code and name with " / ", for example code 123 and name
        // "4.5" give "123 / 4.5". Both are read for the hard-coded package name rather than
        // context.packageName.
        findPreference<Preference>(getString(R.string.PREF_KEY_VERSION))?.summary =
            AppInfoUtil.getVersionCode(activity, "com.samsung.android.game.gamehome")
                .toString() + " / " + AppInfoUtil.getVersionName(activity, "com.samsung.android.game.gamehome")
    }

    private fun addSaPreference() {
        // The helper holds this fragment and the account provider. Its changeListener is set
        // before the duplicate check, so it is in place even when the section already exists.
        val saPreference = SaPreference(this, samsungAccountSettingProvider)
        val fragment = saPreference.fragment
        saPreference.changeListener = ::onPreferenceChanged
        // Returning here keeps a second call from adding the account section twice.
        if (saPreference.hasCategoryByKey("pref_key_test_sa_category")) {
            return
        }
        saPreference.addPreferenceXml(R.xml.test_sa_preference)
        val forceChildAccount =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SA_FORCE_CHILD_ACCOUNT))
        if (forceChildAccount != null) {
            // The XML must declare this key as a switch, or the cast throws ClassCastException.
            // The same rule holds for every "as SwitchPreferenceCompat", "as ListPreference" and
            // "as EditTextPreference" cast below.
            val switchPreference = forceChildAccount as SwitchPreferenceCompat
            // PreferenceActionHandler serves as a change listener here and as a click listener
            // below, with selectors 0, 1 and 2 across the account and server sections.
            switchPreference.onPreferenceChangeListener = PreferenceActionHandler(saPreference, switchPreference, 0)
        }
        val graduateScenario =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SA_START_GRADUATE_SCENARIO))
        if (graduateScenario != null) {
            graduateScenario.onPreferenceClickListener = PreferenceActionHandler(saPreference, graduateScenario, 1)
        }
    }

    private fun addServerPreference() {
        // The server helper receives the two play-time tasks and the request header parameters
        // that its listeners use.
        val serverPreference = ServerPreference(
            this,
            uploadAccountPlayTimeTask,
            syncPlayTimeByServerDataTask,
            requestHeader
        )
        val fragment = serverPreference.fragment
        serverPreference.changeListener = ::onPreferenceChanged
        if (serverPreference.hasCategoryByKey("pref_key_test_server_category")) {
            return
        }
        serverPreference.addPreferenceXml(R.xml.test_server_preference)
        // The server switches are stored by the preferences themselves; a change marks a restart
        // as pending.
        val serverChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            serverPreference.changeListener?.invoke(preference, newValue)
            true
        }

        val selectServer = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SELECT_SERVER))
        if (selectServer != null) {
            val listPreference = selectServer as ListPreference
            // Shows the currently stored server at first; entry is null when the stored value
            // matches no entry.
            listPreference.summary = listPreference.entry
            listPreference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                // The summary follows the chosen server; the change marks a restart as pending.
                listPreference.summary = listPreference.entries.getOrNull(listPreference.findIndexOfValue(newValue as String))
                serverPreference.changeListener?.invoke(preference, newValue)
                true
            }
        }
        val galaxyAppsTest =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST))
        if (galaxyAppsTest != null) {
            (galaxyAppsTest as SwitchPreferenceCompat).onPreferenceChangeListener = serverChangeListener
        }
        val instantPlaysTest =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST))
        if (instantPlaysTest != null) {
            (instantPlaysTest as SwitchPreferenceCompat).onPreferenceChangeListener = serverChangeListener
        }
        val gmpTest = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_GMP_TEST))
        if (gmpTest != null) {
            (gmpTest as SwitchPreferenceCompat).onPreferenceChangeListener = serverChangeListener
        }
        val checkNetworkParam =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_CHECK_NETWORK_PARAM))
        if (checkNetworkParam != null) {
            checkNetworkParam.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Shows the header values the network requests carry.
                RequestInfoDialogFragment.newInstance().show(parentFragmentManager, "dialog")
                true
            }
        }
        val networkLogging =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_NETWORK_LOGGING))
        if (networkLogging != null) {
            (networkLogging as SwitchPreferenceCompat).onPreferenceChangeListener = serverChangeListener
        }
        val exportNetworkLog =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_EXPORT_NETWORK_LOG))
        if (exportNetworkLog != null) {
            exportNetworkLog.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                // The network history file goes to the Downloads folder.
                TestUtils.logDirectory?.let { TestUtils.exportFile(File(it, "NetworkHistory.txt")) }
                TestUtils.showToast(preference.context, R.string.test_server_check_download_dir_toast)
                true
            }
        }
        val shareNetworkHeader =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SHARE_NETWORK_HEADER))
        if (shareNetworkHeader != null) {
            // ServerPreferenceClickListener receives the whole server helper, not just the clicked
            // preference.
            shareNetworkHeader.onPreferenceClickListener = ServerPreferenceClickListener(serverPreference)
        }
        val removeNetworkLog =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_REMOVE_NETWORK_LOG))
        if (removeNetworkLog != null) {
            // The remove action goes through ConfirmClickListener with selector 0.
            removeNetworkLog.onPreferenceClickListener = ConfirmClickListener(removeNetworkLog, 0)
        }
        val uploadPlayTime = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_UPLOAD_PLAYTIME))
        if (uploadPlayTime != null) {
            uploadPlayTime.onPreferenceClickListener = PreferenceActionHandler(serverPreference, uploadPlayTime, 2)
        }
    }

    private fun addSimPreference() {
        // FeatureTogglePreferences is the helper used for the SIM, ads and feature-control
        // sections alike.
        val simPreference = FeatureTogglePreferences(this)
        val fragment = simPreference.fragment
        simPreference.changeListener = ::onPreferenceChanged
        if (simPreference.hasCategoryByKey("pref_key_test_sim_category")) {
            return
        }
        simPreference.addPreferenceXml(R.xml.test_sim_preference)
        // Collected so that the server setting switch can enable or disable all of them at once.
        val simPreferences = ArrayList<Preference?>()

        val cc2 = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_CC2))
        if (cc2 != null) {
            val editTextPreference = cc2 as EditTextPreference
            val context = editTextPreference.context
            editTextPreference.summary =
                PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.PREF_KEY_TEST_SERVER_CC2), "")

            // Each SIM field gets its own TextPreferenceChangeListener selector: CC2 uses 5, MCC
            // 3, MNC 0, CSC 2, DM 1 and OV 4.
            editTextPreference.onPreferenceChangeListener = TextPreferenceChangeListener(simPreference, editTextPreference, 5)
        }
        simPreferences.add(cc2)

        val mcc = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_MCC))
        if (mcc != null) {
            val editTextPreference = mcc as EditTextPreference
            val context = editTextPreference.context
            editTextPreference.summary =
                PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.PREF_KEY_TEST_SERVER_MCC), "")

            editTextPreference.onPreferenceChangeListener = TextPreferenceChangeListener(simPreference, editTextPreference, 3)
        }
        simPreferences.add(mcc)

        val mnc = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_MNC))
        if (mnc != null) {
            val editTextPreference = mnc as EditTextPreference
            val context = editTextPreference.context
            // MNC and DM summaries come from TestUtils getters instead of a direct read of the
            // default preferences.
            editTextPreference.summary = TestUtils.getTestServerMnc(context)
            editTextPreference.onPreferenceChangeListener = TextPreferenceChangeListener(simPreference, editTextPreference, 0)
        }
        simPreferences.add(mnc)

        val csc = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_CSC))
        if (csc != null) {
            val editTextPreference = csc as EditTextPreference
            val context = editTextPreference.context
            editTextPreference.summary =
                PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.PREF_KEY_TEST_SERVER_CSC), "")

            editTextPreference.onPreferenceChangeListener = TextPreferenceChangeListener(simPreference, editTextPreference, 2)
        }
        simPreferences.add(csc)

        val dm = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_DM))
        if (dm != null) {
            val editTextPreference = dm as EditTextPreference
            val context = editTextPreference.context
            editTextPreference.summary = TestUtils.getTestServerDm(context)
            editTextPreference.onPreferenceChangeListener = TextPreferenceChangeListener(simPreference, editTextPreference, 1)
        }
        simPreferences.add(dm)

        val ov = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_SERVER_OV))
        if (ov != null) {
            val editTextPreference = ov as EditTextPreference
            val context = editTextPreference.context
            editTextPreference.summary =
                PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.PREF_KEY_TEST_SERVER_OV), "")

            editTextPreference.onPreferenceChangeListener = TextPreferenceChangeListener(simPreference, editTextPreference, 4)
        }
        simPreferences.add(ov)

        val enableServerSetting =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING))
        if (enableServerSetting != null) {
            (enableServerSetting as SwitchPreferenceCompat).onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference, newValue ->
                    simPreference.changeListener?.invoke(preference, newValue)
                    for (simEntry in simPreferences) {
                        // The switch's new value sets the visibility of all six SIM fields at
                        // once. Returning true below stores that value.
                        simEntry?.isVisible = newValue as Boolean
                    }
                    true
                }
        }
        // A safe cast, so a missing switch gives null, enabled becomes false and all SIM fields
        // start hidden. Otherwise their initial visibility follows the stored switch state.
        val enableSwitch = enableServerSetting as SwitchPreferenceCompat?
        val enabled = enableSwitch?.isChecked ?: false
        for (preference in simPreferences) {
            preference?.isVisible = enabled
        }
    }

    private fun addAdsPreference() {
        // A separate FeatureTogglePreferences instance; it shares no state with the SIM section's
        // helper.
        val adsPreference = FeatureTogglePreferences(this)
        adsPreference.changeListener = ::onPreferenceChanged
        if (adsPreference.hasCategoryByKey("pref_key_test_ads_category")) {
            return
        }
        adsPreference.addPreferenceXml(R.xml.test_ads_preference)
        // The helper's fragment is read after the XML is added. It is the same fragment this
        // section builder runs in.
        val fragment = adsPreference.fragment
        val forceRequestVideo =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO))
        if (forceRequestVideo != null) {
            // The listener only reports the change and accepts it; the switch stores the value
            // itself.
            forceRequestVideo.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                adsPreference.changeListener?.invoke(preference, newValue)
                true
            }
        }
    }

    private fun addStatePreference() {
        // The state section's helper is built with the injected settings repository; the casts
        // below expect its viewModel to be GameLauncherSettingRepositoryImpl.
        val statePreference = TestServerReceiver(this, settingRepository)
        val fragment = statePreference.fragment
        statePreference.changeListener = ::onPreferenceChanged
        if (statePreference.hasCategoryByKey("pref_key_test_state_category")) {
            return
        }
        statePreference.addPreferenceXml(R.xml.test_state_preference)
        // findPreferenceById runs the block with the found switch as receiver, so isChecked,
        // summary and onPreferenceChangeListener below belong to that switch.
        statePreference.findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_STATE_WELCOME_TNC) {
            // Checked only when the stored read version is exactly 200625; the summary shows it.
            val readVersion = (statePreference.viewModel as GameLauncherSettingRepositoryImpl).getTncReadVersion()
            isChecked = readVersion == 200625
            summary = "current read version : $readVersion"
            onPreferenceChangeListener = PreferenceChangeListener(statePreference, 0)
        }
        val muteGameGuide =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE))
        if (muteGameGuide != null) {
            val compat = muteGameGuide as SwitchPreferenceCompat
            // Starts from the repository's mute value instead of the stored preference value.
            compat.isChecked = (statePreference.viewModel as GameLauncherSettingRepositoryImpl).isGameMuteOn()
            compat.onPreferenceChangeListener = PreferenceChangeListener(statePreference, 2)
        }
        val forceAppHiddenDialog =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG))
        // The state switches use PreferenceChangeListener selectors 0 to 3: welcome terms 0, force
        // hidden dialog 1, mute guide 2, force update 3.
        if (forceAppHiddenDialog != null) {
            (forceAppHiddenDialog as SwitchPreferenceCompat).onPreferenceChangeListener = PreferenceChangeListener(statePreference, 1)
        }
        val forceAppUpdate =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE))
        if (forceAppUpdate != null) {
            (forceAppUpdate as SwitchPreferenceCompat).onPreferenceChangeListener = PreferenceChangeListener(statePreference, 3)
        }
    }

    private fun addFeatureControlPreference() {
        // No changeListener is set on this helper, and the enable switch's listener below does not
        // call onPreferenceChanged, so changes in this section do not arm the restart prompt.
        val featureControl = FeatureTogglePreferences(this)
        // The category key comes from a string resource here, while the other sections use literal
        // keys.
        if (featureControl.hasCategoryByKey(getString(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY))) {
            return
        }
        featureControl.addPreferenceXml(R.xml.test_feature_control_preference)
        // Without a PreferenceCategory under that key, the enable switch gets no state and no
        // listener.
        val category = findPreference<Preference>(getString(R.string.PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY)) as? PreferenceCategory
        if (category != null) {
            featureControl.findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE) {
                // The feature switches follow the stored enable flag, then every toggle.
                isChecked = TestSettings.isFeatureControlEnabled(context)
                // The toggles are built from the switch's checked state when the screen is built,
                // and built again with the new value each time the switch changes.
                featureControl.addFeatureToggles(category, isChecked)
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    featureControl.addFeatureToggles(category, newValue as Boolean)
                    true
                }
            }
        }
    }

    private fun addDatabasePreference() {
        // An existing category means the section has already been added.
        if (findPreference<Preference>("pref_key_test_database_category") as? PreferenceCategory != null) {
            return
        }
        addPreferencesFromResource(R.xml.test_database_preference)
        // If the export entry is missing, the early return also leaves the clear-network-cache and
        // app-usage entries without listeners.
        val exportFile = findPreference<Preference>(getString(R.string.PREF_KEY_TEST_DB_EXPORT_FILE)) ?: return
        // AddDatabasePreferenceListener receives this fragment, which has what the companion's
        // tryExportDatabaseByShare takes.
        exportFile.onPreferenceClickListener = AddDatabasePreferenceListener(this, exportFile)
        val clearNetworkCache = findPreference<Preference>("pref_key_test_clear_network_cache") ?: return
        // TestServerActionHandler is both a click and a change listener in this class, and each of
        // its selectors 0 to 10 appears exactly once.
        clearNetworkCache.onPreferenceClickListener = TestServerActionHandler(this, 1)
        findPreference<Preference>(getString(R.string.PREF_KEY_TEST_DB_SHOW_APP_USAGE_EVENTS))?.onPreferenceClickListener =
            TestServerActionHandler(this, 2)
    }

    private fun addDummyDataPreference() {
        if (findPreference<Preference>("pref_key_test_dummy_data_category") as? PreferenceCategory != null) {
            return
        }
        addPreferencesFromResource(R.xml.test_dummy_data_preference)
        val makeFakeNotification =
            findPreference<Preference>(getString(R.string.PREF_KEY_TEST_MAKE_FAKE_GAME_NOTIFICATION)) ?: return
        // Create and delete of fake notifications use selectors 7 and 8, and random daily play
        // time uses 9.
        makeFakeNotification.onPreferenceClickListener = TestServerActionHandler(this, 7)
        val deleteFakeNotifications =
            findPreference<Preference>(getString(R.string.PREF_KEY_TEST_DELETE_ALL_FAKE_GAME_NOTIFICATION)) ?: return
        deleteFakeNotifications.onPreferenceClickListener = TestServerActionHandler(this, 8)
        findPreference<Preference>(getString(R.string.PREF_KEY_TEST_GENERATE_RANDOM_DAILY_PLAYTIME))?.onPreferenceClickListener =
            TestServerActionHandler(this, 9)
    }

    private fun addDeviceStatusPreference() {
        if (findPreference<Preference>("pref_key_test_device_status") as? PreferenceCategory != null) {
            return
        }
        addPreferencesFromResource(R.xml.test_device_status_preference)
        // findPreference with a ListPreference type parameter: a preference of another type under
        // this key gives a ClassCastException rather than null.
        val retailMode = findPreference<ListPreference>(getString(R.string.PREF_KEY_TEST_RETAIL_MODE))
        if (retailMode != null) {
            // The summary starts as the entry label of the stored value; TestPreferenceListener
            // selector 1 receives later changes.
            retailMode.summary = retailMode.entry
            retailMode.onPreferenceChangeListener = TestPreferenceListener(this, 1)
        }
        findPreference<Preference>(getString(R.string.PREF_KEY_TEST_GET_GOS_GAME_LIST))?.onPreferenceClickListener = TestServerActionHandler(this, 10)
    }

    private fun addOobeNeverRunPreference() {
        if (findPreference<Preference>("pref_key_test_oobe_never_run_category") as? PreferenceCategory != null) {
            return
        }
        addPreferencesFromResource(R.xml.test_oobe_neverrun_preference)
        val folderingStatusInit =
            findPreference<Preference>(getString(R.string.PREF_KEY_TEST_OOBE_NEVER_RUN_FOLDERING_STATUS_INIT)) ?: return
        // TestPreferenceClickListener also receives the preference itself, here with selector 0;
        // clear cache uses selector 1.
        folderingStatusInit.onPreferenceClickListener = TestPreferenceClickListener(this, folderingStatusInit, 0)
        findPreference<Preference>(getString(R.string.PREF_KEY_TEST_OOBE_NEVER_RUN_HUN_FORCE_SHOW))?.onPreferenceClickListener =
            TestServerActionHandler(this, 6)
    }

    private fun addCloudGamePreference() {
        if (findPreference<Preference>("pref_key_test_cloudgame_category") as? PreferenceCategory != null) {
            return
        }
        addPreferencesFromResource(R.xml.test_cloudgame_preference)
        val restoreWithFileOpen =
            findPreference<Preference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_WITH_FILE_OPEN)) ?: return
        restoreWithFileOpen.onPreferenceClickListener = TestPreferenceListener(this, 0)
        val showHistory = findPreference<Preference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_SHOW_HISTORY)) ?: return
        showHistory.onPreferenceClickListener = TestServerActionHandler(this, 5)
        val packageName =
            findPreference<EditTextPreference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_PACKAGE_NAME)) ?: return
        val callDelete =
            findPreference<SwitchPreferenceCompat>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_CALL_DELETE)) ?: return
        findPreference<Preference>(getString(R.string.PREF_KEY_TEST_CLOUDGAME_RESTORE_BEGIN))?.onPreferenceClickListener =
            CloudGamePreferenceListener(this, packageName, callDelete)
    }

    private fun addDashboardNotificationPreference() {
        if (findPreference<Preference>("pref_key_test_dashboard_category") as? PreferenceCategory != null) {
            return
        }
        addPreferencesFromResource(R.xml.test_dashborad_preference)
        val notificationOffset =
            findPreference<EditTextPreference>("pref_key_test_register_notification_with_offset") ?: return
        // The summary is the stored text under the preference's own key, or an empty string. It is
        // set from a coroutine in the fragment's lifecycle scope, which is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            notificationOffset.summary =
                PreferenceManager.getDefaultSharedPreferences(notificationOffset.context).getString(notificationOffset.key, "")
        }
        // Offset changes go to TestServerActionHandler selector 3, and the history entry below
        // uses selector 4.
        notificationOffset.onPreferenceChangeListener = TestServerActionHandler(this, 3)
        findPreference<Preference>("pref_key_test_show_dashboard_notification_history")?.onPreferenceClickListener = TestServerActionHandler(this, 4)
    }

    private fun addEtcPreference() {
        // The etc helper receives the APK extract use case and the feature provider for its
        // actions.
        val etcPreference = TestServerActions(this, extractGameApkUseCase, featureProvider)
        val fragment = etcPreference.fragment
        etcPreference.changeListener = ::onPreferenceChanged
        if (etcPreference.hasCategoryByKey("pref_key_test_etc_category")) {
            return
        }
        etcPreference.addPreferenceXml(R.xml.test_etc_preference)
        // May be null. The summary below then gets the text "null", because toString on a null
        // parent returns that string.
        val apkDirectory = FileUtils.getExternalDir(activity, "apk")
        val extractGameApk = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_EXTRACT_GAME_APK))
        if (extractGameApk != null) {
            extractGameApk.summary =
                getString(
                    R.string.test_db_extract_game_apk_summary_at,
                    apkDirectory?.parent.toString()
                )
            // The listener receives the preference, the helper and the directory computed above,
            // not a fresh lookup.
            extractGameApk.onPreferenceClickListener = ApkExtractPreferenceListener(extractGameApk, etcPreference, apkDirectory)
        }
        val openAppDataFolder =
            fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_OPEN_APP_DATA_FOLDER))
        if (openAppDataFolder != null) {
            // PreferenceActionListener selector 1 opens the app data folder, and selector 0 the
            // app info entry below.
            openAppDataFolder.onPreferenceClickListener = PreferenceActionListener(etcPreference, 1)
        }
        val alarmInterval = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_ALARM_INTERVAL_TEXT))
        if (alarmInterval != null) {
            val intervalText = alarmInterval as EditTextPreference
            // The summary starts at "60" each time the screen is built; it is not read from the
            // stored value.
            intervalText.summary = "60"
            intervalText.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                // The entered minutes become the play log update interval in milliseconds; a text
                // that is no number changes nothing.
                (newValue as String).toLongOrNull()?.let {
                    // Minutes to milliseconds: the text "5" gives 1000 * 5 * 60 = 300000. The Long
                    // value of "it" keeps the product in Long arithmetic.
                    val duration = 1000 * it * 60
                    intervalText.summary = it.toString()
                    // Without an activity, the block only logs and ends after the summary update.
                    // The listener still returns true, so the text is stored anyway.
                    val activity = activity ?: return@let AppLog.error("activity is null")
                    // The UPDATE policy puts the new interval on the one scheduled entry.
                    PlayLogUpdateScheduler.setSchedule(activity, true, duration)
                    ToastUtils.show(activity, "alarm interval set to $duration")
                }
                true
            }
        }
        findPreference<Preference>("pref_key_test_open_app_info")?.onPreferenceClickListener = PreferenceActionListener(etcPreference, 0)

        // The overlay is set up with the application and activity before the switch below reads or
        // changes the log buffer state.
        BigDataDebugOverlay.init(requireActivity().application, requireActivity())
        val debugOverlay = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_TEST_BIGDATA_DEBUG_OVERLAY))
        if (debugOverlay != null) {
            val compat = debugOverlay as SwitchPreferenceCompat
            // Applies the stored switch state each time this section is built, so the buffer
            // matches the switch after a recreation.
            LogBuffer.enableLogBuffer(compat.isChecked)
            compat.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                LogBuffer.enableLogBuffer(newValue as Boolean)
                true
            }
        }
        etcPreference.findPreferenceById<Preference>(R.string.PREF_KEY_TEST_BIGDATA_DEBUG_OVERLAY_LOG_COUNT) {
            // The number of recent logs the overlay shows.
            summary = BigDataDebugOverlay.maxLogCount.toString()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
                (newValue as String).toIntOrNull()?.let {
                    BigDataDebugOverlay.maxLogCount = it
                    preference.summary = it.toString()
                    BigDataDebugOverlay.refreshLogText()
                }
                true
            }
        }
        etcPreference.findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_STELLA_FORCE_ENABLE) {
            // Runs with the found switch as receiver and hands that switch to
            // StellaForceSummaryAction.
            StellaForceSummaryAction(etcPreference).invoke(this)
        }
        val deactivateTestMode = fragment.findPreference<Preference>(fragment.getString(R.string.PREF_KEY_DEACTIVATE_TEST_MODE))
        if (deactivateTestMode != null) {
            // This section is built only in test mode, so the entry is visible whenever it exists.
            deactivateTestMode.isVisible = TestUtils.isTestMode()
            deactivateTestMode.onPreferenceClickListener = Preference.OnPreferenceClickListener { preference ->
                // Test mode is on while its directory stands; removing it ends the process.
                AlertDialog.Builder(preference.context)
                    .setMessage(R.string.test_mode_deactivation_confirmation)
                    .setPositiveButton(android.R.string.ok) { _, _ -> TestSettings.deleteDirAndExit() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                true
            }
        }
    }

    // Enables the back press callback once a test preference has changed.
    fun onPreferenceChanged(preference: Preference, newValue: Any?) {
        // Only the key is logged; newValue is not used.
        AppLog.debug("preference.key : ${preference.key} is changed ")
        // Nothing in this class turns the callback off again, so after the first change every back
        // press brings the restart prompt.
        backPressedCallback.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved bundle takes precedence, so a recreated fragment keeps its index instead of
        // re-reading the stored server selection.
        serverIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt(KEY_SERVER_LIST_INDEX)
        } else {
            TestUtils.getTestSelectServer(requireContext())
        }
        // Registered with this fragment as lifecycle owner: the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            backPressedCallback
        )
    }

    /**
     * Returns true when a changed test setting waits for a restart: the restart dialog is shown
     * and the back press is consumed.
     */
    fun applyPendingRestart(): Boolean {
        // With no pending change, false is returned and nothing is shown.
        if (!backPressedCallback.isEnabled) {
            return false
        }
        // Without an attached activity, no dialog can be built and false is returned.
        val activity = activity ?: return false
        // The dialog has only a positive button. Dismissing it leaves the callback enabled, so the
        // next back press shows it again; the confirm action is left to
        // ConfirmDialogClickListener.
        AlertDialog.Builder(activity).setTitle(R.string.test_restart_confirm_message)
            .setPositiveButton(
                R.string.test_restart_confirm_positive_button,
                ConfirmDialogClickListener(this, activity)
            ).create().show()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate reads back.
        outState.putInt(KEY_SERVER_LIST_INDEX, serverIndex)
    }

    companion object {
        private const val KEY_SERVER_LIST_INDEX = "initial_server_index"

        /**
         * Returns false when the fragment has no activity or the copy failed; otherwise it starts
         * the share chooser and returns true. The copy runs on the IO dispatcher, and the intent
         * is built and started back in the caller's context.
         */
        suspend fun tryExportDatabaseByShare(fragment: TestServerFragment): Boolean {
            val context = fragment.activity ?: return false
            // Locale.US keeps the digits in the year-month-day_hour-minute-second pattern in
            // ASCII. DateFormat.format accepts the Long millisecond value as a Number.
            val databaseName = "gamehome_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis())
            val uriList = withContext(Dispatchers.IO) {
                // copyDatabase returns null on failure, and listOfNotNull drops it, so a failed
                // copy yields an empty list.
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

            // The version code of this app's own package with a "v" prefix, for example code 123
            // gives "v123". It goes into both the subject and the text.
            val versionInfo = "v${AppInfoUtil.getVersionCode(context, context.packageName)}"
            val share = ShareCompat.IntentBuilder(context)
            val shareIntent = share.intent
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                fragment.getString(R.string.test_db_export_share_subject, versionInfo)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, versionInfo as CharSequence)
            // The generic binary MIME type, since the stream is a raw database file.
            share.setType("application/octet-stream")
            share.setChooserTitle(fragment.getString(R.string.test_db_export_chooser_title))
            for (uri in uriList) {
                share.addStream(uri)
            }
            // Started from the activity, so the chooser opens in the current task.
            context.startActivity(share.createChooserIntent())
            return true
        }

        /**
         * Copies one database file out of app storage and returns a URI for the copy, or null when
         * any step throws.
         */
        fun copyDatabase(
            fragment: TestServerFragment,
            activity: Activity,
            srcDatabaseName: String,
            destDatabaseName: String
        ): Uri? {
            try {
                val origin =
                    File(String.format("%s/../databases/%s", activity.filesDir.path, srcDatabaseName))

                val logPath = FileUtils.getExternalDir(activity, "logs")
                // The copy goes into the external "logs" directory under the time-stamped name the
                // caller passes in.
                val exportedDatabase = File(logPath, destDatabaseName)
                // use closes both streams, even when the copy throws.
                FileInputStream(origin).use { input ->
                    FileOutputStream(exportedDatabase).use { output ->
                        FileUtils.copyStream(
                            input,
                            output
                        )
                    }
                }
                // getUriForFile2 supplies the URI that the share intent attaches as a stream.
                return FileUtils.getUriForFile2(activity, exportedDatabase)
            } catch (e: Exception) {
                // Any exception, from a missing source file to a failed URI lookup, is logged and
                // turned into a null result.
                AppLog.error("Database copying failed $e")
                return null
            }
        }
    }
}
