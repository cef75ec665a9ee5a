/*
 * Drives the Samsung account sign-in and sign-out round trip for the activity that starts this
 * one. onResume reads the launch action, creates a fresh state and code verifier, and sends a
 * sign-in or sign-out request through AccountSdkHolder.requestService. It then clears the action
 * so the request is sent only once. The account service returns to onNewIntent with a redirect
 * URI. After a sign-out, that handler wipes the shared SignInData; after a sign-in, it stores the
 * returned code and server URLs and posts them, with the saved code verifier, to the token
 * endpoint.
 */
package com.samsung.android.game.gamehome.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.game.common.utility.TextUtil;

import sdk.AccountSdkHolder;
import sdk.SamsungAccountRequestService;

import callback.ActivityResultRouter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import network.TokenRequestCallback;

import auth.AcceleratorManager;
import auth.RandomStrings;
import auth.SignInCallback;
import auth.SignInData;
import auth.SignInSession;
import auth.TokenClient;

import config.ConfigReader;

import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity;

public class SamsungAccountSDKHelperActivity extends BaseAppCompatActivity {

	private static final String TAG = "SamsungAccountSDKHelperActivity";

	/**
	 * Static so the values created in onResume are still present when the redirect arrives in
	 * onNewIntent, even on another instance of this activity in the same process; each new request
	 * overwrites them.
	 */
	public static String oauthState;
	public static String codeVerifier;

	/**
	 * Tied to this activity and handed to TokenRequestCallback at the end of the sign-in branch,
	 * which is where the token response is handled.
	 */
	public final ActivityResultRouter authCallback = new ActivityResultRouter(this);

	/**
	 * The result is set before finish so the starting activity receives it; the cancel and
	 * sign-out exits in onNewIntent all end through here.
	 */
	public final void finishWithResult(final int resultCode) {
		Log.d(TAG, "finishAfterSetResult  " + resultCode);
		setResult(resultCode);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, "onNewIntent " + intent);

		// A redirect without a URI carries no result to read, so it is treated as a cancel.
		if(intent.getData() == null) {
			finishWithResult(RESULT_CANCELED);
			return;
		}

		// Copies the new action onto the launch intent so the next onResume, which reads
		// getIntent(), sees it; a null action there makes onResume simply finish.
		getIntent().setAction(intent.getAction());

		// Both flows come back through the same redirect, so the manager's sign-out check picks
		// the branch.
		if (AcceleratorManager.getInstance(this).isSignOutFlow(this)) {
			Uri returnUri = intent.getData();
			String result = returnUri.getQueryParameter("result");
			Log.i(TAG, "handleSignOutResult result: " + result);

			// Only the exact string "true" counts as success; a missing or any other result
			// parameter cancels.
			if ("true".equals(result)) {
				// Clear the stored sign-in data; the code verifier is kept
				SignInSession.getInstance();
				SignInData signInData = SignInSession.signInData;
				signInData.authCode = "";
				signInData.codeExpiresIn = "";
				signInData.apiServerUrl = "";
				signInData.authServerUrl = "";
				signInData.accessToken = "";
				signInData.accessTokenExpiresIn = "";
				signInData.refreshToken = "";
				signInData.refreshTokenExpiresIn = "";
				signInData.userId = "";
				signInData.accountName = "";
				signInData.countryCode = "";
				signInData.birthDate = "";
				signInData.tokenType = "";
				finishWithResult(RESULT_OK);
			} else {
				finishWithResult(RESULT_CANCELED);
			}
		} else {
			Uri redirectUri = intent.getData();
			Log.d(TAG, "handleSignInResult  responseUri=" + redirectUri);

			String result = redirectUri.getQueryParameter("result");
			// Only an explicit "false" cancels here; a missing result parameter goes on to read
			// the code.
			if (result != null && result.equals("false")) {
				finishWithResult(RESULT_CANCELED);
				return;
			}

			// The code and both server URLs are passed through ConfigReader.get together with the
			// state made in onResume before they are stored.
			String code = ConfigReader.get(redirectUri.getQueryParameter("code"), oauthState);
			String codeExpiresIn = redirectUri.getQueryParameter("code_expires_in");
			String apiServerUrl = ConfigReader.get("api_server_url", oauthState);
			String authServerUrl = ConfigReader.get("auth_server_url", oauthState);

			Log.i(TAG, "handleSignInResult codeExpiresIn=" + codeExpiresIn);

			// Each value goes into the shared SignInData so the token request below and later
			// readers see the same values.
			SignInSession.getInstance();
			SignInSession.signInData.authCode = code;
			SignInSession.getInstance();
			SignInSession.signInData.codeExpiresIn = codeExpiresIn;
			SignInSession.getInstance();
			SignInSession.signInData.apiServerUrl = apiServerUrl;
			SignInSession.getInstance();
			SignInSession.signInData.authServerUrl = authServerUrl;

			// With an empty or missing code, no token request is sent and the activity stays open.
			if (!TextUtil.isEmpty(code)) {
				// Creates the shared TokenClient on first use under the class lock, so concurrent
				// callers end up with a single instance and OkHttpClient.
				synchronized (TokenClient.class) {
					if (TokenClient.instance == null) {
						TokenClient newClient = new TokenClient();
						newClient.httpClient = new OkHttpClient();
						TokenClient.instance = newClient;
					}
				}
				TokenClient tokenClient = TokenClient.instance;
				SignInSession.getInstance();
				Log.i("f", "requesting access token");
				// Exchange the authorization code for an access token
				FormBody body = new FormBody.Builder()
						.add("content-type", "application/x-www-form-urlencoded;charset=UTF-8")
						.add("grant_type", "authorization_code")
						.add("client_id", "YOUR_CLIENT_ID")
						.add("code", SignInSession.signInData.authCode)
						.add("code_verifier", SignInSession.signInData.codeVerifier)
						.build();
				// The authorization_code grant with a code_verifier follows the OAuth 2.0 PKCE
				// exchange: the server accepts the code only together with the verifier from the
				// sign-in request that produced it.
				Request request = new Request.Builder()
						.url("https://cn-auth.example/auth/oauth2/token")
						.post(body)
						.build();
				// The call runs asynchronously, so onNewIntent returns before the response
				// arrives; TokenRequestCallback receives the client and authCallback to handle it.
				tokenClient.httpClient.newCall(request).enqueue(new TokenRequestCallback(tokenClient, authCallback, 15, false));
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		Intent intent = getIntent();
		Log.i(TAG, "onResume ");

		// A null action means no request is pending, either because the activity was opened
		// without one or because an earlier onResume already sent it.
		if (intent.getAction() == null) {
			finish();
			return;
		}

		if (intent.getAction().equals("sa_action_signout")) {
			SamsungAccountRequestService service = AccountSdkHolder.requestService;

			SignInCallback resultCallback = new SignInCallback(this, 1);

			// Sign-out also gets a fresh state and verifier, but only sign-in stores the verifier
			// in SignInData, so sign-out leaves the saved verifier unchanged.
			oauthState = RandomStrings.randomString(20);
			codeVerifier = RandomStrings.randomString(50);

			Bundle params = new Bundle();
			params.putString("client_id", "YOUR_CLIENT_ID");
			params.putString("redirect_uri", "sasdk://saccount.auth.signin");
			params.putString("state", oauthState);

			service.request(107, this, this, resultCallback, params);
			Log.i(TAG, "Request SignOut");
			// Clearing the action stops a later onResume, such as when the account screen returns,
			// from sending the request again.
			intent.setAction(null);
		} else if (intent.getAction().equals("sa_action_signin")) {
			SamsungAccountRequestService service = AccountSdkHolder.requestService;

			SignInCallback resultCallback = new SignInCallback(this, 0);

			oauthState = RandomStrings.randomString(20);
			codeVerifier = RandomStrings.randomString(50);

			Bundle params = new Bundle();
			params.putString("client_id", "YOUR_CLIENT_ID");
			params.putString("redirect_uri", "sasdk://saccount.auth.signin");
			params.putString("scope", null);
			params.putString("state", oauthState);
			params.putString("code_verifier", codeVerifier);
			params.putString("replaceable_client_connect_yn", "N");
			SignInSession.getInstance();
			// Saved here because the token request in onNewIntent reads the verifier from
			// SignInData rather than from the static field.
			SignInSession.signInData.codeVerifier = codeVerifier;
			service.request(105, this, this, resultCallback, params);
			Log.i(TAG, "Request SignIn");

			intent.setAction(null);
		}
	}
}
