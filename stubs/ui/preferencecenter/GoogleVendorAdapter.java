/*
 * Stand-in for the consent vendor SDK's adapter of Google's vendor list (the SDK's UI, which no
 * registry serves): the vendor list adapter over the "google" list.
 */
package ui.preferencecenter;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import consent.VendorListData;
import consent.VendorSelectionListener;

import events.ConsentEventListener;

import uiproperties.NavBarSettings;

public class GoogleVendorAdapter extends IabVendorAdapter {

    public GoogleVendorAdapter(VendorSelectionListener dataListener, String textColor, OTPublishersHeadlessSDK sdk,
                               ConsentEventListener eventListener, boolean filterActive, VendorListData vendorListData,
                               NavBarSettings uiProperties, OTConfiguration otConfiguration, String privacyPolicyText) {
        super("google", dataListener, textColor, sdk, eventListener, filterActive, null, vendorListData);
    }
}
