/*
 * Stand-in for the consent vendor SDK's TV preference center screen (the vendor's consent UI
 * belongs to an ad service's consent and is not rebuilt; no registry serves the SDK). It shows
 * nothing; the dialog's back key closes it.
 */
package app.privacy.vendorlist;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import events.ConsentEventListener;

public class TvPreferenceCenterFragment extends Fragment {
    public ConsentEventListener uiListener;
    public TvPreferenceCenterDialog dialog;
    public OTPublishersHeadlessSDK sdk;
}
