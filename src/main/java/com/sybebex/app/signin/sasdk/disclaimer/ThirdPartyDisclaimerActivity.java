/*
 * Runs a three-step chain of activities started for results: a disclaimer screen, then an
 * auth-code request that returns an ID token, then a deep link into the target client carrying
 * that token. onCreate checks the client id and URI from the launching intent and starts step one
 * with request code 2000. onActivityResult advances the chain from 2000 to 3000 to 1000, then
 * relays the 1000 result to the caller. Any non-OK result, missing data or unknown request code
 * ends the chain through cancelAndFinish.
 */
package com.sybebex.app.signin.sasdk.disclaimer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import util.RewardsUtil;

public class ThirdPartyDisclaimerActivity extends Activity {
    /**
     * Filled from the 3000 result and forwarded as the id_token extra; clientId and uri below are
     * set in onCreate and reused by later steps.
     */
    public String idToken;
    public String clientId = null;
    public String uri = null;

    /**
     * Reports result code 0 to the caller and closes; each failure path after onCreate ends here.
     */
    public final void cancelAndFinish() {
        setResult(0);
        finish();
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code -1 advances the chain; any other result code, for any request, falls
        // through to the warning and cancel at the bottom.
        if (resultCode == -1) {
            if (requestCode == 1000) {
                if (data != null) {
                    RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "Netflix linking result : " + data.getIntExtra("result", 0));
                    // The caller receives 1000, the request code, as its result code, together
                    // with the client's data intent unchanged.
                    setResult(requestCode, data);
                    finish();
                    return;
                }
                RewardsUtil.warn(ThirdPartyDisclaimerActivity.class.getSimpleName(), "Netflix linking result data is null");
                cancelAndFinish();
                return;
            } else if (requestCode == 2000) {
                // A null intent, or an is_agree_to_disclaimer extra that is missing or false,
                // counts as refusal.
                if (data == null || !data.getBooleanExtra("is_agree_to_disclaimer", false)) {
                    RewardsUtil.warn(ThirdPartyDisclaimerActivity.class.getSimpleName(), "DisclaimerActivity result was failed or canceled");
                    cancelAndFinish();
                    return;
                }
                RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "Third party disclaimer was agreed");
                RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "startAuthCodeActivityForIdToken");
                Intent authCodeIntentForIdToken = new Intent("com.samsung.android.samsungaccount.action.REQUEST_AUTHCODE");
                authCodeIntentForIdToken.setPackage("com.sybebex.app.signin");
                authCodeIntentForIdToken.putExtra("client_id", this.clientId);
                authCodeIntentForIdToken.putExtra("scope", "openid");
                // Step two: its result returns with request code 3000 and carries the id_token
                // extra.
                startActivityForResult(authCodeIntentForIdToken, 3000);
                return;
            } else if (requestCode != 3000) {
                cancelAndFinish();
                return;
            } else if (data != null) {
                // idToken is null when the extra is absent, and the deep link is still attempted
                // with it.
                this.idToken = data.getStringExtra("id_token");
                RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "startNetflixClient");
                try {
                    // uri was checked as non-empty in onCreate; if no activity in the target
                    // package handles the link, the catch below cancels.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.uri));
                    intent.addFlags(32);
                    intent.addFlags(33554432);
                    intent.setPackage("com.netflix.mediaclient");
                    intent.putExtra("id_token", this.idToken);
                    // Step three: its result returns as request code 1000 and is relayed to the
                    // caller by the first branch above.
                    startActivityForResult(intent, 1000);
                    return;
                } catch (ActivityNotFoundException e) {
                    RewardsUtil.error(ThirdPartyDisclaimerActivity.class.getSimpleName(), "ActivityNotFoundException occurred during startThirdPartyFromDeepLink", e);
                    cancelAndFinish();
                    return;
                }
            } else {
                RewardsUtil.warn(ThirdPartyDisclaimerActivity.class.getSimpleName(), "Auth code or ID token result was failed");
                cancelAndFinish();
                return;
            }
        }
        RewardsUtil.warn(ThirdPartyDisclaimerActivity.class.getSimpleName(), "Result Failed or Canceled");
        cancelAndFinish();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        this.clientId = mIntent.getStringExtra("partner_client_id");
        this.uri = mIntent.getStringExtra("uri");
        // Both extras are required; an empty value finishes without an explicit setResult, before
        // any step is started.
        if (TextUtils.isEmpty(this.clientId)) {
            RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "client_id is null or empty. request failed");
            finish();
            return;
        }
        if (TextUtils.isEmpty(this.uri)) {
            RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "uri is null or empty. request failed");
            finish();
            return;
        }
        RewardsUtil.info(ThirdPartyDisclaimerActivity.class.getSimpleName(), "startThirdPartyDisclaimerActivity");
        Intent disclaimerIntent = new Intent();
        disclaimerIntent.setClassName("com.sybebex.app.signin", "com.sybebex.app.signin.AccountView");
        disclaimerIntent.putExtra("client_id", this.clientId);
        disclaimerIntent.putExtra("account_mode", "AGREE_TO_DISCLAIMER");
        disclaimerIntent.putExtra("OSP_VER", "OSP_02");
        // Step one: the sign-in package's disclaimer screen answers with request code 2000.
        startActivityForResult(disclaimerIntent, 2000);
    }
}
