/*
 * Writes each token field into the shared SignInSession.signInData, with an absent one becoming an
 * empty string through optString, before it reports; a successful response without an access_token
 * still reports RESULT_CANCELED, after the other fields have been overwritten.
 */
package network;

import androidx.annotation.NonNull;

import auth.SignInData;
import auth.SignInSession;
import auth.TokenClient;
import callback.ActivityResultRouter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (the Samsung Account web sign-in SDK's token-exchange callback under its shrunk name):
 * a token response's fields go into the session's SignInData and the screen ends as done; a failed
 * or unreadable exchange ends it as cancelled.
 */
public final class TokenRequestCallback implements Callback {
    private final ActivityResultRouter router;

    public TokenRequestCallback(TokenClient client, ActivityResultRouter router, int kind, boolean retried) {
        this.router = router;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        router.deliver(android.app.Activity.RESULT_CANCELED);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                router.deliver(android.app.Activity.RESULT_CANCELED);
                return;
            }
            JSONObject json = new JSONObject(body.string());
            SignInData data = SignInSession.signInData;
            data.accessToken = json.optString("access_token");
            data.accessTokenExpiresIn = json.optString("access_token_expires_in");
            data.refreshToken = json.optString("refresh_token");
            data.refreshTokenExpiresIn = json.optString("refresh_token_expires_in");
            data.userId = json.optString("userId");
            data.tokenType = json.optString("token_type");
            router.deliver(data.accessToken.isEmpty() ? android.app.Activity.RESULT_CANCELED : android.app.Activity.RESULT_OK);
        } catch (JSONException e) {
            router.deliver(android.app.Activity.RESULT_CANCELED);
        }
    }
}
