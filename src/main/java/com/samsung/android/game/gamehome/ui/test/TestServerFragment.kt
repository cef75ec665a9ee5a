/*
 * Builds a developer settings screen from several preference XML resources and wires each entry to
 * an action: clearing data or caches, exporting the database, backing up and restoring play time,
 * making dummy data and notifications, tuning gamification and alarm values, and switching test
 * mode on or off. onCreatePreferences always sets up the storage section, then adds the other
 * sections only while TestModeUtil reports test mode. Slow work goes through UseCaseRunner or task
 * LiveData observed with this fragment, and the Resource2 results update preference summaries or
 * show toasts. Permission and file-picker results come back through the Android callbacks and
 * resume the stored action. Changes reported by the preference groups set a flag that
 * showRestartDialogIfChanged reads.
 */
package com.samsung.android.game.gamehome.ui.test

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SeslSwitchPreferenceScreen
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.domain.ResetAccountDataTask
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.model.gamification.AcceleratorData
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.interactor.AddFakeNotiItemTask
import com.samsung.android.game.gamehome.domain.interactor.DeleteAllNotiItemTask
import com.samsung.android.game.gamehome.domain.interactor.ExtractGameApkTask
import com.samsung.android.game.gamehome.domain.interactor.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.domain.interactor.MakeUsageDummyDataTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.log.ui.LogActivity
import com.samsung.android.game.gamehome.receiver.GameLauncherAlarmReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getAccelerator
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getHatchery
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.saveAccelerator
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.saveHatchery
import com.samsung.android.game.gamehome.ui.oobe.OobeDialog
import com.samsung.android.game.gamehome.ui.test.dialog.ClearDataDialog
import com.samsung.android.game.gamehome.ui.test.dialog.TestModeActivationDialog
import com.samsung.android.game.gamehome.ui.test.interactor.ServerTestTask
import com.samsung.android.game.gamehome.ui.test.preference.AdditionalTestPreferenceGroup
import com.samsung.android.game.gamehome.ui.test.preference.FeatureTestPreferenceGroup
import com.samsung.android.game.gamehome.ui.test.preference.GeneralTestPreferenceGroup
import com.samsung.android.game.gamehome.ui.test.preference.SettingsTestPreferenceGroup
import com.samsung.android.game.gamehome.ui.test.preference.TestPreferenceSetup
import com.samsung.android.game.gamehome.ui.test.subclass.TestPlayTimeRestorer
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.DimenUtils
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.TestModeUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.extension.getAppLabel
import com.samsung.android.game.gamehome.utility.resource.Resource2
import io.reactivex.b
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class TestServerFragment : PreferenceFragmentCompat() {
    private val gameLauncherSettingsLazy: GameLauncherSettings by inject()
    private val packageManagerLazy: PackageManager by inject()
    /**
     * Holds the handles created by restartAppDelayed so that onDestroy can dispose every one still
     * held when the fragment goes away.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by onPreferenceChanged from the preference groups and the DB log switch. No code in this
     * class resets it, so once set it stays true for the life of the fragment.
     */
    private var preferenceChanged = false
    /**
     * Counts taps on the version entry. It is reset to 0 each time setupStoragePreferences runs,
     * so the count starts over whenever the preferences are rebuilt.
     */
    private var tapCount = 0
    /**
     * Holds at most one action waiting for the backup storage permission. A second click before
     * the result arrives overwrites the first, so only the later action runs on grant.
     */
    private var pendingBackupAction: (() -> Unit)? = null

    companion object {
        private const val OPEN_JSON_REQUEST_CODE = 2000
        private const val REQUEST_CODE_STORAGE_PERMISSION = 1004
        private const val REQUEST_CODE_BACKUP_STORAGE_PERMISSION = 1005

        /**
         * onVersionClick compares the count with exact equality, so the unlock path runs once, on
         * this exact tap. Later taps pass the value and never match again until tapCount is reset.
         */
        private const val CLICK_COUNT = 100000
    }

    /**
     * Order matters here: setupStoragePreferences calls setPreferencesFromResource, which replaces
     * the whole hierarchy, so it must run before the other setup calls, which append with
     * addPreferencesFromResource. Outside test mode only the storage section is built, and it
     * hides its test-only entries.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setupStoragePreferences(rootKey, TestModeUtil.isTestMode())
        if (TestModeUtil.isTestMode()) {
            setupGeneralPreferences()
            setupFeaturePreferences()
            setupTestPreferences()
            setupSettingsPreferences()
            setupAdditionalPreferences()
            setupDatabasePreferences()
            setupGamificationPreferences()
            setupDummyDataPreferences()
            setupDeviceStatusPreferences()
            setupOobePreferences()
            setupEtcPreferences()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the JSON picker's request code reaches the restorer. The
        // uri may be null if the picker returned no data, and it is passed on as is.
        if (requestCode == OPEN_JSON_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            val activity = requireActivity()
            TestPlayTimeRestorer.restore(activity, uri) {
                showRestorePlayTimeResult(activity, it)
            }
        }
        // The superclass is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Disposing here releases any handle from restartAppDelayed that is still held when the
        // fragment is destroyed.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // REQUEST_CODE_STORAGE_PERMISSION comes from the version-tap unlock.
        // REQUEST_CODE_BACKUP_STORAGE_PERMISSION comes from the backup save and restore clicks.
        when (requestCode) {
            REQUEST_CODE_STORAGE_PERMISSION -> {
                if (PermissionUtil.permissionGranted(grantResults)) {
                    enableTestModeOrRestart()
                }
            }
            REQUEST_CODE_BACKUP_STORAGE_PERMISSION -> {
                // The pending action is taken and cleared before the grant is checked. A denial
                // therefore drops it, and a later grant for a new request cannot replay a stale
                // action.
                val action = pendingBackupAction
                pendingBackupAction = null
                if (PermissionUtil.permissionGranted(grantResults)) {
                    action?.invoke()
                }
            }
            else -> {
                // no-op
            }
        }
    }

    private fun onClearDataClick(): Boolean {
        Logger.d("clear data pref")
        // fragmentManager!! throws if the fragment is not attached, so this must only run from a
        // click while the screen is shown.
        ClearDataDialog.newInstance().show(fragmentManager!!, "dialog")
        return true
    }

    private fun onClearNetworkCacheClick(): Boolean {
        // Only the database file with this name is removed. On success the app exits after the
        // delay in restartAppDelayed, so nothing keeps using the deleted database.
        val deleted = activity!!.deleteDatabase("gamehome_remote.db")

        if (deleted) {
            ToastUtils.show(activity!!, "Done. Restarting Now...")
            restartAppDelayed()
        } else {
            ToastUtils.show(activity!!, "Fail")
        }
        return true
    }

    private fun onClearCacheClick(clearCachePref: Preference): Boolean {
        // When context is null nothing is deleted, but the click is still reported as handled.
        // After a deletion the entry is disabled, so the cache can be cleared only once per time
        // the screen is built. The result of deleteRecursively is not checked.
        context?.cacheDir?.let {
            it.deleteRecursively()
            clearCachePref.isEnabled = false
        }

        return true
    }

    private fun onVersionClick(): Boolean {
        // The pre-increment means the check fires on the tap that brings the count to CLICK_COUNT.
        // If the permission is missing, the unlock continues in onRequestPermissionsResult under
        // REQUEST_CODE_STORAGE_PERMISSION.
        if (++tapCount == CLICK_COUNT) {
            if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtil.requestPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    REQUEST_CODE_STORAGE_PERMISSION
                )
            } else {
                enableTestModeOrRestart()
            }
        }

        return true
    }

    private fun onSendDbFileClick(sendDbFilePref: Preference): Boolean {
        // The summary is changed only on failure, so a failed attempt stays visible until the
        // preferences are rebuilt.
        if (!exportDatabase()) {
            sendDbFilePref.summary = "Failed to send database file"
        }
        return true
    }

    /**
     * Method reference target for the dialog's positive button. The dialog and which arguments
     * exist only to match DialogInterface.OnClickListener.
     */
    private fun onRestartConfirmed(dialog: DialogInterface, which: Int) = exitProcess()

    private fun showRestartDialog(context: Context) {
        // The dialog has only a positive button, so the only choice it offers is to end the
        // process.
        AlertDialog.Builder(context).setTitle("App should be restarted to apply settings")
            .setPositiveButton("Restart Now", ::onRestartConfirmed).create().show()
    }

    private fun setupTestPreferences() {
        // The listener must be set before show so the group can report changes back to
        // onPreferenceChanged.
        TestPreferenceSetup(this).apply {
            setListener(this@TestServerFragment::onPreferenceChanged)
            show()
        }
    }

    private fun onPreferenceChanged(preference: Preference, newValue: Any) {
        Logger.d("preference.key : ${preference.key} is changed ")
        preferenceChanged = true
    }

    private fun setupStoragePreferences(rootKey: String?, isTestMode: Boolean) {
        setPreferencesFromResource(R.xml.test_manage_storage_preference, rootKey)

        // Each `?: return` ends the setup at the first missing key. Every entry after it then gets
        // no listener and is not hidden outside test mode.
        var clearDataPref: Preference = findPreference(getString(R.string.PREF_KEY_CLEAR_DATA)) ?: return
        clearDataPref.apply {
            setOnPreferenceClickListener { onClearDataClick() }
        }

        var clearCachePref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_CLEAR_CACHE)) ?: return
        clearCachePref.apply {
            if (isTestMode) {
                setOnPreferenceClickListener { onClearCacheClick(clearCachePref) }
            } else {
                isVisible = false
            }
        }

        val uninstallUnderscoreGamePref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_UNINSTALL_GAMELAUNCHER)) ?: return
        uninstallUnderscoreGamePref.apply {
            if (isTestMode) {
                setOnPreferenceClickListener { onClearAppDataClick() }
            } else {
                isVisible = false
            }
        }

        // The summary shows "versionName / versionCode" for the hard-coded package name, not
        // necessarily activity.packageName.
        var versionPref: Preference = findPreference(getString(R.string.PREF_KEY_VERSION)) ?: return
        versionPref.apply {
            val packageName = "com.samsung.android.game.gamehome"
            summary = AppInfoUtil.getVersionName(activity, packageName) +
                    " / " + AppInfoUtil.getVersionCode(activity, packageName)

            tapCount = 0
            setOnPreferenceClickListener { onVersionClick() }
        }
    }

    private fun setupDatabasePreferences() {
        // If the category is already present, the section was added before. Returning avoids
        // inflating the XML a second time and getting duplicate entries. The same guard appears in
        // each add-on section below.
        val databaseCategoryPref: Preference? = findPreference("pref_key_test_database_category")
        if (databaseCategoryPref is PreferenceCategory) {
            return
        }
        addPreferencesFromResource(R.xml.test_database_preference)

        val sendDbFilePref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_DB_EXPORT_FILE)) ?: return
        sendDbFilePref.apply {
            setOnPreferenceClickListener { onSendDbFileClick(sendDbFilePref) }
        }

        val clearNetworkCachePref: Preference = findPreference("pref_key_test_clear_network_cache") ?: return
        clearNetworkCachePref.apply {
            setOnPreferenceClickListener { onClearNetworkCacheClick() }
        }

        val resetAccessTokenPref: Preference = findPreference("pref_key_test_clear_access_token") ?: return
        resetAccessTokenPref.apply {
            setOnPreferenceClickListener { onResetAccountDataClick() }
        }

        val enableDbLogPref: SeslSwitchPreferenceScreen = findPreference(getString(R.string.PREF_KEY_TEST_ENABLE_DB_LOG)) ?: return
        // The switch reports changes through changeListener, which sets the restart flag. A click
        // on the same switch also opens the log screen.
        enableDbLogPref.onPreferenceChangeListener = changeListener
        enableDbLogPref.setOnPreferenceClickListener { onOpenLogClick() }

        val saveBackupPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_SAVE_PLAYTIME_BACKUP)) ?: return
        saveBackupPref.setOnPreferenceClickListener { onSaveBackupClick() }

        val restoreBackupPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_RESTORE_PLAYTIME_BACKUP)) ?: return
        restoreBackupPref.setOnPreferenceClickListener { onRestoreBackupClick() }
    }

    /**
     * Saving and restoring share the same permission request code. The stored method reference is
     * what onRequestPermissionsResult invokes after a grant.
     */
    private fun onSaveBackupClick(): Boolean {
        // When the permission is missing, this only starts the request and returns false. The save
        // continues once the permission is granted.
        return if (requestStoragePermission()) {
            runServerTestTask()
            true
        } else {
            // Returning false here tells the preference framework the click was not handled, even
            // though the request has started.
            pendingBackupAction = ::runServerTestTask
            false
        }
    }

    private fun runServerTestTask() {
        // The Resource2 result is delivered to onSaveResult, which shows a toast only for the
        // success and error states.
        UseCaseRunner.execute(ServerTestTask(Unit), ::onSaveResult)
    }

    private fun onSaveResult(result: Resource2<out Unit>) {
        when {
            result.isSuccess() -> ToastUtils.show(requireActivity(), "Save success ")
            result.isError() -> ToastUtils.show(requireActivity(), "Restore Error ${result.message}}")
        }
    }

    private fun onRestoreBackupClick(): Boolean {
        return if (requestStoragePermission()) {
            openJsonPicker()
            true
        } else {
            // Same deferral as the save path: on grant, onRequestPermissionsResult opens the
            // picker.
            pendingBackupAction = ::openJsonPicker
            false
        }
    }

    private fun openJsonPicker() {
        // The picker is limited to openable application/json content. Its result comes back to
        // onActivityResult under OPEN_JSON_REQUEST_CODE.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/json")
        val chooserIntent = Intent.createChooser(intent, "Select target json file to restore playtime")
        startActivityForResult(chooserIntent, OPEN_JSON_REQUEST_CODE)
    }

    private fun showRestorePlayTimeResult(activity: FragmentActivity, resource: Resource2<Unit>) {
        if (resource.isSuccess()) {
            ToastUtils.show(activity, "Restore PlayTime Success")
        } else {
            ToastUtils.show(activity, "Failed to restore playtime, please check error log")
        }
    }

    private fun onAccessTokenCleared(result: Resource2<Unit>) {
        if (result.isSuccess()) {
            ToastUtils.show(activity!!, "Clear AccessToken.")
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the request and
     * returns false, and the caller must store whatever should run after a grant.
     */
    private fun requestStoragePermission(): Boolean {
        return if (hasStoragePermission()) {
            true
        } else {
            PermissionUtil.requestPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                REQUEST_CODE_BACKUP_STORAGE_PERMISSION
            )
            false
        }
    }

    private fun hasStoragePermission(): Boolean {
        return PermissionUtil.hasPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun exportDatabase(): Boolean {
        val activity = activity ?: return false
        // Both copies share this base name, so the main file and the -wal file of one export get
        // the same timestamp suffix.
        val fileName = "gamehome_${DimenUtils.format(System.currentTimeMillis())}"

        val sharedFiles = ArrayList<Uri>()

        // Each copy is optional: a file that fails to copy is left out, and the export goes ahead
        // with whatever did copy.
        copyDatabaseFile(activity, "gamehome.db", "$fileName.db")?.let {
            sharedFiles.add(it)
        }
        copyDatabaseFile(activity, "gamehome.db-wal", "$fileName.db-wal")?.let {
            sharedFiles.add(it)
        }

        // False here makes onSendDbFileClick show the failure summary. True only means the share
        // chooser was started, not that anything was sent.
        if (sharedFiles.isEmpty()) return false

        val versionString = "v" + AppInfoUtil.getVersionName(activity, activity.packageName)

        val intentBuilder = ShareCompat.IntentBuilder.from(activity)
            .setChooserTitle("GameLauncher Database $versionString")
            .setSubject(versionString)
            .setType("application/octet-stream")
            .setText("Please share database")

        sharedFiles.forEach {
            intentBuilder.addStream(it)
        }

        intentBuilder.startChooser()

        return true
    }

    private fun copyDatabaseFile(activity: Activity, dbName: String, targetName: String): Uri? {
        return try {
            val srcFile = FileUtils.getDatabaseFile(activity, dbName)
            // The whole source file is read into memory before it is written to the logs
            // directory. Any exception along the way, such as a missing file, is logged and turned
            // into null.
            val inputStream = ByteArrayInputStream(Files.readAllBytes(srcFile.toPath()))
            val targetFile = File(FileUtils.getDirectory(activity, "logs"), targetName)
            FileUtils.copyStream(inputStream, targetFile)
            FileUtils.getUri(activity, targetFile)
        } catch (e: Exception) {
            Logger.e("Database copying failed $e")
            null
        }
    }

    private fun onOpenLogClick(): Boolean {
        val intent = Intent(activity!!, LogActivity::class.java)
        activity!!.startActivity(intent)
        return true
    }

    private fun onShowOobeDialogClick(): Boolean {
        OobeDialog(context!!).display(true)
        return true
    }

    private fun setupDeviceStatusPreferences() {
        // Same duplicate guard as the database section: the device status XML is added only if its
        // category is absent.
        val databaseCategoryPref: Preference? = findPreference("pref_key_test_device_status")
        if (databaseCategoryPref is PreferenceCategory) {
            return
        }
        addPreferencesFromResource(R.xml.test_device_status_preference)
        val getGosGameListPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_GET_GOS_GAME_LIST)) ?: return
        getGosGameListPref.setOnPreferenceClickListener { onListGosPackagesClick() }
    }

    private fun onListGosPackagesClick(): Boolean {
        UseCaseRunner.execute(GetGosGamePackageNameListTask(Unit)) {
            showGosPackageList(it)
        }
        return true
    }

    private fun showGosPackageList(it: Resource2<List<String>>?) {
        // A null result, or any state that is not success, shows nothing.
        if (it?.isSuccess() != true) {
            return
        }

        val builder = AlertDialog.Builder(context)

        // Package names are mapped to app labels through the injected PackageManager. The list
        // items get no click listener, so the dialog only displays them.
        builder.setItems(it.data!!.map {
            packageManager.getAppLabel(it)
        }.toTypedArray(), null).show()
    }

    private fun setupDummyDataPreferences() {
        val databaseCategoryPref: Preference? = findPreference("pref_key_test_dummy_data_category")
        if (databaseCategoryPref is PreferenceCategory) {
            return
        }
        addPreferencesFromResource(R.xml.test_dummy_data_preference)

        // The entered text is handled in onDummyDataEntered. That method returns true, so the
        // preference saves the text even when it is not a number.
        val makeHistoryDummyPref: EditTextPreference = findPreference(getString(R.string.PREF_KEY_TEST_MAKE_PLAYLOG_DUMMY)) ?: return
        makeHistoryDummyPref.apply {
            setOnPreferenceChangeListener { preference: Preference, newValue: Any ->
                onDummyDataEntered(this, preference, newValue)
            }
        }

        val makeFakeNotificationPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_MAKE_FAKE_GAME_NOTIFICATION)) ?: return
        makeFakeNotificationPref.apply {
            setOnPreferenceClickListener { onAddFakeNotiClick() }
        }

        val deleteAllFakeNotificationPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_DELETE_ALL_FAKE_GAME_NOTIFICATION)) ?: return
        deleteAllFakeNotificationPref.apply {
            setOnPreferenceClickListener { onDeleteFakeNotiClick() }
        }
    }

    /**
     * Text that does not parse as a Long is ignored without feedback. A parsed value is converted
     * to Int before being passed to MakeUsageDummyDataTask, and the summary shows progress until
     * onDummyDataDone reports success.
     */
    private fun onDummyDataEntered(makeHistoryDummyPref: EditTextPreference, preference: Preference, newValue: Any): Boolean {
        (newValue as String).toLongOrNull()?.let {
            makeHistoryDummyPref.summary = "generating ... wait a moment"

            // Observing with this fragment as the lifecycle owner stops delivery once the
            // fragment's lifecycle ends.
            MakeUsageDummyDataTask(it.toInt()).run().observe(this) {
                onDummyDataDone(makeHistoryDummyPref, it)
            }
        }
        return true
    }

    private fun onDummyDataDone(makeHistoryDummyPref: EditTextPreference, it: Resource2<Unit>?) {
        // Only success changes the summary. On failure the "generating" text stays.
        if (it?.isSuccess() == true) {
            makeHistoryDummyPref.summary = "done"
        }
    }

    private fun onAddFakeNotiClick(): Boolean {
        AddFakeNotiItemTask(Unit).run().observe(this) {
            onFakeNotiAdded(it)
        }
        return true
    }

    private fun onFakeNotiAdded(it: Resource2<NotiItem>?) {
        // The toast waits for a finished result. A null item in that result is reported as "There
        // is no game".
        if (it?.isFinished() == true) {
            val msg = it.data?.let {
                "${it.name} notification is added"
            } ?: "There is no game"

            ToastUtils.show(activity, msg)
        }
    }

    private fun onDeleteFakeNotiClick(): Boolean {
        UseCaseRunner.execute(DeleteAllNotiItemTask(Unit)) { notiDeleted ->
            onNotiDeleted(notiDeleted)
        }
        return true
    }

    private fun onNotiDeleted(notiDeleted: Resource2<Unit>?) {
        // The toast also waits for a finished result. The third argument to ToastUtils.show is
        // passed as 0.
        if (notiDeleted?.isFinished() == true) {
            ToastUtils.show(activity, "notiItems deleted", 0)
        }
    }

    private fun setupEtcPreferences() {
        val databaseCategoryPref: Preference? = findPreference("pref_key_test_etc_category")
        if (databaseCategoryPref is PreferenceCategory) {
            return
        }
        addPreferencesFromResource(R.xml.test_etc_preference)

        val extractGameApkPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_EXTRACT_GAME_APK)) ?: return
        // The apk directory is looked up once while the section is built. The summary and the
        // click handler both show its parent path, which is "null" when the lookup returns null.
        val apkFileGameDir = FileUtils.getDirectory(activity, "apk")
        extractGameApkPref.apply {
            summary = "at : " + apkFileGameDir?.parent
            setOnPreferenceClickListener { onExtractApkClick(extractGameApkPref, apkFileGameDir) }
        }

        val openAppDataPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_OPEN_APP_DATA_FOLDER)) ?: return
        openAppDataPref.apply {
            setOnPreferenceClickListener { onOpenAppDataFolderClick() }
        }

        val setAlarmIntervalPref: EditTextPreference = findPreference(getString(R.string.PREF_KEY_TEST_ALARM_INTERVAL_TEXT)) ?: return
        setAlarmIntervalPref.apply {
            // This summary is set to "60" each time the section is built, whatever value was saved
            // before.
            summary = "60"
            setOnPreferenceChangeListener { preference: Preference, newValue: Any ->
                onAlarmIntervalChanged(this, newValue)
            }
        }

        val openAppInfoPref: Preference = findPreference("pref_key_test_open_app_info") ?: return
        openAppInfoPref.apply {
            setOnPreferenceClickListener { onOpenAppInfoClick() }
        }

        val deactivationTestModePref: Preference = findPreference(getString(R.string.PREF_KEY_DEACTIVATE_TEST_MODE)) ?: return
        deactivationTestModePref.apply {
            isVisible = TestModeUtil.isTestMode()
            setOnPreferenceClickListener { onDeactivateTestModeClick(this) }
        }
    }

    /**
     * The entry is taken as minutes and turned into milliseconds, for example 5 becomes 1000 * 5 *
     * 60 = 300000. The summary shows the minutes, while the toast shows the millisecond value.
     * Text that is not a number is ignored, but the change is still accepted.
     */
    private fun onAlarmIntervalChanged(resetAlarmIntervalPref: EditTextPreference, newValue: Any): Boolean {
        (newValue as String).toLongOrNull()?.let {
            val duration = 1000 * it * 60
            resetAlarmIntervalPref.summary = it.toString()

            val activity = activity
            if (activity != null) {
                // The existing alarm is cancelled before the new interval is scheduled.
                GameLauncherAlarmReceiver.cancel(activity, false)
                GameLauncherAlarmReceiver.schedule(activity, true, duration)

                ToastUtils.show(activity, "alarm interval set to $duration")
            } else {
                Logger.e("activity is null")
            }
        }
        return true
    }

    /**
     * Test mode is cleared only after the user confirms. Cancel dismisses the dialog without a
     * listener.
     */
    private fun onDeactivateTestModeClick(preference: Preference): Boolean {
        AlertDialog.Builder(preference.context)
            .setMessage(R.string.test_mode_deactivation_confirmation)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onDeactivateConfirmed(preference)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    private fun onDeactivateConfirmed(preference: Preference) {
        // No restart is triggered here, only a toast.
        TestModeUtil.clearTestMode()
        ToastUtils.show(preference.context, R.string.test_mode_deactivated)
    }

    private fun onExtractApkClick(extractGameApkPref: Preference, apkFileGameDir: File?): Boolean {
        // The summary shows progress until onApkExtracted sees a success. On failure the "copying
        // now..." text stays.
        extractGameApkPref.summary = "copying now... " + apkFileGameDir?.parent

        ExtractGameApkTask(Unit).run().observe(this) {
            onApkExtracted(extractGameApkPref, it)
        }
        return true
    }

    private fun onApkExtracted(extractGameApkPref: Preference, it: Resource2<String>?) {
        // On success the result data is used as the path to open in the file manager. The `!!`
        // assumes a successful result always carries data.
        if (it != null && it.isSuccess()) {
            extractGameApkPref.summary = "copy completed"
            openMyFiles(it.data!!)
        }
    }

    private fun onOpenAppDataFolderClick(): Boolean {
        FileUtils.getExternalDirectory(activity)?.path?.let {
            openMyFiles(it)
        }
        return true
    }

    private fun openMyFiles(path: String) {
        // The launch intent of the file manager package is reused with a different action and a
        // start-path extra. Every step uses `?.`, so a null activity or package manager skips
        // them.
        val intent = activity?.packageManager?.getLaunchIntentForPackage("com.sec.android.app.myfiles")
        intent?.action = "samsung.myfiles.intent.action.LAUNCH_MY_FILES"
        intent?.putExtra("samsung.myfiles.intent.extra.START_PATH", path)
        activity?.startActivity(intent)
    }

    private fun onOpenAppInfoClick(): Boolean {
        IntentUtil.openAppInfo(activity, "com.samsung.android.game.gamehome")
        return true
    }

    private fun setupGamificationPreferences() {
        val databaseCategoryPref: Preference? = findPreference("pref_key_test_gamification_category")
        if (databaseCategoryPref is PreferenceCategory) {
            return
        }
        addPreferencesFromResource(R.xml.test_gamification_preference)

        val setHatcheryPercentagePref: EditTextPreference = findPreference(getString(R.string.PREF_KEY_TEST_GAMIFICATION_SET_HATCHERY_PERCENTAGE)) ?: return
        // Hatchery data is read once for the initial summary, which shows "null" when no data is
        // stored. The change handler reads it again on each edit.
        val hatchery = hatcheryConfig
        setHatcheryPercentagePref.apply {
            summary = hatchery?.progress.toString()
            setOnPreferenceChangeListener { preference, newValue ->
                onHatcheryPercentageChanged(preference, newValue)
            }
        }
        val setAcceleratorValuePref: EditTextPreference = findPreference(getString(R.string.PREF_KEY_TEST_GAMIFICATION_SET_ACCELERATOR_VALUE)) ?: return
        setAcceleratorValuePref.apply {
            // acceleratorConfig is not nullable, so its value is shown directly.
            summary = acceleratorConfig.value.toString()
            setOnPreferenceChangeListener { preference, newValue ->
                onAcceleratorChanged(preference, newValue)
            }
        }
    }

    /**
     * Hatching time is in hours and is converted to milliseconds. The entered percentage moves
     * progressTime to that share of it past base. For example, with 24 hours (86400000 ms) and 50
     * entered: base + 50 * 86400000 / 100 = base + 43200000. Multiplication happens before
     * division, in Long. Non-integer text shows an error toast and leaves the data unchanged.
     */
    private fun onHatcheryPercentageChanged(pref: Preference, newValue: Any): Boolean {
        val enteredText = newValue as String
        val hatchery = hatcheryConfig
        if (hatchery == null) {
            ToastUtils.show(activity, "Hatchery data is null")
        } else {
            enteredText.toIntOrNull()?.let {
                // hatching time is given in hours
                val hatchingTime = 1000L * 60 * 60 * hatchery.info.hatchingTime
                val updatedProgress = hatchery.base + it * hatchingTime / 100
                hatchery.progressTime = updatedProgress
                gameLauncherSettings.saveHatchery(hatchery)
                pref.summary = enteredText
                ToastUtils.show(activity, "Set Success")
            } ?: run {
                ToastUtils.show(activity, "Wrong percentage value")
            }
        }
        return true
    }

    /**
     * The entered number is halved with integer division and stored as both value and bonus. For
     * example, 10 gives 5 and 5, and 7 gives 3 and 3. Text that is not a number only shows an
     * error toast.
     */
    private fun onAcceleratorChanged(pref: Preference, newValue: Any): Boolean {
        val enteredText = newValue as String
        val accelerator = acceleratorConfig
        enteredText.toLongOrNull()?.let {
            val acceleratorValue = it / 2
            accelerator.value = acceleratorValue
            accelerator.bonus = acceleratorValue
            gameLauncherSettings.saveAccelerator(accelerator)
            pref.summary = enteredText
        } ?: run {
            ToastUtils.show(activity, "Wrong accelerator value")
        }
        return true
    }

    /**
     * Each access reads fresh from GameLauncherSettings, so the handlers change a new object and
     * save it back.
     */
    private val acceleratorConfig: AcceleratorData
        get() = gameLauncherSettings.getAccelerator()

    /**
     * Nullable, unlike acceleratorConfig. onHatcheryPercentageChanged must check for null before
     * using it.
     */
    private val hatcheryConfig: HatcheryData?
        get() = gameLauncherSettings.getHatchery()

    private fun setupOobePreferences() {
        val databaseCategoryPref: Preference? = findPreference("pref_key_test_oobe_never_run_category")
        if (databaseCategoryPref is PreferenceCategory) {
            return
        }
        addPreferencesFromResource(R.xml.test_oobe_neverrun_preference)

        val initFolderingHunPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_OOBE_NEVER_RUN_FOLDERING_STATUS_INIT)) ?: return
        initFolderingHunPref.apply {
            setOnPreferenceClickListener { onInitFolderingClick(initFolderingHunPref) }
        }
        val showHunPref: Preference = findPreference(getString(R.string.PREF_KEY_TEST_OOBE_NEVER_RUN_HUN_FORCE_SHOW)) ?: return
        showHunPref.apply {
            setOnPreferenceClickListener { onShowOobeDialogClick() }
        }
    }

    /**
     * The summary changes to "Done" as soon as resetFoldering returns.
     */
    private fun onInitFolderingClick(initFolderingHunPref: Preference): Boolean {
        gameLauncherSettings.resetFoldering()
        initFolderingHunPref.summary = "Done"
        return true
    }

    private fun setupGeneralPreferences() {
        GeneralTestPreferenceGroup(this).apply {
            setListener(this@TestServerFragment::onPreferenceChanged)
            show()
        }
    }

    private fun setupFeaturePreferences() {
        FeatureTestPreferenceGroup(this).apply {
            setListener(this@TestServerFragment::onPreferenceChanged)
            display()
        }
    }

    private fun setupSettingsPreferences() {
        SettingsTestPreferenceGroup(this, gameLauncherSettings).apply {
            setListener(this@TestServerFragment::onPreferenceChanged)
            display()
        }
    }

    private fun setupAdditionalPreferences() {
        AdditionalTestPreferenceGroup(this).build()
    }

    /**
     * Reached after the storage permission is held. If test mode is already on, the app only
     * restarts; otherwise the activation dialog decides, and only its ok path restarts.
     */
    private fun enableTestModeOrRestart() {
        if (TestModeUtil.isTestMode()) {
            ToastUtils.show(this@TestServerFragment.activity, "You were already using test mode. Restarting Now...")
            restartAppDelayed()
        } else {
            showResultDialog()
        }
    }

    private fun showResultDialog() {
        val testDialog = TestModeActivationDialog.newInstance(
            ok = {
                Toast.makeText(activity, "Success. Restarting Now...", Toast.LENGTH_LONG).show()
                restartAppDelayed()
            },
            fail = {
                Toast.makeText(activity, "Fail", Toast.LENGTH_LONG).show()
            }
        )
        // Like onClearDataClick, this needs an attached fragment because of fragmentManager!!.
        testDialog.show(fragmentManager!!, "dialog")
    }

    private fun restartAppDelayed() {
        // The handle returned by s is kept in disposables. It is given 2000 with
        // TimeUnit.MILLISECONDS and the main-thread scheduler, and its callback ends the process
        // through exitProcess.
        disposables.add(b.B(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).s { _ ->
            exitProcess()
        })
    }

    /**
     * Wraps the Kotlin exitProcess with status 0, so other methods can pass it as a no-argument
     * reference.
     */
    private fun exitProcess() {
        exitProcess(0)
    }

    private fun onResetAccountDataClick(): Boolean {
        // Only a success result shows a toast. Errors show nothing.
        UseCaseRunner.execute(ResetAccountDataTask(Unit)) {
            onAccessTokenCleared(it)
        }
        return true
    }

    /**
     * Both getters forward to the properties injected with Koin's inject, which resolves them
     * lazily on first access.
     */
    private val packageManager: PackageManager
        get() = packageManagerLazy

    private val gameLauncherSettings: GameLauncherSettings
        get() = gameLauncherSettingsLazy

    /**
     * Public entry for the host screen. It returns true only when it showed the restart dialog,
     * that is, after at least one reported preference change. The `!!` needs the fragment attached
     * to an activity.
     */
    fun showRestartDialogIfChanged(): Boolean {
        return if (preferenceChanged) {
            showRestartDialog(activity!!)
            true
        } else {
            false
        }
    }

    /**
     * Created at construction, so it already exists by the time onCreatePreferences assigns it,
     * even though it is declared after the setup methods. It always accepts the new value.
     */
    private val changeListener = Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any ->
        onPreferenceChanged(preference, newValue)
        true
    }

    /**
     * Runs for the hard-coded package name, which is shown only in test mode because
     * setupStoragePreferences hides the entry otherwise.
     */
    private fun onClearAppDataClick(): Boolean {
        AppInfoUtil.clearAppData(context, "com.samsung.android.game.gamehome")
        return true
    }
}
