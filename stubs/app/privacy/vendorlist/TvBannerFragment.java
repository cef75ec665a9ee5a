/*
 * Stand-in for the consent vendor SDK's TV banner screen (the vendor's consent UI belongs to an ad
 * service's consent and is not rebuilt; no registry serves the SDK): the screen
 * TvPreferenceCenterDialog pushes first. It shows nothing; the dialog's back key closes it.
 */
package app.privacy.vendorlist;

import androidx.fragment.app.Fragment;

public class TvBannerFragment extends Fragment {
    public TvPreferenceCenterDialog dialog;
}
