/*
 * Stand-in for the consent vendor SDK's UI properties of its mobile preference center (the SDK's
 * UI, which no registry serves), written once for the packages its screens import it from
 * (uiconfig, app.consent2.theme, lj): the host's colours and the styles of its texts, links and
 * buttons; customUiEnabled when the host set any.
 */
package uiconfig;

import app.consent2.links.LinkTextHolder;

import buttons.ButtonStyle;

import com.google.android.gms.ads.internal.util.s0_2;
import com.google.firebase.messaging.r_2;

import styles.TextStyle;

public class NavBarConfig {
    public boolean customUiEnabled;
    public String backgroundColor;
    public String dividerColor;
    public r_2 closeButtonProperty;
    public s0_2 logoProperty;
    public TextStyle mainTextStyle;
    public TextStyle mainInfoTextStyle;
    public TextStyle preferencesHeaderStyle;
    /** A group row's name, vendor count and always-active label. */
    public TextStyle titleProperty;
    public TextStyle vendorCountProperty;
    public TextStyle alwaysActiveProperty;
    public LinkTextHolder vendorListLink;
    public LinkTextHolder policyLink;
    public ButtonStyle allowAllButtonStyle;
    public ButtonStyle confirmButtonStyle;
    public ButtonStyle rejectAllButtonStyle;
}
