/*
 * Stand-in for the consent vendor SDK's UI properties of one screen (the SDK's UI, which no
 * registry serves): the colours and the text and button styles a host may set for it.
 */
package app.consent2.model;

import buttons.ButtonStyle;

import styles.TextStyle;

public class UiProperties {
    public String backgroundColor;
    public String dividerColor;
    public TextStyle textStyle;
    public ButtonStyle buttonStyle;
}
