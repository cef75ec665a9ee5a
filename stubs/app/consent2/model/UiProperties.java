/*
 * Stand-in for the consent vendor SDK's UI properties of one screen (the SDK's UI, which no
 * registry serves): the colours and the text, link and button styles a host may set for it
 * (enabled when it set any); the banner's texts come with its styles.
 */
package app.consent2.model;

import app.consent2.links.LinkTextHolder;

import buttons.ButtonStyle;

import com.google.android.gms.ads.internal.util.s0_2;
import com.google.firebase.messaging.r_2;

import styles.TextStyle;

public class UiProperties {
    public boolean enabled;
    public String backgroundColor;
    public String dividerColor;
    public TextStyle textStyle;
    public ButtonStyle buttonStyle;
    public TextStyle title;
    public TextStyle alertNotice;
    public TextStyle iabTitle;
    public TextStyle iabDescription;
    public TextStyle additionalDescription;
    public r_2 closeButton;
    public s0_2 logo;
    public LinkTextHolder vendorListLink;
    public LinkTextHolder policyLink;
    public ButtonStyle acceptButton;
    public ButtonStyle rejectButton;
    public ButtonStyle preferenceButton;
}
