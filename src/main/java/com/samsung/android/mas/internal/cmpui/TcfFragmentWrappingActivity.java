/*
 * Hosts the consent screens as fragments in one activity and routes navigation and choice events
 * between them. onCreate builds both consent view models from stored JSON, using the backup
 * preferences when launched from the banner, then opens the first page named by the
 * "targetFragment" extra. Fragments call back through the listener interfaces to open detail
 * pages, and onConsentString hands a CTA string to ConsentInteractionHandler. The static
 * CmpUiListener is shared by all instances and is cleared after a server update, or after an
 * accepted close outside the banner flow.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.cmp.CmpPreferences;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.utils.Logger;

public class TcfFragmentWrappingActivity extends AppCompatActivity implements SettingChangeListener, ConsentActionListener, ConsentStringCallback {

    /**
     * Static, so it outlives any one activity instance and must be set through setListener before
     * the screens need it.
     */
    private static CmpUiListener listener;

    private ConsentViewModel pcViewModel;
    private ConsentTextViewModel vendorViewModel;
    private boolean fromBanner = false;
    /**
     * While true, showFragment ignores further calls; resetInFlight clears it 500 after each shown
     * page.
     */
    private boolean inFlight = false;

    private String readStoredValue(String key) {
        return CmpPreferences.getPreference(this, key);
    }

    private String readStoredValueForSource(String key) {
        // fromBanner must already be set; onCreate reads it from the intent before any call here.
        if (fromBanner) {
            return BackUpPreferences.readValue(this, key);
        } else {
            return readStoredValue(key);
        }
    }

    private void onFragmentTagSelected(String tag) {
        // "vendorsList" reuses onConsentDismissed, which opens VendorListFragment. Any other
        // unknown tag shows no page.
        switch (tag) {
            case "vendorsList":
                onConsentDismissed();
                break;
            case "showPurposes":
                showPreferenceCenter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConsentSelected(int index) {
        showFragment(PurposeDetailFragment.newInstance(index));
    }

    @Override
    public void onConsentRangeSelected(int startIndex, int endIndex) {
        showFragment(TcfVendorDetailFragment.newInstance(startIndex, endIndex));
    }

    @Override
    public void onConsentDismissed() {
        showFragment(VendorListFragment.newInstance());
    }

    @Override
    public void onConsentDetailOpened(String title, String detail) {
        showFragment(InfoDetailFragment.newInstance(title, detail));
    }

    @Override
    public void onConsentChanged(boolean isAccept) {
        FragmentManager fm = getSupportFragmentManager();
        // Declining always ends the activity. Accepting ends it only when fm.z0() returns 1;
        // otherwise the activity stays open and fm.j1() runs.
        if (fm.z0() == 1 || !isAccept) {
            if (fromBanner) {
                // The banner flow copies the current view-model JSON into backup preferences
                // before finishing, and notifies the listener only on decline.
                saveStoredValues();

                notifyListenerIfDeclined(isAccept);

            } else {
                notifyListenerOnClose(isAccept);
            }
            Intent result = new Intent();
            // The extra is true when the user declined.
            result.putExtra("actionTcfBannerClose", !isAccept);
            setResult(RESULT_OK, result);
            finish();
        } else {
            fm.j1();
        }
    }

    private void notifyListenerIfDeclined(boolean isAccept) {
        if (!isAccept && listener != null) {
            listener.onUiClosed();
        }
    }

    private void notifyListenerOnClose(boolean isAccept) {
        if (listener != null) {
            listener.onUiClosed();
        }
        if (isAccept) {
            // Clearing the listener on accept means a later invokeListenerAccept finds null and
            // calls nothing.
            setListener(null);
        }
    }

    private void saveStoredValues() {
        BackUpPreferences.writeValue(this, "pcUIData", pcViewModel.config.toString());
        BackUpPreferences.writeValue(this, "googleVendors", vendorViewModel.purposesJson.toString());
        BackUpPreferences.writeValue(this, "iab2V2Vendors", vendorViewModel.vendorsJson.toString());
    }

    @Override
    public void onConsentString(String consentString) {
        ConsentInteractionHandler handler = new ConsentInteractionHandler(this);
        // The received string is passed as the ctaType, so only the CTA values listed in
        // handleInteraction cause any save or upload.
        handler.handleInteraction(getApplicationContext(), consentString, TcfFragmentWrappingActivity::invokeListenerAccept, fromBanner);
    }



    /**
     * Static, so the completion callback holds no reference to the activity. It calls
     * onServerUpdated at most once, then clears the listener.
     */
    private static void invokeListenerAccept() {
        if (listener != null) {
            listener.onServerUpdated();
            setListener(null);
        }
    }

    public static void setListener(CmpUiListener listener) { TcfFragmentWrappingActivity.listener = listener; }

    public void showPreferenceCenter() {
        showFragment(PreferenceCenterFragment.newInstance());
    }

    private void showFragment(Fragment newFragment) {
        if (inFlight) return;
        inFlight = true;

        getSupportFragmentManager()
                .s()
                .b(R.id.main, newFragment)
                .v(true)
                .g(null)
                .h();

        // Posted on the main looper. For example, a second tap 100 after the first is dropped, and
        // one at 600 opens a page.
        new Handler(Looper.getMainLooper()).postDelayed(this::resetInFlight, 500);
    }

    private void resetInFlight() { inFlight = false; }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read first, because readStoredValueForSource depends on it for every lookup below.
        fromBanner = getIntent().getBooleanExtra("fromBanner", false);

        ConsentViewModelFactory pcFactory = new ConsentViewModelFactory(readStoredValueForSource("pcUIData"));
        pcViewModel = new ViewModelProvider(this, pcFactory).get(ConsentViewModel.class);

        // "vendorListUIData" always comes from CmpPreferences, whatever fromBanner is.
        ConsentTextViewModelFactory vendorFactory = new ConsentTextViewModelFactory(readStoredValue("vendorListUIData"),
                readStoredValueForSource("googleVendors"),
                readStoredValueForSource("iab2V2Vendors"));
        vendorViewModel = new ViewModelProvider(this, vendorFactory).get(ConsentTextViewModel.class);
        // The view models are created before super.onCreate because fragments restored there may
        // fetch them without a factory, so the factory-built instances must already exist.
        super.onCreate(savedInstanceState);

        AdUiStyler.enableCutoutMode(getWindow());
        setContentView(R.layout.activity_tcf_fragment_wrapping);

        // After recreation the fragment manager restores the pages itself, so no first page is
        // added.
        if (savedInstanceState != null) return;

        String targetFragment = getIntent().getStringExtra("targetFragment");
        // Without a target tag there is no page to show, so the activity ends at once.
        if (targetFragment == null) {
            Logger.error("TcfFragmentWrappingActivity", "call finish(). Fragment tag is null");
            finish();
            return;
        }

        onFragmentTagSelected(targetFragment);
    }

}
