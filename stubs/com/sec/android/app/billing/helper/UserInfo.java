/*
 * Part of the stand-in for the Samsung Checkout billing helper library (com.sec.android.app.billing.helper),
 * whose data classes the tree lacks (UPHelper stands there). Billing is not rebuilt: these only carry the
 * values UPHelper turns into the JSON it hands to the billing app, which is not on this machine.
 */
package com.sec.android.app.billing.helper;

/** The signed-in user that a billing request is for. */
public class UserInfo {
    public String userID;
    public String userEmail;
    public String accessToken;
    public String authAppID;
}
