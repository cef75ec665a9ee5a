/*
 * Generates random alphanumeric strings for the account sign-in flow and collects the string keys
 * used for request parameters, server responses, user profile fields and token data.
 * generateStateValue is the only method; the nested interfaces hold only constants, which Java
 * makes implicitly public, static and final.
 */
package com.samsung.android.game.gamehome.account;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public class SASdkConstants {

    /**
     * Request code sent with the sign-out intent, so a caller's activity-result handler can tell
     * the logout result apart.
     */
    public static final int REQUEST_ID_LOGOUT = 4000;
    public static final String SA_ACTION_SIGNIN = "sa_action_signin";
    public static final String SA_ACTION_SIGNOUT = "sa_action_signout";
    public static final String ALGM_NAME_RNG_SHA1 = "SHA1PRNG";
    public static final int RANDOM_STRING_LENGTH = 20;

    /**
     * Builds a random string of letters and digits with the given length,
     * filled from the end of the buffer. Returns null if it cannot be created.
     */
    public synchronized static String generateStateValue(int length) {
        // The static synchronized modifiers lock on the class, so concurrent callers run one at a
        // time. A length of 0 skips the loop and yields an empty string; a negative length makes
        // the array allocation throw, and the generic catch turns that into null.
        int len = length;
        SecureRandom random = null;
        char[] buffer = null;
        try {
            // If no provider offers this algorithm, getInstance throws a GeneralSecurityException
            // subtype and the method returns null.
            random = SecureRandom.getInstance(ALGM_NAME_RNG_SHA1);
            buffer = new char[len];
            // len counts the positions still empty; each accepted character is written at len - 1
            // and len then drops, so the loop ends only once every slot is filled.
            while (len != 0) {
                int index = len - 1;
                // nextInt(91) yields 0 to 90, so c ranges from 32 to 122; for example 32 + 33
                // gives 65, the letter A, which is kept, while 32 + 0 gives a space, which is
                // rejected.
                char c = (char) (32 + random.nextInt(91));
                if (Character.isLetter(c) || Character.isDigit(c)) {
                    if (c >= '\uDC00' && c <= '\uDFFF') {
                        if (index != 0) {
                            buffer[index] = c;
                            index--;
                            buffer[index] = (char) (0xD800 + random.nextInt(128));
                            len = index;
                            continue;
                        }
                    } else if (c >= '\uD800' && c <= '\uDB7F') {
                        if (index != 0) {
                            buffer[index] = (char) (0xDC00 + random.nextInt(128));
                            index--;
                            buffer[index] = c;
                            len = index;
                            continue;
                        }
                    } else if (c < '\uDB80' || c > '\uDBFF') {
                        buffer[index] = c;
                        len = index;
                        continue;
                    }
                }
                // character rejected, try again for the same position
            }
            return new String(buffer);

        } catch (GeneralSecurityException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    public interface Request {
        String CLIENT_ID = "client_id";
        String CLIENT_SECRET = "client_secret";
        String SCOPE = "scope";
        String REDIRECT_URI = "redirect_uri";
        String STATE = "state";
        String CODE_VERIFIER = "code_verifier";
        String IPT_LOGIN_ID = "ipt_login_id";
        String REPLACEABLE_CLIENT_CONNECT_YN = "replaceable_client_connect_yn";
    }

    public interface ResponseParameters {
        String AUTH_SERVER_URL = "auth_server_url";
        String CODE = "code";
        String CODE_EXPIRES_IN = "code_expires_in";
        String API_SERVER_URL = "api_server_url";
        String SCOPE = "scope";
        String RESULT = "result";
    }

    public interface UserProfile {

        String LOGIN_ID = "loginID";
        String LOGIN_ID_TYPE_CODE = "loginIDTypeCode";
    }

    public interface TokenInfo {

        String ACCESS_TOKEN = "access_token";
        String TOKEN_TYPE = "token_type";
        String EXPIRES_IN = "expires_in";
        String ACCESS_TOKEN_EXPIRES_IN = "access_token_expires_in";
        String REFRESH_TOKEN = "refresh_token";
        String REFRESH_TOKEN_EXPIRES_IN = "refresh_token_expires_in";
        String USER_ID = "userId";
    }
}
