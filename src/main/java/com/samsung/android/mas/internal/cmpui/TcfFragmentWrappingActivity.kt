/*
 * Hosts the consent screens as stacked fragments. onCreate builds two activity-scoped view models
 * from stored UI strings and opens the fragment named by the targetFragment extra. The fragment
 * callbacks then open further screens through one throttled showFragment. onExpandedChanged either
 * pops the back stack or closes the activity, reporting through a result intent and the shared
 * static listener. The fromBanner extra decides whether UI data is read from BackUpPrefs and saved
 * back there on close.
 */
package com.samsung.android.mas.internal.cmpui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.mas.R
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences
import com.samsung.android.mas.internal.ui.AdUiStyler
import com.samsung.android.mas.utils.MasLogger

open class TcfFragmentWrappingActivity : AppCompatActivity(),
    OptionalListener, BannerCallback,
    LanguageChangeListener {
    private lateinit var consentViewModel: ConsentViewModel

    private lateinit var vendorListViewModel: ConsentUiText

    private var fromBanner = false

    private var fragmentShowing = false

    private fun readStoredString(key: String): String? {
        return CmpConfigPreferences.getPreference(this@TcfFragmentWrappingActivity, key)
    }

    /**
     * With fromBanner set, values come from BackUpPrefs, which saveUiDataToStorage fills when a
     * banner-launched screen closes; otherwise they come from CmpConfigPreferences.
     */
    private fun readUiData(key: String): String? {
        return if (fromBanner) {
            BackUpPrefs.getValue(this@TcfFragmentWrappingActivity, key)
        } else {
            readStoredString(key)
        }
    }

    /**
     * Unknown names show no fragment, so the activity stays open with an empty container.
     */
    private fun handleTargetFragment(targetFragment: String) {
        when (targetFragment) {
            "vendorsList" -> onClose()
            "showPurposes" -> showPurposesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        fromBanner = intent.getBooleanExtra("fromBanner", false)
        val pcUiData = readUiData("pcUIData")
        // Both view models are registered with their factories before super.onCreate, which is
        // where the FragmentManager recreates saved fragments.
        consentViewModel = ViewModelProvider(
            this,
            factory = ConsentViewModelFactory(pcUiData)
        )[ConsentViewModel::class]

        // Unlike the two vendor strings below, this one is always read from CmpConfigPreferences,
        // even when fromBanner is set.
        val iaUiData = readStoredString("vendorListUIData")
        val googleUiData = readUiData("googleVendors")
        val iabUiData = readUiData("iab2V2Vendors")
        vendorListViewModel = ViewModelProvider(
            this,
            factory = DetailViewModelFactory(iaUiData, googleUiData, iabUiData)
        )[ConsentUiText::class]

        super.onCreate(savedInstanceState)
        AdUiStyler.enableCutoutMode(window)

        setContentView(R.layout.activity_tcf_fragment_wrapping)

        if (savedInstanceState != null) {
            //Fragments will be automatically recreated by FragmentManager
            return
        }

        var targetFragment: String? = intent.getStringExtra("targetFragment")
        if (targetFragment == null) {
            MasLogger.logError(
                TAG,
                "call finish(). Fragment tag is null"
            )
            finish()
        } else {
            handleTargetFragment(targetFragment)
        }
    }

    /**
     * Each of these callbacks opens one fragment type through showFragment, so a call made within
     * 500 ms of another is dropped.
     */
    override fun onStateChanged(purposeNo: Int) {
        val fragment = PurposeDetailFragment.newInstance(purposeNo)
        showFragment(fragment)
    }

    override fun onSizeChanged(totalSize: Int, listSize: Int) {
        val fragment = VendorDetailFragment.newInstance(totalSize, listSize)
        showFragment(fragment)
    }

    override fun onClose() {
        val fragment = VendorListFragment.newInstance()
        showFragment(fragment)
    }

    override fun onResult(purpose: String, stackTrace: String) {
        val fragment = TitleIllustrationFragment.newInstance(purpose, stackTrace)
        showFragment(fragment)
    }

    /**
     * Fragments are added over R.id.main and pushed on the back stack, so each one shown adds one
     * entry that onExpandedChanged counts; for example, two taps 100 ms apart open only the first
     * screen.
     */
    private fun showFragment(fragment: Fragment) {
        if (fragmentShowing) { // do not show fragment if another one is ongoing
            return
        }

        fragmentShowing = true
        supportFragmentManager.beginTransaction()
            .add(R.id.main, fragment)
            .setReorderingAllowed(true)
            .addToBackStack(null)
            .commit()
        // Allow showing fragments again after a short delay
        Handler(Looper.getMainLooper()).postDelayed({ clearFragmentShowing() }, 500)
    }

    override fun onExpandedChanged(isExpanded: Boolean) {
        // close if only one TCF fragment is left
        val fm = supportFragmentManager
        // Example: with three entries and isExpanded true, the top one is popped; with one entry,
        // or whenever isExpanded is false, the activity closes.
        if (fm.backStackEntryCount == 1 || !isExpanded) {
            if (fromBanner) {
                saveUiDataToStorage()
                notifyListenerDismissed(isExpanded)
            } else {
                notifyListenerClosed(isExpanded)
            }
            val intent = Intent().apply {
                putExtra("actionTcfBannerClose", !isExpanded)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Go back to the previous fragment
            fm.popBackStack()
        }
    }

    /**
     * Writes the three keys that readUiData reads when fromBanner is set, so a later
     * banner-launched instance starts from this state.
     */
    private fun saveUiDataToStorage(){
        BackUpPrefs.putValue(this@TcfFragmentWrappingActivity,"pcUIData", consentViewModel.consentConfig.toString())
        BackUpPrefs.putValue(this@TcfFragmentWrappingActivity,"googleVendors", vendorListViewModel.purposesJson.toString())
        BackUpPrefs.putValue(this@TcfFragmentWrappingActivity,"iab2V2Vendors", vendorListViewModel.vendorsJson.toString())
    }

    /**
     * Calls onShow on every close outside the banner flow, and drops the listener only when the
     * screen was still expanded.
     */
    private fun notifyListenerClosed(isExpanded: Boolean) {
        listener?.onShow()
        if (isExpanded) {
            listener = null
        }
    }

    /**
     * The language string is passed as the consent action, so only values TcfInteractionHandler
     * recognises lead to a save and a server send, and then onHide and clearing of the listener.
     */
    override fun onLanguageChanged(lang: String) {
        val handler = TcfInteractionHandler(this)
        handler.handleConsentAction(applicationContext, lang, TcfInteractionHandler.ConsentCallback {
            invokeAndClearListener()
        }, fromBanner)
    }


    fun showPurposesFragment() {
        val fragment = PreferenceCenterFragment.newInstance()
        showFragment(fragment)
    }

    companion object {
        private const val TAG = "TcfFragmentWrappingActivity"
        /**
         * Static, so it is shared by every instance and survives the activity until it is cleared
         * here or replaced through setListener.
         */
        private var listener: ActionCallbacks? = null

        @JvmStatic
        fun setListener(optionalListener: ActionCallbacks?) {
            listener = optionalListener
        }

        private fun invokeAndClearListener() {
            listener?.let { activeListener ->
                activeListener.onHide()
                setListener(null)
            }
        }

    }

    private fun notifyListenerDismissed(isExpanded: Boolean) {
        if (!isExpanded) {
            listener?.onShow()
        }
    }

    private fun clearFragmentShowing() {
        fragmentShowing = false
    }
}
